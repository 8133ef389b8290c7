/*
 * Turns a source video clip into a GIF: it builds an argument list from GifParams, runs it through
 * the injected FFmpegRunner and blocks until the process exits. A non-zero exit logs the process's
 * error output, deletes the destination file and returns false. In every case the process is
 * destroyed and the elapsed time is logged.
 */
package app.export;

import android.os.SystemClock;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import builders.StringBuilderUtils;
import checks.NullChecks;
import kotlin.collections.ArraysKt;
import kotlin.io.TextStreamsKt;
import kotlin.ranges.LongProgression;
import kotlin.text.Charsets;

public final class GifMaker {
  public final FFmpegRunner commandRunner;

  public GifMaker(FFmpegRunner commandRunner) {
    super();
    this.commandRunner = commandRunner;
  }

  public final boolean makeGif(String srcVideoPath, GifParams params, boolean overwriteIfExists) {
    NullChecks.checkNotNullParameter(srcVideoPath, "srcVideoPath");
    String startMessage = "Make gif with params: " + params;
    NullChecks.checkNotNullParameter(startMessage, "message");
    Log.d("GifMaker", startMessage);
    LongProgression range = params.sourceVideoRangeMs;
    // Slot 7 is filled with the filter graph below. Slot 8 stays null unless overwriting is
    // allowed, and both nulls are stripped before running. For a range of 0..1000 the clip starts
    // at 0ms and lasts 1000ms.
    String[] args = new String[]{"-ss", range.getFirst() + "ms", "-t", range.getLast() - range.getFirst() + "ms", "-i", srcVideoPath, "-filter_complex", null, overwriteIfExists ? "-y" : null, params.destFile.getAbsolutePath()};
    String reverseFilter;
    if (params.reverse) {
      // Keeps the forward stream and appends a reversed copy trimmed to frames 1 through 28,
      // giving a back-and-forth loop.
      reverseFilter = "split[rsrc][rtmp];[rtmp]trim=start_frame=1:end_frame=29,setpts=PTS-STARTPTS,reverse[reversed];[rsrc][reversed]concat,";
    } else {
      reverseFilter = "";
    }

    String paletteFilter;
    if (params.useDithering) {
      paletteFilter = ",split[psrc0][psrc1];[psrc0]palettegen[palette];[psrc1][palette]paletteuse";
    } else {
      paletteFilter = "";
    }

    // With width 240 and neither option set, the graph starts scale=240:-1:flags=lanczos, and then
    // fps= followed by the rate. The -1 lets the height follow the aspect ratio.
    StringBuilder filterBuilder = (new StringBuilder("scale=")).append(params.width).append(":-1:flags=lanczos,").append(reverseFilter).append("fps=");
    args[7] = StringBuilderUtils.appendAndBuild(filterBuilder, params.fps, paletteFilter);
    List nonNullArgs = ArraysKt.filterNotNull(args);
    String[] command = (String[]) nonNullArgs.toArray(new String[0]);
    long startTime = SystemClock.elapsedRealtime();
    Process proc;
    try { proc = this.commandRunner.execute(command); } catch (Exception e) { throw sneakyThrow(e); }
    int exitCode;
    boolean success;
    try {
      try {
        exitCode = proc.waitFor();
      } catch (InterruptedException e) {
        throw sneakyThrow(e);
      }
      if (exitCode == 0) {
        success = true;
      } else {
        InputStream errorStream = proc.getErrorStream();
        NullChecks.checkNotNullExpressionValue(errorStream, "proc.errorStream");
        Charset charset = Charsets.UTF_8;
        String errorMessage = "ERROR ".concat(TextStreamsKt.readText(new InputStreamReader(errorStream, charset)));
        NullChecks.checkNotNullParameter(errorMessage, "message");
        Log.w("GifMaker", errorMessage, null);
        success = false;
        // Deletes whatever the failed run may have written at the destination.
        params.destFile.delete();
      }
    } finally {
      // Runs after success, failure or an interrupted wait, so a started process is always
      // destroyed.
      proc.destroy();
    }

    String doneMessage = "Gif exported in " + (SystemClock.elapsedRealtime() - startTime) + " ms";
    NullChecks.checkNotNullParameter(doneMessage, "message");
    Log.d("GifMaker", doneMessage);
    return success;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
