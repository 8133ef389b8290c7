package events;

/**
 * An event of the camera's record button (PipOffPreset, RecordStart, PipDefaultPreset), which
 * RecordButtonController.handleEvent turns into the button's icon and animation.
 */
public abstract class CameraEvent {
}
