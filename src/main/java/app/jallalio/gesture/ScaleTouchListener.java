/*
 * Handles touches on the handle icon. A down marks the handle pressed, and each move replaces any
 * pending ScaleUpdateTask with a new one on the handler. An up or a cancel clears the press,
 * resets the drag origin, commits the current scale as the base, then reports a drag start or
 * finish the way FloatingBlurView does. Every event is consumed so the handle keeps the whole
 * gesture.
 */
package app.jallalio.gesture;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.compat.BoardChangeListener;

import app.editor4.EffectUtils;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final GestureState state;
    public MotionEvent lastEvent;
    public boolean isPressed;

    public final Handler handler;

    public ScaleTouchListener(GestureState state) {
        this.state = state;
        // The no-arg Handler binds to the creating thread's Looper, so this must be built on a
        // thread that has one.
        this.handler = new Handler();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EffectUtils.checkParameterNotNull(view, "view");
        EffectUtils.checkParameterNotNull(event, "event");
        // A copy is kept for ScaleUpdateTask, which reads it later on the handler.
        this.lastEvent = MotionEvent.obtain(event);

        switch (event.getActionMasked()) {
            // MotionEvent action codes: 0 is DOWN, 1 is UP, 3 is CANCEL and 2 is MOVE.
            case 0: {
                this.isPressed = true;
                break;
            }
            case 1:
            case 3: {
                this.isPressed = false;
                state.downX = -1.0F;
                state.downY = -1.0F;
                final FloatingBlurView target = state.target;
                final boolean moving = target.moveDetector.pressed;
                // isPressed is already false here, so idle depends only on the other three
                // trackers.
                final boolean idle = !target.pinchDetector.pressed && !target.rotateDetector.pressed && !moving && !target.scaleTouchListener.isPressed;
                // Without this, the next handle drag would scale from the old base and jump back.
                target.baseScale = target.currentScale;

                if (idle) {
                    if (target.gestureActive) {
                        target.wasModified = false;
                        target.gestureActive = false;

                        final ActionListener callback = target.getActionCallback();
                        if (callback != null) {
                            ((BoardChangeListener) callback).onDragFinished();
                        }
                    }
                } else if (!target.gestureActive && target.wasModified) {
                    target.gestureActive = true;

                    final ActionListener callback = (target.getActionCallback());
                    if (callback != null) {
                        ((BoardChangeListener) callback).onDragStarted();
                    }
                }

                break;
            }
            case 2: {
                // Clearing every pending message, including the 30 ms reschedule of
                // ScaleUpdateTask, keeps only one task chain alive.
                handler.removeCallbacksAndMessages(null);
                handler.post(new ScaleUpdateTask(this));
                break;
            }
        }

        return true;
    }
}
