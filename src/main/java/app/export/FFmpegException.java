/*
 * Checked wrapper with a fixed message for an IOException from launching ffmpeg.
 */
package app.export;

import java.io.IOException;

public final class FFmpegException extends Exception {
    public FFmpegException(IOException cause) {
        super("Error during ffmpeg execution", cause);
    }
}
