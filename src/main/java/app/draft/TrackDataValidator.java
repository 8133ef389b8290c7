package app.draft;

import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.d_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import app.audio.mixer.MediaDurationReader;
import app.audio.mixer.WavHeader;
import effects.MusicEffectFlows;
import kotlin.Result.Failure;
import filetype.FileTypes;
import player.MediaType;
import result.ResultUtils;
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
        // The network check comes first, so a remote uri reports 3 even if it would also fail the
        // file check.
        if (d_2.W(trackUri)) {
            return 3;
        }
        if (!d_2.U(trackUri)) {
            return 2;
        }

        String path = trackUri.getPath();
        if (path == null) {
            // A file uri with no path is a caller error and throws rather than returning a code.
            throw new IllegalArgumentException("Required value was null.");
        }
        MediaType mediaType = FileTypes.detect(path);
        if (mediaType != MediaType.AUDIO) {
            return 4;
        }

        long duration;
        try {
            // Read failures map to code 1 instead of propagating.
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

        // A duration exactly equal to the requirement passes.
        if (duration < requredTrackDuration) {
            return 5;
        }

        File file = new File(path);
        // Files without a dot get an empty extension. The ENGLISH lower-casing lets "TRACK.WAV"
        // match "wav" under any default locale.
        String extension = StringExtensions.substringAfterLast(file.getName(), '.', "");
        Locale locale = Locale.ENGLISH;
        EffectUtils.requireNonNullMsg(locale, "ENGLISH");
        String lowerCase = extension.toLowerCase(locale);
        EffectUtils.requireNonNullMsg(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        boolean isWav = EffectUtils.areEqual(lowerCase, "wav");
        // Audio that is not wav skips the header check and is accepted.
        if (isWav) {
            File file2 = new File(path);
            boolean isValidWav;
            Object wavHeaderOrFailure;
            try (FileInputStream inputStream = new FileInputStream(file2)) {
                // Any error opening or parsing the file is turned into a failure, which then
                // yields code 4.
                wavHeaderOrFailure = MusicEffectFlows.readWavHeader(inputStream);
            } catch (Throwable e) {
                wavHeaderOrFailure = ResultUtils.failure(e);
            }
            WavHeader header = (WavHeader) ((wavHeaderOrFailure instanceof Failure) ? null : wavHeaderOrFailure);
            Short ss = header == null ? null : header.audioFormat;
            // Only audioFormat 1 passes; a missing header or any other format returns 4.
            isValidWav = ss != null && ss == 1;
            if (!isValidWav) {
                return 4;
            }
        }
        return 6;
    }
}
