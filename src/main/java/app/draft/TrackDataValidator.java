/*
 * Decides whether a track Uri names a usable local audio file of at least a required length, and
 * returns an integer code rather than throwing for most failures. The checks run in a fixed order:
 * two Uri tests through d_2, the media type taken from the path, a readable duration, the minimum
 * length, and for .wav names a PCM format field in the header. The first failing check decides the
 * code, and only a null path throws.
 */
package app.draft;

import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.d_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import app.audio.mixer.MediaDurationReader;
import kotlin.Result.Failure;
import player.MediaType;
import kotlin.ResultKt;
import text.matches.StringExtensions;
import app.editor4.EffectUtils;

public final class TrackDataValidator implements DraftDuration {

    public final MediaDurationReader reader;

    public TrackDataValidator(MediaDurationReader reader) {
        this.reader = reader;
    }

    // Result codes: 1 duration unreadable, 2 not a file uri, 3 network uri,
    // 4 not audio or not a PCM wav, 5 too short, 6 valid.
    public int validateTrackUri(Uri trackUri, long requredTrackDuration) {
        EffectUtils.checkParameterNotNull(trackUri, "trackUri");
        // The first d_2 test runs first, so a Uri failing both gets 3, never 2.
        if (d_2.W(trackUri)) {
            return 3;
        }
        if (!d_2.U(trackUri)) {
            return 2;
        }

        String path = trackUri.getPath();
        // getPath can return null for an opaque Uri. That case throws instead of mapping to a
        // result code.
        if (path == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        MediaType mediaType = sd.LoadErrorHandler.typeOf(path);
        if (mediaType != MediaType.AUDIO) {
            return 4;
        }

        long duration;
        try {
            // IOException and IllegalArgumentException from the duration read are logged as
            // warnings and reported as 1. Other exceptions propagate to the caller.
            duration = reader.getDurationMillisFromPath(path);
        } catch (IOException e) {
            String message = "Cannot validate track uri = " + trackUri;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("TrackDataValidator", message, e);
            return 1;
        } catch (IllegalArgumentException e) {
            String message = "Cannot validate track uri = " + trackUri;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("TrackDataValidator", message, e);
            return 1;
        }

        // The limit is inclusive. With a required 30000 ms, a track of 30000 ms passes and one of
        // 29999 ms returns 5.
        if (duration < requredTrackDuration) {
            return 5;
        }

        File file = new File(path);
        // The text after the last dot is lower-cased in the English locale, so TRACK.WAV also
        // counts as wav. A name without a dot gives "" and skips the header check.
        String extension = StringExtensions.substringAfterLast(file.getName(), '.', "");
        Locale locale = Locale.ENGLISH;
        EffectUtils.requireNonNullMsg(locale, "ENGLISH");
        String lowerCase = extension.toLowerCase(locale);
        EffectUtils.requireNonNullMsg(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        boolean isWav = EffectUtils.areEqual(lowerCase, "wav");
        if (isWav) {
            File file2 = new File(path);
            boolean isValidWav;
            Object wavHeaderOrFailure;
            // Any Throwable from opening or reading the file becomes a Failure. That is treated as
            // an invalid wav and returns 4.
            try (FileInputStream inputStream = new FileInputStream(file2)) {
                wavHeaderOrFailure = readAudioFormat(inputStream);
            } catch (Throwable e) {
                wavHeaderOrFailure = ResultKt.createFailure(e);
            }
            Short ss = (Short) ((wavHeaderOrFailure instanceof Failure) ? null : wavHeaderOrFailure);
            // Only format 1 passes; every other value, and a failure, returns 4.
            isValidWav = ss != null && ss == 1;
            if (!isValidWav) {
                return 4;
            }
        }
        return 6;
    }

    /**
     * The audio format of a WAV file's header (1 for PCM): the little-endian short at byte 20,
     * after "RIFF", the size, "WAVE", "fmt " and the chunk size.
     */
    private static Short readAudioFormat(java.io.InputStream input) throws IOException {
        // The loop reads exactly 22 bytes, because read may return fewer bytes than asked for.
        // Reaching end of stream first throws.
        byte[] header = new byte[22];
        int read = 0;
        while (read < header.length) {
            int n = input.read(header, read, header.length - read);
            if (n < 0) {
                throw new IOException("WAV header too short");
            }
            read += n;
        }
        String riff = new String(header, 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
        String wave = new String(header, 8, 4, java.nio.charset.StandardCharsets.US_ASCII);
        // Only the RIFF and WAVE tags are checked. The fmt chunk id and size at bytes 12 to 19 are
        // read but not tested.
        if (!riff.equals("RIFF") || !wave.equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        // The two bytes are joined in little-endian order, so 0x01 0x00 gives 1. The 0xff masks
        // stop each signed byte from sign-extending.
        return (short) ((header[20] & 0xff) | (header[21] & 0xff) << 8);
    }
}
