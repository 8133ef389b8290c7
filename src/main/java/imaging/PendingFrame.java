/*
 * Queued input for pushing an existing FullImageData frame, together with its optional release
 * callback, pixel format and timestamp.
 */
package imaging;

import com.fenriro.sdk.offscreen.ReleaseCallback;
import com.fenriro.sdk.types.FullImageData;

public final class PendingFrame {
    public final FullImageData imageData;
    public final ReleaseCallback releaseCallback;
    public final PixelFormatKind format;
    public final long timestamp;
    /**
     * When true, this frame is released and skipped if another frame message is already waiting.
     */
    public final boolean dropStale;

    public PendingFrame(FullImageData imageData, ReleaseCallback releaseCallback, PixelFormatKind format, long timestamp, boolean dropStale) {
        this.imageData = imageData;
        this.releaseCallback = releaseCallback;
        this.format = format;
        this.timestamp = timestamp;
        this.dropStale = dropStale;
    }

}
