/*
 * Keeps pointer ids for a two-finger gesture from raw touch events: the first finger down becomes
 * primary, the next becomes secondary and tracking starts. Subclasses may override onTouchEvent
 * while reusing reset and findOtherPointer; reset clears both ids and tracking but leaves pressed.
 */
package app.gesture;

import android.view.MotionEvent;

// tracks two-finger gestures (primary + secondary pointer)
public abstract class TouchTracker {

    /**
     * Pointer ids, not indices; -1 means unset.
     */
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;
    /**
     * Set by the first down and cleared by any pointer-down; reset does not touch it.
     */
    public boolean pressed;
    public boolean tracking;

    // index of the first pointer that is neither the excluded index nor the given pointer, or -1
    public static int findOtherPointer(int pointerId, int exclude, MotionEvent event) {
        // The result is an index into the event; a pointerId of -1 matches no index, so then only
        // exclude is skipped.
        int pointerCount = event.getPointerCount();
        int findPointerIndex = event.findPointerIndex(pointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != exclude && i != findPointerIndex) {
                return i;
            }
        }
        return -1;
    }

    public void onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        
        // Codes are MotionEvent actions: 0 down, 1 up, 3 cancel, 5 pointer down; move and
        // pointer-up events change nothing here.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 3) {
                    if (actionMasked == 5) {
                        if (this.tracking) {
                            int previousPrimary = this.primaryPointerId;
                            int previousSecondary = this.secondaryPointerId;
                            reset();
                            // A further finger while tracking: the new pointer becomes secondary,
                            // and the primary is the old primary if pressed is set, else the old
                            // secondary.
                            this.primaryPointerId = this.pressed ? previousPrimary : previousSecondary;
                            this.secondaryPointerId = event.getPointerId(event.getActionIndex());
                            this.pressed = false;
                            // If that choice is absent from the event or equals the new pointer,
                            // the first other pointer in the event is taken instead.
                            if (event.findPointerIndex(this.primaryPointerId) < 0 || this.primaryPointerId == this.secondaryPointerId) {
                                this.primaryPointerId = event.getPointerId(findOtherPointer(this.secondaryPointerId, -1, event));
                            }
                            this.tracking = true;
                        } else {
                            this.tracking = true;
                            int findPointerIndex = event.findPointerIndex(this.primaryPointerId);
                            int actionIndex = event.getActionIndex();
                            this.secondaryPointerId = event.getPointerId(event.getActionIndex());
                            // The stored primary is replaced when it is absent or sits at the
                            // index of the finger just added.
                            if (findPointerIndex < 0 || findPointerIndex == actionIndex) {
                                this.primaryPointerId = event.getPointerId(findOtherPointer(this.primaryPointerId, -1, event));
                            }
                            this.pressed = false;
                        }
                    }
                } else {
                    reset();
                }
            } else {
                reset();
            }
        } else {
            // Only index 0 is recorded on down; the secondary id waits for a pointer-down.
            this.primaryPointerId = event.getPointerId(0);
            this.pressed = true;
        }
    }

    public void reset() {
        this.tracking = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
    }
}
