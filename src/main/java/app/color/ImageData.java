package app.color;

import android.media.Image;

import java.util.ArrayList;
import java.util.List;

import com.fenriro.android.sdk.camera.CameraFormats;

import imaging.PlaneData;

/**
 * Description of the first camera preview image for CameraDebugInfo: its format, the number of
 * its planes (null when getPlanes gives null) and each plane. The image role (type 6) of the
 * merged ComplexColor, which is all the program builds of it (ImageFrameListener).
 */
public final class ImageData {
    public final int format;
    public final Integer planesNum;
    public final List<PlaneData> planes = new ArrayList<>();

    public ImageData(Image image) {
        this.format = image.getFormat();
        Image.Plane[] imagePlanes = image.getPlanes();
        this.planesNum = imagePlanes != null ? Integer.valueOf(imagePlanes.length) : null;
        if (imagePlanes != null) {
            for (int i = 0; i < imagePlanes.length; i++) {
                planes.add(new PlaneData(imagePlanes[i], i));
            }
        }
    }

    @Override
    public String toString() {
        return "ImageData{ format=" + CameraFormats.describeFormat(format) + ", planesNum=" + planesNum
                + ", planes=" + planes + "}";
    }
}
