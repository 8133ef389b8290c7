package app.effects5;

/**
 * A mask (AR effect) that is not among the effects on the device. The camera shows the same
 * message as for an effect archive that could not be used (CameraErrorMessageObserver).
 */
public final class MaskNotFoundException extends Exception {
}
