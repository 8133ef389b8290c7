/*
 * Holds what image conversion needs: a context for cache files and descriptors, a size calculator,
 * the performance config and an aspect ratio provider. FileBackgroundSource reads these fields
 * directly. The static decodeSampledBitmap decodes an image downsampled by a power of two toward a
 * requested size.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import player.ExportQueue;
import player.PerformanceHolder;

public final class ImageConverter {

    public final Context context;

    public final ExportQueue sizeCalculator;

    public final PerformanceHolder config;

    public final CameraSource aspectRatioProvider;

    public ImageConverter(Context context, ExportQueue sizeCalculator, PerformanceHolder config, CameraSource aspectRatioProvider) {
        super();
        this.context = context;
        this.sizeCalculator = sizeCalculator;
        this.config = config;
        this.aspectRatioProvider = aspectRatioProvider;
    }

    public static Bitmap decodeSampledBitmap(ParcelFileDescriptor parcelFileDescriptor, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles the sample factor while the halved image still covers the request at the
            // doubled factor. Example: 4000x6000 with a request of 1000x1500 gives halves of
            // 2000x3000, the factor grows 1, 2, 4, then stops at 500 < 1000, and the result is
            // about 1000x1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // Returns null when the data cannot be decoded; FileBackgroundSource checks for that.
        return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
    }
}
