/*
 * Runs an ffmpeg audio filter graph over one file through the shared FFmpegRunner and writes the
 * result as 16-bit little-endian PCM. The process exit code decides the boolean result, and
 * ffmpeg's stderr text becomes the warning logged on failure.
 */
package app.export;

import android.util.Log;

import app.files.Logger2;
import kotlin.io.TextStreamsKt;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AudioEqualizer {

    public final FFmpegRunner runner;

    public AudioEqualizer(FFmpegRunner runner) {
        this.runner = runner;
    }

    /**
     * A start failure surfaces as FFmpegException and an interrupt while waiting as
     * InterruptedException; only a nonzero exit yields false.
     */
    public boolean applyFilter(File input, File output, String filterGraph) throws FFmpegException, InterruptedException {
        EffectUtils.checkParameterNotNull(filterGraph, "filterGraph");
        // -y lets ffmpeg overwrite an existing output file instead of stopping to prompt.
        String[] cmd = new String[]{
            "-y",
            "-i",
            input.getAbsolutePath(),
            "-af",
            filterGraph,
            "-c:a",
            "pcm_s16le",
            output.getAbsolutePath()
        };
        Process proc = runner.execute(cmd);
        boolean success;
        try {
            // stderr is read in full while ffmpeg runs; on failure it is logged as a warning instead of being thrown.
            InputStream errStream = proc.getErrorStream();
            EffectUtils.requireNonNullMsg(errStream, "proc.errorStream");
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader charSrc = new InputStreamReader(errStream, charset);
            // Draining stderr to its end before waitFor keeps the pipe from filling and stalling
            // ffmpeg on a long log.
            String errText = TextStreamsKt.readText(charSrc);
            if (proc.waitFor() == 0){
                success = true;
            } else {
                String message = "ERROR ".concat(errText);
                EffectUtils.checkParameterNotNull(message, "message");
                Log.w("Equalizer", message, (Throwable)null);
                Logger2 logger = AppLogs.logger;
                success = false;
            }
        } finally {
            // Runs even when reading or waitFor throws, so no ffmpeg process is left running.
            proc.destroy();
        }

        return success;
    }
}
