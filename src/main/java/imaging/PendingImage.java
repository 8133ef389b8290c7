/*
 * Queued input for pushing a camera Image, with its orientation, pixel format and timestamp; the
 * handler closes the image once it is used.
 */
package imaging;

import android.media.Image;

import com.fenriro.sdk.offscreen.ImageOrientation;

public final class PendingImage {
    public final Image image;
    public final ImageOrientation orientation;
    public final PixelFormatKind format;
    public final long timestamp;

    public PendingImage(Image image, ImageOrientation orientation, PixelFormatKind format, long timestamp) {
        this.image = image;
        this.orientation = orientation;
        this.format = format;
        this.timestamp = timestamp;
    }

}
