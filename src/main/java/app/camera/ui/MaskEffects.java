package app.camera.ui;

/**
 * The camera's recording bundle holder, handed to the camera view model (RecordingBundleHolder).
 */
public interface MaskEffects {
}
