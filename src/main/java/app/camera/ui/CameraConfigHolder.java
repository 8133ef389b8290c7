/*
 * Pairs a CameraConfig with CameraPreferences in one holder, so both can be passed around
 * together.
 */
package app.camera.ui;

public final class CameraConfigHolder {

    public final CameraConfig config;
    public final CameraPreferences preferences;

    public CameraConfigHolder(CameraConfig cameraConfig, CameraPreferences cameraPreferences) {
        this.config = cameraConfig;
        this.preferences = cameraPreferences;
    }
}
