package recording;

/**
 * The owner of the camera's message handlers (CameraMessageHandler): the listener that the
 * camera's and the render thread's events are delivered to.
 */
public interface FrameSource {
}
