package app.editor7;

/**
 * One point of a drawn stroke: its place in the stroke (index) and where it lies (x, y). Strokes
 * are lists of keyframes; app.media.util.AppUtils.copyKeyframes/copyStack copy them point by point.
 */
public final class Keyframe {
    public final int index;
    public final float x;
    public final float y;

    public Keyframe(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
