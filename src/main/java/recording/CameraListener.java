package recording;

/**
 * The camera device driver that the camera thread owns (Camera2); the thread's handler drives it.
 */
public interface CameraListener {
}
