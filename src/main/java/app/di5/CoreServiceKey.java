package app.di5;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.util.List;

import app.stories.StoryVideoWriterKt;
import kotlinx.coroutines.Deferred;

import java.nio.ByteBuffer;

import app.media.Rational;
import com.fenriro.sdk.ve.media.AudioData;
import com.fenriro.sdk.ve.media.AudioDecoder;
import com.fenriro.sdk.ve.media.AudioFileDecoder;
import com.fenriro.sdk.ve.media.AudioFormatMode;
import com.fenriro.sdk.ve.media.FrameSource;

/**
 * The video editor SDK's media entry: making one loads the native media library (the decoders'
 * classes make one when they load), and extractAudioData decodes a file's audio.
 */
public final class CoreServiceKey {

    public CoreServiceKey() {
        try {
            System.loadLibrary("native-ve-sdk");
        } catch (Throwable th) {
            Log.e("CoreServiceKey", "Cannot load native-ve-sdk", th);
        }
    }

    /**
     * The PCM samples of uri's audio between start and end, in mode's format. Kotlin's defaults
     * come through mask: 4 = mode NORMALIZED, 8 = from the start, 16 = to the end of the file.
     * Null when the file gives no audio.
     */
    public static AudioData extractAudioData(Context context, Uri uri, AudioFormatMode mode, Rational start, Rational end, int mask) {
        if ((mask & 4) != 0 || mode == null) {
            mode = AudioFormatMode.NORMALIZED;
        }
        if ((mask & 8) != 0 || start == null) {
            start = new Rational(0L, 1L);
        }
        if ((mask & 16) != 0 || end == null) {
            // longer than any file: the decoder clamps the end to the file's duration
            end = new Rational((long) Integer.MAX_VALUE, 1L);
        }
        AudioFileDecoder decoder = new AudioFileDecoder(context, uri, mode, start, end);
        FrameSource source = (FrameSource) decoder.sinks.get(decoder.currentIndex);
        try {
            // 3: a chunk was decoded (the sink copies and returns it); 1: end of stream; 2: nothing to decode
            int status;
            do {
                status = source.getFrameCount();
            } while (status == 3);
        } finally {
            source.clear();
        }
        ByteBuffer samples = decoder.decodedSamples;
        AudioDecoder.Format format = decoder.outFormat;
        if (samples == null || format == null) {
            return null;
        }
        samples.flip();
        return new AudioData(decoder.durationNanos, samples, format.getChannelCount(), format.getSampleRate());
    }

    /**
     * The clip of the pictures in items (FileMediaItem, PictureMediaItem) written to file at size, with
     * a silent audio track (the stories maker's clips hold one); animated: each picture zooms in
     * slowly. The Deferred completes with file once it is written (app.stories.StoryVideoWriter).
     */
    public static Deferred<File> generateThumbnail(Context context, Size size, File file, List<?> items, boolean animated) {
        return StoryVideoWriterKt.writeVideoAsync(context, size, file, items, true, animated);
    }

    /** extractAudioData of the whole file. */
    public static AudioData extractAudioData(Context context, Uri uri, AudioFormatMode mode, int mask) {
        return extractAudioData(context, uri, mode, null, null, mask | 24);
    }
}
