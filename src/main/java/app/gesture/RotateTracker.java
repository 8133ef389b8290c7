package app.gesture;

import android.view.MotionEvent;

/**
 * Two-finger pinch on top of TouchTracker's pointer pair: when the second finger lands it reports
 * onScaleBegin, on each move the distance between the two fingers over the distance at the start
 * (so 2 means twice as far apart), and onScaleEnd when either finger lifts or the gesture ends.
 * pressed is true only while a pinch runs, so the owner can hold back other gestures meanwhile.
 */
public final class RotateTracker extends TouchTracker {
    public final ScaleCallback callback;
    public float startDistance;
    public boolean scaling;

    public RotateTracker(ScaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        super.onTouchEvent(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!this.scaling && this.tracking) {
                    float distance = distance(event);
                    if (distance > 0.0f) {
                        this.startDistance = distance;
                        this.scaling = true;
                        this.callback.onScaleBegin();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.scaling) {
                    float distance = distance(event);
                    if (distance > 0.0f) {
                        this.callback.onScale(distance / this.startDistance);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.scaling) {
                    this.scaling = false;
                    this.callback.onScaleEnd();
                }
                if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    reset();
                }
                break;
            default:
                break;
        }
        this.pressed = this.scaling;
    }

    /** Distance between the tracked pair, or -1 when either pointer is not in the event. */
    private float distance(MotionEvent event) {
        int first = event.findPointerIndex(this.primaryPointerId);
        int second = event.findPointerIndex(this.secondaryPointerId);
        if (first < 0 || second < 0) {
            return -1.0f;
        }
        float dx = event.getX(second) - event.getX(first);
        float dy = event.getY(second) - event.getY(first);
        return (float) Math.hypot(dx, dy);
    }
}
