/*
 * Static helpers that turn camera format codes, size lists and lens data into readable text.
 * describeFormats joins the names from describeFormat with commas. describeSizes sums up a size
 * list by its largest and smallest entries and whether three common sizes are present.
 * getFocalLengths turns each focal length into a field-of-view angle across the sensor width.
 * getFocalLengths and getStreamConfigMap query CameraManager for the camera's characteristics and
 * can throw CameraAccessException.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SizeF;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class CameraFormats {

    public static final int UNSET;

    static {
        UNSET = 0;
        HashSet<String> metaKeys = new HashSet<>();
        metaKeys.add("android.jpeg.gpsLocation");
        metaKeys.add("samsung.android");
    }

    /**
     * Each name is preceded by the separator, which is empty only for the first item. For example,
     * {ImageFormat.JPEG, ImageFormat.NV21} gives "Image.JPEG, Image.NV21". An empty array gives an
     * empty string, and a null array throws NullPointerException.
     */
    public static String describeFormats(int[] formats) {
        StringBuilder result = new StringBuilder();
        String separator = "";
        for (int formatType : formats) {
            result.append(separator);
            result.append(describeFormat(formatType));
            separator = ", ";
        }
        return result.toString();
    }

    /**
     * Each listed code returns a fixed label; any code without a case falls to the default branch
     * and is printed in hexadecimal.
     */
    public static String describeFormat(int formatType) {
        switch (formatType) {
            case ImageFormat.JPEG:
                return "Image.JPEG";
            case ImageFormat.NV16:
                return "Image.NV16";
            case ImageFormat.NV21:
                return "Image.NV21";
            case ImageFormat.RAW10:
                return "Image.RAW10";
            case ImageFormat.RAW12:
                return "Image.RAW12";
            case ImageFormat.RAW_PRIVATE:
                return "Image.RAW_PRIVATE";
            case ImageFormat.RAW_SENSOR:
                return "Image.RAW_SENSOR";
            case ImageFormat.RGB_565:
                return "Pixel.RGB_565";
            case PixelFormat.RGBA_8888:
                return "Pixel.RGBA_8888";
            case PixelFormat.RGBA_5551:
                return "Pixel.RGBA_5551";
            case PixelFormat.RGBA_4444:
                return "Pixel.RGBA_4444";
            case PixelFormat.RGB_888:
                return "Pixel.RGB_888";
            case PixelFormat.RGBX_8888:
                return "Pixel.RGBX_8888";
            case PixelFormat.A_8:
                return "Pixel.A_8";
            case PixelFormat.L_8:
                return "Pixel.L_8";
            case PixelFormat.RGB_332:
                return "Pixel.RGB_332";
            case PixelFormat.LA_88:
                return "Pixel.LA_88";
            case ImageFormat.YV12:
                return "Image.YV12";
            case ImageFormat.YUV_420_888:
                return "Image.YUV_420_888";
            case ImageFormat.YUV_422_888:
                return "Image.YUV_422_888";
            case ImageFormat.YUV_444_888:
                return "Image.YUV_444_888";
            case ImageFormat.FLEX_RGB_888:
                return "Image.FLEX_RGB_888";
            case ImageFormat.FLEX_RGBA_8888:
                return "Image.FLEX_RGBA_8888";
            case ImageFormat.PRIVATE:
                return "Image.PRIVATE";
            case ImageFormat.Y8:
                return "Image.Y8";
            case 540422489:
                return "Image.Y16";
            case ImageFormat.YUY2:
                return "Image.YUY2";
            case ImageFormat.HEIC:
                return "Image.HEIC";
            case ImageFormat.RAW_DEPTH:
                return "Image.RAW_DEPTH";
            case ImageFormat.DEPTH16:
                return "Image.DEPTH16";
            case ImageFormat.DEPTH_POINT_CLOUD:
                return "Image.DEPTH_POINT_CLOUD";
            case ImageFormat.DEPTH_JPEG:
                return "Image.DEPTH_JPEG";
            default:
                // Integer.toHexString prints negative codes in their unsigned 32-bit form, so -1
                // becomes UNKNOWN[0xffffffff].
                return "UNKNOWN[0x" + Integer.toHexString(formatType) + "]";
        }
    }

    /**
     * Names only RGBA_8888 and YUV_420_888, the two preview formats that other classes in this
     * package switch between; any other code is printed in decimal, for example UnknownFormat[5].
     */
    public static String describeFormatType(int formatType) {
        switch (formatType) {
            case PixelFormat.RGBA_8888:
                return "PixelFormatType.RGBA_8888";
            case ImageFormat.YUV_420_888:
                return "ImageFormat.YUV_420_888";
            default:
                return "UnknownFormat[" + formatType + "]";
        }
    }

    /**
     * Returns one angle in degrees per focal length, each formatted to two decimals with an
     * English locale and joined by ", ". The result is an empty string when the sensor size or
     * focal-length list is missing, or when the list is empty.
     */
    public static String getFocalLengths(CameraManager manager, String cameraId) throws CameraAccessException {
        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
        float[] focusList = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        SizeF sensorSize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        StringBuilder result = new StringBuilder();
        if (sensorSize != null && focusList != null && focusList.length > 0) {
            String separator = "";
            for (float f : focusList) {
                // Half the sensor width divided by the focal length is the tangent of half the
                // view angle, so doubling the atan gives the full angle. Example: a width of 6.4
                // and a focal length of 4.0 give atan(0.8) ≈ 0.6747 rad, which doubles to about
                // 1.3495 rad, printed as 77.32.
                double stub = Math.atan((sensorSize.getWidth() * 0.5f) / f);

                result.append(separator).append(String.format(Locale.ENGLISH, "%.2f", Math.toDegrees(2 * stub)));
                separator = ", ";
            }
        }
        return result.toString();
    }

    public static StreamConfigurationMap getStreamConfigMap(CameraManager manager, String cameraId) throws CameraAccessException {
        // Each call reads the characteristics again, and the result can be null when the device
        // does not report the key.
        return manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }

    public static String describeSizes(Size[] sizes) {
        // Null or empty input returns "[ ]" early, because Collections.max and min throw on an
        // empty list.
        if (sizes == null || sizes.length <= 0) return "[ ]";

        List<Size> sizeList = Arrays.asList(sizes);
        // The largest and smallest entries are whatever Camera2.sizeAreaComparator ranks highest
        // and lowest over the whole list.
        Size maxSize = Collections.max(sizeList, Camera2.sizeAreaComparator);
        Size minSize = Collections.min(sizeList, Camera2.sizeAreaComparator);
        // contains relies on Size.equals, so each check needs an exact width and height match;
        // 480x640 does not count as VGA.
        boolean hasVga = sizeList.contains(new Size(640, 480));
        boolean hasHd = sizeList.contains(new Size(1280, 720));
        boolean hasFhd = sizeList.contains(new Size(1920, 1080));

        // Example: if the comparator ranks 1920x1080 above 640x480, the list {640x480, 1920x1080}
        // gives "[ Max=1920x1080, Min=640x480, VGA(640x480)=true, HD(1280x720)=false,
        // FHD(1920x1080)=true ]".
        return "[ Max=" + maxSize + ", Min=" + minSize
                + ", VGA(640x480)=" + hasVga
                + ", HD(1280x720)=" + hasHd
                + ", FHD(1920x1080)=" + hasFhd + " ]";
    }
}
