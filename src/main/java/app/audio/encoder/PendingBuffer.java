/*
 * Pairs a source id with its samples so that one message can carry both to the encoder thread.
 */
package app.audio.encoder;

import android.os.ParcelUuid;

import app.audio.mixer.SampleChunk;
import app.audio.mixer.SimpleAudioSamplesHolder;

public final class PendingBuffer {
    public final SampleChunk buffer;
    public final ParcelUuid uuid;

    public PendingBuffer(ParcelUuid parcelUuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder) {
        this.uuid = parcelUuid;
        this.buffer = simpleAudioSamplesHolder;
    }
}
