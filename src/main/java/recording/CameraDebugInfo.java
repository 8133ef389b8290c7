/*
 * Collects camera diagnostics and renders them as a multi-line text report. Callers fill the
 * public fields as detection proceeds. toString then lists the device build fields and the
 * hardware class, followed by one line per camera fact. Each of those lines is marked '+' when the
 * value is known and '-' when it is still at its empty or null default.
 */
package recording;

import android.os.Build;
import android.text.TextUtils;
import android.util.Size;

import java.util.Arrays;

import app.color.ImageData;
import player.PerformanceClass;

public final class CameraDebugInfo
{
    public boolean frontCameraSupported = false;
    public boolean backCameraSupported  = false;
    /**
     * Empty by default, which the report shows as no available camera; its length gives the camera
     * count.
     */
    public String[] cameraIds           = {};
    public String previewFormat = "";
    public String cameraInfo = "";
    public String openedCameraId        = "";
    public Size screenResolution = null;
    public Size previewSize = null;
    public PerformanceClass hardwareClass   = null;
    /**
     * No default value; a null image yields the '- Preview image = null' line.
     */
    public ImageData previewImage;

    @Override
    public final String toString()
    {
        // Device fields come from android.os.Build and are printed even when no camera field has
        // been set.
        StringBuilder info = new StringBuilder();
        info.append("information")
            .append("\n").append("Hardware.BOARD = ").append(Build.BOARD)
            .append("\n").append("Hardware.HARDWARE = ").append(Build.HARDWARE)
            .append("\n").append("Hardware.DEVICE = ").append(Build.DEVICE)
            .append("\n").append("Hardware.MODEL = ").append(Build.MODEL)
            .append("\n").append("Hardware.MANUFACTURER = ").append(Build.MANUFACTURER)
            .append("\n").append("Hardware.BRAND = ").append(Build.BRAND)
            .append("\n").append("HardwareClass = ").append(hardwareClass)
            .append("\n\n").append("Camera information")
            .append("\n");
        if (cameraIds.length > 0)
        {
            info.append("\n").append("+ number of available camera = ").append(cameraIds.length)
                .append("\n").append("+ available camera ids = ").append(Arrays.toString(cameraIds))
                .append("\n").append("+ supports front camera = ").append(frontCameraSupported)
                .append("\n").append("+ supports back camera = ").append(backCameraSupported);
        } else
        {
            info.append("\n").append("- no available camera!").append(cameraIds.length);
        }
        info.append("\n");
        // TextUtils.isEmpty treats both null and an empty string as undefined, so clearing these
        // string fields to either value produces the '-' line.
        if (TextUtils.isEmpty(previewFormat))
        {
            info.append("\n").append("- preview format is undefined");
        } else
        {
            info.append("\n").append("+ preview format = ").append(previewFormat);
        }
        if (previewImage != null)
        {
            info.append("\n").append("+ Preview image = ").append(previewImage);
        } else
        {
            info.append("\n").append("- Preview image = null");
        }
        if (TextUtils.isEmpty(openedCameraId))
        {
            info.append("\n").append("- no opened camera");
        } else
        {
            info.append("\n").append("+ opened camera id = [").append(openedCameraId).append("]");
        }
        if (screenResolution == null)
        {
            info.append("\n").append("- screen resolution is undefined");
        } else
        {
            info.append("\n").append("+ screen resolution = ").append(screenResolution);
        }
        if (previewSize == null)
        {
            info.append("\n").append("- preview size is undefined");
        } else
        {
            info.append("\n").append("+ preview resolution = ").append(previewSize);
        }
        if (TextUtils.isEmpty(cameraInfo))
        {
            info.append("\n").append("- no available camera info");
        } else
        {
            // The camera info text is appended as is, with no separating newline, so it starts on
            // a new line only if it begins with one.
            info.append(cameraInfo);
        }

        return info.toString();
    }
}
