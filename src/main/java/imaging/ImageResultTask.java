/*
 * Carries one processed image's size, pixel format, timestamp, orientation and pixel buffer, and
 * delivers them to a listener when run, so the delivery can be scheduled onto another thread as a
 * Runnable.
 */
package imaging;

import com.fenriro.sdk.offscreen.ImageOrientation;
import com.fenriro.sdk.offscreen.ImageProcessResult;
import com.fenriro.sdk.offscreen.ImageProcessedListener;

import java.nio.ByteBuffer;

public final class ImageResultTask implements Runnable {
    public final ImageProcessedListener listener;
    public final int width;
    public final int height;
    public final PixelFormatKind format;
    public final long timestamp;
    public final ImageOrientation orientation;
    public final ByteBuffer buffer;
    public final int kind;

    public ImageResultTask(ImageProcessedListener listener, int width, int height, PixelFormatKind format, long timestamp, ImageOrientation orientation, ByteBuffer buffer, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.format = format;
        this.timestamp = timestamp;
        this.orientation = orientation;
        this.buffer = buffer;

    }

    @Override
    public final void run() {
        ImageProcessedListener target;
        int kind = this.kind;


        // Each branch of the kind switch builds a new ImageProcessResult from the stored fields
        // and calls onImageProcessed on whichever thread runs this task.
        switch(kind) {
            case 0:
                target = this.listener;
                target.onImageProcessed(new ImageProcessResult(this.width, this.height, this.format, this.timestamp, this.orientation, this.buffer));

                return;
            default:
                target = this.listener;
                target.onImageProcessed(new ImageProcessResult(this.width, this.height, this.format, this.timestamp, this.orientation, this.buffer));

        }
    }
}
