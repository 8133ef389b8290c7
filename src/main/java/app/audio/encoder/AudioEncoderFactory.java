/*
 * Starts the audio encoder thread for an encoder and a muxer, and also looks up entries in the
 * same sourceParams list by class. start passes sourceParams to a new AudioEncoderThread and
 * returns that thread's handler as the EncoderHandle. The lookup methods are synchronized on the
 * factory and scan the list in order, so the first matching entry wins.
 */
package app.audio.encoder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.load.ResourceEncoder;
import registry.HandlerEntry;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import transcode.TranscoderEntry;
import app.editor4.EffectUtils;

public final class AudioEncoderFactory implements EncoderFactory {
    public final List sourceParams;

    public AudioEncoderFactory(List list) {
        EffectUtils.checkParameterNotNull(list, "sourceParams");
        this.sourceParams = list;
    }

    @Override // app.audio.encoder.EncoderFactory
    public EncoderHandle start(AudioEncoder audioEncoder, Muxer muxer) {
        EffectUtils.checkParameterNotNull(audioEncoder, "encoder");
        EffectUtils.checkParameterNotNull(muxer, "listener");
        // The handle returned is the thread's AudioEncoderHandler, which posts buffers and the
        // stop request to that thread's message queue.
        AudioEncoderHandler handler = (AudioEncoderHandler) new AudioEncoderThread(audioEncoder, muxer, this.sourceParams).getHandler();
        EffectUtils.checkExpressionValueIsNotNull(handler, "startThread(encoder, listener, sourceParams)");
        return handler;
    }

    public synchronized ResourceEncoder findHandler(Class cls) {
        for (HandlerEntry entry : (List<HandlerEntry>) this.sourceParams) {
            // An entry matches when its type is cls itself or a supertype of it; the method
            // returns null when no entry matches.
            if (entry.type.isAssignableFrom(cls)) {
                return entry.handler;
            }
        }
        return null;
    }

    public synchronized ResourceTranscoder findTranscoder(Class cls, Class cls2) {
        // When cls already is a cls2, no conversion is needed, so the unit transcoder is returned
        // before the list is consulted.
        if (cls2.isAssignableFrom(cls)) {
            return UnitTranscoder.get();
        }
        for (TranscoderEntry entry : (List<TranscoderEntry>) this.sourceParams) {
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        // Unlike findHandler, a miss here throws instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized ArrayList findTranscoders(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        // The result holds cls2 once in the identity case, or once per matching entry otherwise;
        // an empty list means no entry matched.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        for (TranscoderEntry entry : (List<TranscoderEntry>) this.sourceParams) {
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                arrayList.add(cls2);
            }
        }
        return arrayList;
    }

    /**
     * Every value of i, including values other than 1, 2 and 3, gives a new empty list, so the
     * lookups start with no entries.
     */
    public AudioEncoderFactory(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.sourceParams = new ArrayList();
                    return;
                }
                this.sourceParams = new ArrayList();
                return;
            }
            this.sourceParams = new ArrayList();
            return;
        }
        this.sourceParams = new ArrayList();
    }
}
