package exif;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads how far a picture must be turned clockwise to stand upright, from its EXIF orientation.
 */
public final class ExifReader {
    private final FileDescriptor descriptor;

    public ExifReader(FileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** 0, 90, 180 or 270; 0 when the file has no readable EXIF data. */
    public int readOrientation() {
        try {
            return open().getRotationDegrees();
        } catch (IOException e) {
            Log.w("ExifReader", "Cannot read the orientation", e);
            return 0;
        }
    }

    /** The EXIF orientation value (1 to 8), or defaultValue when the file has none or can't be read. */
    public int getOrientation(int defaultValue) {
        try {
            return open().getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
        } catch (IOException e) {
            Log.w("ExifReader", "Cannot read the orientation", e);
            return defaultValue;
        }
    }

    /**
     * The EXIF data read from the start of the file, through a stream on the descriptor; the
     * descriptor stays open for its owner.
     */
    private ExifInterface open() throws IOException {
        FileInputStream stream = new FileInputStream(descriptor);
        stream.getChannel().position(0);
        return new ExifInterface(stream);
    }
}
