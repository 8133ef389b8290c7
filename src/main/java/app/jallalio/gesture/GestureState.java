/*
 * Raw screen start of a handle drag; -1 means unset, and ScaleUpdateTask sets it on the first
 * move.
 */
package app.jallalio.gesture;

public final class GestureState {
    public final FloatingBlurView target;
    public float downX;
    public float downY;

    public GestureState(FloatingBlurView target) {
        this.target = target;
        this.downX = -1.0F;
        this.downY = -1.0F;
    }
}
