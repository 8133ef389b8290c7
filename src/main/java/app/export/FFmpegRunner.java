/*
 * Launches the ffmpeg executable that ships as a native library in the app's native library
 * directory, followed by the caller's arguments. The command is logged at debug level first. The
 * started Process goes back to the caller unread and unawaited, so the caller owns its streams,
 * its exit code and its destruction.
 */
package app.export;

import android.content.Context;
import android.util.Log;

import app.files.Logger2;
import kotlin.jvm.internal.SpreadBuilder;
import collections.ArrayUtils;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.io.File;
import java.io.IOException;

public final class FFmpegRunner {

    public final String nativeLibraryDir;

    /**
     * Read once per runner from ApplicationInfo. It serves both as the executable's location and
     * as the library search path.
     */
    public FFmpegRunner(Context context) {
        this.nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
    }

    public final Process execute(String[] cmd) throws FFmpegException {

        EffectUtils.checkParameterNotNull(cmd, "cmd");

        String cmdPart_ = ArrayUtils.joinToString(cmd, " ", null, null, null, 62);
        String message = "FFmpeg execute cmd: ".concat(cmdPart_);
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("FFMPEG", message);
        Logger2 logger = AppLogs.logger;

        // The bundled ffmpeg executable followed by the given arguments
        SpreadBuilder _builder = new SpreadBuilder(2);
        _builder.add((new File(nativeLibraryDir, "libffmpegbnbexec.so")).getAbsolutePath());
        _builder.addSpread(cmd);
        String[] processCmd = (String[])_builder.toArray(new String[_builder.size()]);
        // A non-null envp replaces the child's whole environment. ffmpeg sees only
        // LD_LIBRARY_PATH, which lets it resolve its shared libraries from the same directory.
        String[] envp = new String[]{"LD_LIBRARY_PATH=" + this.nativeLibraryDir};

        Process process;

        try {
            // The array form does not go through a shell, so arguments such as filter graphs need
            // no quoting or escaping.
            process = Runtime.getRuntime().exec(processCmd, envp);
            EffectUtils.requireNonNullMsg(process, "{\n            Runtime.ge\u2026)\n            )\n        }");

            return process;

        } catch(IOException e) {
            throw new FFmpegException(e);
        }
    }
}
