/*
 * Holds the audio sources and an extra audio URI for one encode, and rejects construction when
 * more than one source is a Mic. The constructor null-checks both arguments, then counts the Mic
 * entries. extractMicData later returns the first Mic, or null when there is none. Equality and
 * hashing use both fields, so two instances with equal lists and equal URIs behave as the same
 * key.
 */
package app.audio.encoder;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import app.editor4.EffectUtils;

public final class AudioEncodeData {
    public final List sources;
    public final Uri extraAudioSourceUri;

    public AudioEncodeData(Uri uri, List list) {
        EffectUtils.checkParameterNotNull(list, "sources");
        EffectUtils.checkParameterNotNull(uri, "extraAudioSourceUri");
        this.sources = list;
        this.extraAudioSourceUri = uri;
        boolean isEmpty = list.isEmpty();
        int i = 0;
        if (!isEmpty) {
            Iterator it = list.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                if (((AudioSource) it.next()) instanceof Mic) {
                    i2++;
                    // The count can only go negative by wrapping past Integer.MAX_VALUE; that case
                    // throws here instead of slipping past the check below.
                    if (i2 < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            i = i2;
        }
        // Zero or one Mic passes; a list such as [Mic, buffer source, Mic] counts 2 and throws
        // IllegalArgumentException.
        if (!(i <= 1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    /**
     * Scans in list order and returns the first Mic, or null when there is none; the constructor
     * allowed at most one Mic when the list was passed in.
     */
    public final Mic extractMicData() {
        Object next;
        Iterator it = this.sources.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (((AudioSource) next) instanceof Mic) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        if (next instanceof Mic) {
            return (Mic) next;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioEncodeData)) {
            return false;
        }
        AudioEncodeData audioEncodeData = (AudioEncodeData) obj;
        if (!EffectUtils.areEqual(this.sources, audioEncodeData.sources)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.extraAudioSourceUri, audioEncodeData.extraAudioSourceUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the list hash times 31 plus the URI hash, so equal instances hash
        // alike.
        return this.extraAudioSourceUri.hashCode() + (this.sources.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AudioEncodeData(sources=" + this.sources + ", extraAudioSourceUri=" + this.extraAudioSourceUri + ')';
    }
}
