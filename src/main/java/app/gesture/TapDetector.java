/*
 * Calls the listener's onClick when a touch ends with the finger having stayed within 5 pixels of
 * where it went down.
 */
package app.gesture;

import android.view.MotionEvent;

public final class TapDetector extends TouchTracker {
    public final GestureCallback listener;
    public float downX;
    public float downY;
    public boolean moved;

    public TapDetector(GestureCallback activityHost) {
        this.listener = activityHost;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                // Distance is from the down point, not the last event, so drifting 6 pixels and
                // back still cancels the tap; a cancel leaves moved as it is and the next down
                // clears it.
                if (actionMasked == 2 && (Math.abs(event.getX() - this.downX) > 5.0f || Math.abs(event.getY() - this.downY) > 5.0f)) {
                    this.moved = true;
                }
            } else if (!this.moved) {
                this.listener.onClick();
            }
        } else {
            this.moved = false;
            this.downX = event.getX();
            this.downY = event.getY();
        }
    }
}
