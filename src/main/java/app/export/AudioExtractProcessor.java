/*
 * Starts two kinds of ffmpeg job through FFmpegRunner: a silent track as long as a range, and a
 * copy of a range's audio streams. A launch failure becomes false plus a warning. A true result
 * only means the process started, because neither method waits for it here.
 */
package app.export;

import android.util.Log;

import app.files.Logger2;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.io.File;

public final class AudioExtractProcessor {

    public final FFmpegRunner runner;

    public AudioExtractProcessor(FFmpegRunner runner) {
        this.runner = runner;
    }

    /**
     * anullsrc generates silence at 48000 Hz, and -t cuts it to range.duration. The text is passed
     * to ffmpeg unparsed.
     */
    public boolean createSilence(File audioDest, TimeRange range, AudioParams params) {
        EffectUtils.checkParameterNotNull(audioDest, "audioDest");
        EffectUtils.checkParameterNotNull(params, "params");
        boolean success;
        try {
            runner.execute(new String[]{
                "-f", "lavfi",
                "-i", "anullsrc=sample_rate=48000",
                "-t", range.duration,
                "-ab", "64k",
                audioDest.getAbsolutePath()
            });
            success = true;
        } catch (FFmpegException e) {
            Log.w("ExtractAudioProcessor", "Cannot create silence audio file", e);
            Logger2 logger = AppLogs.logger;
            success = false;
        }
        return success;
    }

    /**
     * With -ss after -i, ffmpeg applies it as an output option. It reads from the beginning and
     * drops what falls before range.start. "-map 0:a" takes every audio stream of the input, and
     * "-c copy" keeps them without re-encoding.
     */
    public boolean extractAudio(File dest, String input, TimeRange range, AudioParams params) {
        boolean success;
        EffectUtils.checkParameterNotNull(params, "params");
        try {
            runner.execute(new String[]{
                "-i", input,
                "-ss", range.start,
                "-t", range.duration,
                "-map", "0:a",
                "-ab", "64k",
                "-c",
                "copy",
                dest.getAbsolutePath()
            });
            success = true;
        } catch (FFmpegException e) {
            Log.w("ExtractAudioProcessor", "Cannot extract audio file", e);
            Logger2 logger = AppLogs.logger;
            success = false;
        }
        return success;
    }

}
