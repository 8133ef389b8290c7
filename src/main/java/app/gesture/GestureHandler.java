/*
 * Handles the touch stream in one switch over the event's masked action, then feeds the same event
 * to DragTracker for one-finger drags whenever moving is allowed and no pinch runs. Two-finger
 * pinches are measured here. The scale factor goes to ScaleListener, and rotation is added
 * directly to the mapped view. pinching, tapCandidate and changed are shared across events. Each
 * ACTION_DOWN resets changed and tapCandidate. A tap is decided only at ACTION_UP, after pinch and
 * drag have been closed.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.editor2.EffectCoordinateMapper;

import com.fenriro.sdk.pe.editor.TextEffectView;
import com.fenriro.sdk.ve.demo.R;

/**
 * Turns the touches on one effect view into moves (one finger), pinch scaling and rotation (two
 * fingers) and taps, as the {@link ActionConfig} allows. target is the
 * {@link EffectCoordinateMapper} of the touched view; changed tells whether the current gesture has
 * moved or scaled it. A tap on a text layer selects that layer.
 */
public final class GestureHandler {
    /** Fingers that move less than this (in pixels) between down and up make a tap. */
    private static final float TAP_SLOP = 10.0f;

    /**
     * Rotation and tap act only when this is an EffectCoordinateMapper.
     */
    public final Object target;
    public final ActionConfig config;
    public boolean changed;

    private final BoardDragListener dragListener;
    private final DragTracker dragTracker;
    private final ScaleListener scaleListener;
    private boolean pinching;
    /**
     * Distance and angle from the previous two-finger event, updated on every move, so both scale
     * and rotation are applied in increments.
     */
    private float pinchDistance;
    private float pinchAngle;
    /**
     * Raw screen coordinates, so the slop check does not change when the view moves under the
     * finger.
     */
    private float downX;
    private float downY;
    private boolean tapCandidate;

    public GestureHandler(CoordinatesProvider target, ActionConfig config) {
        this.target = target;
        this.config = config;
        this.dragListener = new BoardDragListener(this);
        this.dragTracker = new DragTracker(this.dragListener);
        this.scaleListener = new ScaleListener(this);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.changed = false;
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.tapCandidate = true;
                if (this.config.moveEnabled) {
                    this.dragListener.press();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any second finger rules out a tap. A pinch starts only when exactly two pointers
                // are down, so a third finger does not restart it.
                this.tapCandidate = false;
                if (event.getPointerCount() == 2 && (this.config.scaleEnabled || this.config.rotationEnabled)) {
                    this.pinching = true;
                    this.pinchDistance = distance(event);
                    this.pinchAngle = angle(event);
                    this.scaleListener.onScaleBegin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked per axis against the first finger's start: moving 8 px in x and 12 px in
                // y ends the tap.
                if (Math.abs(event.getRawX() - this.downX) > TAP_SLOP || Math.abs(event.getRawY() - this.downY) > TAP_SLOP) {
                    this.tapCandidate = false;
                }
                if (this.pinching && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    // Skips the factor when the fingers coincide, which would divide by zero.
                    // Example: fingers 100 px apart, then 120 px apart, gives 1.2; a next move to
                    // 132 px gives 1.1.
                    if (this.config.scaleEnabled && this.pinchDistance > 0.0f && newDistance > 0.0f) {
                        this.scaleListener.onScale(newDistance / this.pinchDistance);
                    }
                    float newAngle = angle(event);
                    if (this.config.rotationEnabled && this.target instanceof EffectCoordinateMapper) {
                        View view = ((EffectCoordinateMapper) this.target).imageView;
                        // Adds the change in the two-finger angle, in degrees, to the view's
                        // current rotation.
                        view.setRotation(view.getRotation() + (newAngle - this.pinchAngle));
                        this.changed = true;
                    }
                    this.pinchDistance = newDistance;
                    this.pinchAngle = newAngle;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted, so 2 means one finger
                // remains; lifting one of three fingers keeps the pinch.
                if (this.pinching && event.getPointerCount() <= 2) {
                    this.pinching = false;
                    this.scaleListener.onScaleEnd();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL closes a pinch that was still open, so ScaleListener always gets
                // its end.
                if (this.pinching) {
                    this.pinching = false;
                    this.scaleListener.onScaleEnd();
                }
                if (this.config.moveEnabled) {
                    this.dragListener.release();
                }
                // Only a real UP can be a tap; a cancelled gesture never is.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && this.tapCandidate && !this.changed && this.config.clickEnabled) {
                    onTap();
                }
                break;
            default:
                break;
        }
        // pinching is updated before this point. DragTracker therefore misses the event that
        // starts a pinch but receives the one that ends it.
        if (this.config.moveEnabled && !this.pinching) {
            this.dragTracker.onTouchEvent(event);
        }
    }

    /** A tap on a text layer hands that layer to the text view's callback, which selects it. */
    private void onTap() {
        if (!(this.target instanceof EffectCoordinateMapper)) {
            return;
        }
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.target;
        if (mapper.board instanceof TextEffectView) {
            Observer callback = ((TextEffectView) mapper.board).getOnActionCallback();
            Object layer = mapper.imageView.getTag(R.id.tag_object_effect);
            if (callback != null && layer != null) {
                callback.onChanged(layer);
            }
        }
    }

    private static float distance(MotionEvent event) {
        // Uses pointer indices 0 and 1 in view coordinates, so with three fingers only the first
        // two count.
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        // Direction of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
