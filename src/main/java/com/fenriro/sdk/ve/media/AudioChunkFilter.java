/*
 * Kotlin one-argument function over an AudioDecoderSession. It looks up the AudioSampleScheduler
 * stored under the session's uuid in the mixer's formatters map, moves that scheduler's pending
 * chunks onto the mixer's output queue, and returns a Boolean.
 */
package com.fenriro.sdk.ve.media;

import android.os.ParcelUuid;

import java.util.Map;

import app.export.AudioDecoderSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioChunkFilter extends Lambda implements Function1 {
    public final AudioMixer mixer;

    public AudioChunkFilter(AudioMixer mixer) {
        super(1);
        this.mixer = mixer;
    }

    @Override
    public final Object invoke(Object o) {
        AudioDecoderSession it = (AudioDecoderSession) o;
        AudioMixer mixer = this.mixer;
        Map formatters = mixer.formatters;
        ParcelUuid uuid = it.uuid;
        AudioSampleScheduler formatter = (AudioSampleScheduler) formatters.get(uuid);
        if (formatter != null) {
            mixer.enqueueChunks(formatter, uuid);
        }

        // A missing scheduler counts as empty. updateState() is evaluated first and runs on every
        // call, so the result is true only when that state is not 3 and the scheduler's
        // lastWasEmpty flag is set.
        boolean empty = formatter != null ? formatter.lastWasEmpty : true;
        return it.updateState() != 3 && empty;
    }
}
