package recording;

import android.os.ParcelUuid;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import app.audio.encoder.AudioSink;
import app.audio.mixer.AudioMixer;
import app.audio.mixer.AudioSource;
import app.audio.mixer.SampleChunk;
import app.audio.mixer.SimpleAudioSamplesHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Writes the camera's added audio (the picture-in-picture sources' sound) to a WAV file while a
 * clip records: each source's samples are mixed and appended after a 44-byte header that
 * RenderThread.finishRecording fills in once the data size is known (48 kHz, stereo, 16 bit).
 * res is the open file, store the mixer, and flag is set once the file is finished.
 */
public final class WavAudioWriter implements AudioSink {
    public boolean flag;
    public final Object res;
    public Object store;

    /**
     * Little-endian, lowest byte first: 0x01020304 gives {4, 3, 2, 1}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value & 255), (byte) ((value >> 8) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 24) & 255)};
    }

    /**
     * Little-endian: 0x0102 gives {2, 1}.
     */
    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value & 255), (byte) ((value >>> 8) & 255)};
    }

    public WavAudioWriter(String fileName, ArrayList<app.audio.encoder.AudioSource> sources) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            RandomAccessFile file = new RandomAccessFile(fileName, "rw");
            // The file is truncated and then 44 zero bytes are written, so later writes start at
            // offset 44.
            try {
                file.setLength(0L);
                file.write(new byte[44]);
            } catch (IOException e) {
                try {
                    file.close();
                } catch (IOException closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            this.res = file;
            ArrayList<AudioSource> mixerSources = new ArrayList<>(sources.size());
            for (app.audio.encoder.AudioSource source : sources) {
                // Every source enters the mixer at full volume.
                mixerSources.add(new AudioSource(source.uuid, 1.0f));
            }
            this.store = new AudioMixer(mixerSources, chunk -> {
                writeChunk((SampleChunk) chunk);
                return Unit.INSTANCE;
            });
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from the file, escape unwrapped even
            // though none are declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void writeBuffer(ParcelUuid parcelUuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder) {
        // id must be non-null. The samples are queued in the mixer under that id.
        Intrinsics.checkNotNullParameter(parcelUuid, "id");
        synchronized (this) {
            ((AudioMixer) this.store).enqueue(parcelUuid, simpleAudioSamplesHolder);
        }
    }

    /**
     * Appends one mixed chunk to the file and gives its buffer back to the mixer. Chunks that come
     * after the file was finished are dropped.
     */
    private void writeChunk(SampleChunk chunk) {
        try {
            if (!this.flag) {
                ((RandomAccessFile) this.res).getChannel().write(chunk.getBuffer().duplicate());
            }
        } catch (IOException e) {
            Log.e("WavAudioWriter", "Can not write audio", e);
        } finally {
            chunk.release();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
