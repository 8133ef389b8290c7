/*
 * Runs audio encoding on its own worker thread, feeding a mixer whose output goes to the encoder.
 * The constructor turns each AudioSource into a mixer source with a volume. It connects the
 * mixer's output through PcmWriteFunction, which queues the mixed PCM into the encoder.
 * AudioEncoderHandler, made in createHandler, reaches the encoder, the muxer and the mixer through
 * the public fields here.
 */
package app.audio.encoder;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.files.Logger2;
import app.audio.mixer.AudioMixer;
import app.worker.BaseWorkThread;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class AudioEncoderThread extends BaseWorkThread {
    public final AudioEncoder encoder;
    public final Muxer listener;
    public final AudioMixer mixer;

    public AudioEncoderThread(AudioEncoder audioEncoder, Muxer muxer, List list) {
        super("EncoderThreadAudio");
        Object obj;
        this.encoder = audioEncoder;
        this.listener = muxer;
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        // The flag becomes true as soon as any source is a Mic; the loop stops at the first one.
        while (true) {
            if (it.hasNext()) {
                if (((AudioSource) it.next()) instanceof Mic) {
                    obj = Boolean.TRUE;
                    break;
                }
            } else {
                obj = Boolean.FALSE;
                break;
            }
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        for (AudioSource audioSource : (List<AudioSource>) list) {
            float volume;
            // With a Mic present, the Mic stays at 1.0 and every other source drops to 0.125, so
            // the voice dominates the mix; with no Mic, all sources play at 1.0.
            if (booleanValue) {
                if (audioSource instanceof Mic) {
                    volume = 1.0f;
                } else {
                    volume = 0.125f;
                }
            } else {
                volume = 1.0f;
            }
            String message = "Add encoder source param. Type = " + (audioSource instanceof Mic ? "mic" : "buffer") + ", volume = " + volume + ", id = " + audioSource.uuid;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.d("AudioPreProcessor", message);
            Logger2 logger = AppLogs.logger;
            EffectUtils.checkParameterNotNull(audioSource.uuid, "uuid");
            // The mixer source keeps the same uuid, so buffers written under that id reach the
            // matching mixer input.
            arrayList.add(new app.audio.mixer.AudioSource(audioSource.uuid, volume));
        }
        this.mixer = new AudioMixer(arrayList, new PcmWriteFunction(this));
    }

    @Override // app.worker.BaseWorkThread
    public final Handler createHandler() {
        return new AudioEncoderHandler(this);
    }
}
