package app.io;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.core.net.UriKt;

/**
 * Static file helpers of the session editor: toFile hands on to core-ktx's Uri.toFile; writeWav
 * writes 16-bit PCM samples as a WAV file.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static File toFile(Uri uri) {
        return UriKt.toFile(uri);
    }

    /** Writes the 16-bit PCM bytes with a 44-byte RIFF/WAVE header of the given format. */
    public static void writeWav(int channels, int sampleRate, File file, byte[] pcm) {
        int byteRate = sampleRate * channels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + pcm.length).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(byteRate).putShort((short) (channels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
