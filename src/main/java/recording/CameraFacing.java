/*
 * Camera facing choices, each with a camera id; NONE carries -1.
 */
package recording;

public enum CameraFacing {
    NONE(-1), FRONT(0), BACK(1);

    public final int cameraId;

    CameraFacing(int cameraId) {
        this.cameraId = cameraId;
    }
}
