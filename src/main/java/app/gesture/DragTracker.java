/*
 * Reports single-pointer drags to a MoveListener from raw touch events, ignoring movement until it
 * passes 5 pixels on either axis. It follows one active pointer, hands off to another pointer when
 * a finger lifts, and clears its state on up or cancel.
 */
package app.gesture;

import android.view.MotionEvent;

public final class DragTracker extends TouchTracker {
    public final MoveListener listener;
    /**
     * -1 means no pointer; findPointerIndex then yields -1 and move events are dropped.
     */
    public int activePointerId = -1;
    public float lastX;
    public float lastY;

    public DragTracker(MoveListener moveListener) {
        this.listener = moveListener;
    }

    @Override
    public void reset() {
        super.reset();
        this.activePointerId = -1;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        
        // Codes are MotionEvent actions: 0 down, 1 up, 2 move, 3 cancel, 6 pointer up; anything
        // else, including a second finger going down, is ignored, and the parent's primary and
        // secondary bookkeeping is not run since super is never called.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        if (actionMasked != 6) {
                            return;
                        }
                        // Passing -1 as the pointer id excludes only the lifting index, so the
                        // first remaining pointer becomes active and its position the new
                        // reference point.
                        int findOtherPointer = TouchTracker.findOtherPointer(-1, event.getActionIndex(), event);
                        if (findOtherPointer >= 0) {
                            this.lastX = event.getX(findOtherPointer);
                            this.lastY = event.getY(findOtherPointer);
                            this.activePointerId = event.getPointerId(findOtherPointer);
                            return;
                        }
                        return;
                    }
                } else {
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    if (pointerIndex != -1) {
                        // lastX and lastY are not updated on moves, so dx and dy are measured from
                        // the down or hand-off point, not from the previous event.
                        float dx = event.getX(pointerIndex) - this.lastX;
                        float dy = event.getY(pointerIndex) - this.lastY;
                        // small movements are ignored until a drag has started
                        if (!this.tracking && !(Math.abs(dx) > 5.0f) && !(Math.abs(dy) > 5.0f)) {
                            return;
                        }
                        // Once set, tracking stays true until reset, so later moves are reported
                        // however small.
                        this.tracking = true;
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        this.listener.onMove(dx, dy, rawX, rawY);
                    }
                    return;
                }
                reset();
                return;
            }
            reset();
            return;
        }
        // On down the pointer at index 0 becomes active and its position the reference.
        this.lastX = event.getX();
        this.lastY = event.getY();
        this.activePointerId = event.getPointerId(0);
    }
}
