package imaging;

import android.media.Image;

/**
 * Description of one plane of a camera image for the debug info: its pixel and row strides and
 * the size of its buffer. index is the plane's position in the image.
 */
public final class PlaneData {
    public final int pixelStride;
    public final int rowStride;
    public final int bufferSize;
    public final int index;

    public PlaneData(Image.Plane plane, int index) {
        this.pixelStride = plane.getPixelStride();
        this.rowStride = plane.getRowStride();
        this.bufferSize = plane.getBuffer() != null ? plane.getBuffer().capacity() : 0;
        this.index = index;
    }

    @Override
    public String toString() {
        return "PlaneData{ pixelStride=" + pixelStride + ", rowStride=" + rowStride + ", bufferSize=" + bufferSize + "}";
    }
}
