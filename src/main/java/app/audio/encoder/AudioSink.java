package app.audio.encoder;

import android.os.ParcelUuid;

import app.audio.mixer.SimpleAudioSamplesHolder;

public interface AudioSink {
    /**
     * Receives one block of samples tagged with its source's id.
     */
    void writeBuffer(ParcelUuid uuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder);

    /**
     * Same as writeBuffer (the name the export's frame sources call).
     */
    default void addSamples(ParcelUuid uuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder) {
        writeBuffer(uuid, simpleAudioSamplesHolder);
    }
}
