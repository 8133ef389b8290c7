/*
 * Reports OpenGL ES errors to the Android log under the "GLRenderer" tag, prefixing each message
 * with a per-instance tag. checkGlError reads the GL error queue and logs each pending error.
 * logError first drains any pending errors through checkGlError and then logs its own message.
 * This mutual recursion stops because each glGetError call removes the error it returns. logFatal
 * logs the message and then always throws a RuntimeException.
 */
package app.gl2;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.util.Log;

import app.files.Logger2;

import app.editor4.EffectUtils;
import app.editor4.AppLogs;

import strings.IntHashes;

public final class GLErrorLogger {
    public final String tag;

    public GLErrorLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Formats an error code as hex plus the GLU text. For example, 1280 is rendered as "code:
     * 0x500; message: …".
     */
    public static String describeGlError(int errorCode) {
         StringBuilder sb = new StringBuilder()
                 .append("code: 0x")
                 .append(Integer.toHexString(errorCode))
                 .append("; message: ")
                 .append(GLU.gluErrorString(errorCode))
                 .append(".");
         return sb.toString();
    }

    /**
     * Pending GL errors are reported before this message, so the log shows them in queue order
     * ahead of the caller's text.
     */
    public final void logError(String message) {
        this.checkGlError(message);
        String errorMessage = "[" + this.tag + "] error: " + message;

        EffectUtils.checkParameterNotNull(errorMessage, "message");
        Log.e("GLRenderer", errorMessage, null);
    }

    /**
     * Never returns normally; the thrown RuntimeException carries the same tagged text that was
     * logged.
     */
    public final void logFatal(String message) {
        String fatalMessage = "[" + this.tag + "] fatal: " + message;
        EffectUtils.checkParameterNotNull(fatalMessage, "message");
        Log.e("GLRenderer", fatalMessage, null);
        Logger2 logger = AppLogs.logger;
        throw new RuntimeException(fatalMessage);
    }

    public final void checkGlError(String theRecentlyCalledOperation) {
        int error = GLES20.glGetError();
        if (error != 0) {
            // The first error is logged with the operation name, "; " and its description. Each
            // later queued error is logged with its description only.
            this.logError(IntHashes.concat(theRecentlyCalledOperation, "; ").append(describeGlError(error)).toString());
            // Drain and report any further queued errors
            for (int nextError = GLES20.glGetError(); nextError != 0; nextError = GLES20.glGetError()) {
                this.logError(describeGlError(nextError));
            }
        }
    }

    /** Same as checkGlError. */
    public final void checkError(String theRecentlyCalledOperation) {
        checkGlError(theRecentlyCalledOperation);
    }
}
