package androidx.activity;

import android.view.MotionEvent;

import timeline.PointerTouchListener;

/**
 * A Runnable of the app posted with a kind: w picks the action and x is cast to that kind's type.
 * Kind 12 is the move step of a timeline.PointerTouchListener: its drag callback gets the target
 * view and the pointer position (raw x, raw y) of the newest move event.
 */
public final class f_2 implements Runnable {
    public final int w;
    public final Object x;

    public f_2(int w, Object x) {
        this.w = w;
        this.x = x;
    }

    @Override
    public final void run() {
        switch (this.w) {
            case 12: {
                PointerTouchListener touchListener = (PointerTouchListener) this.x;
                MotionEvent event = touchListener.lastEvent;
                // The drag may have ended (target cleared) before the posted step runs.
                if (touchListener.target != null && event != null) {
                    touchListener.listener.onMove(touchListener.target, event.getRawX(), event.getRawY());
                }
                return;
            }
            default:
                throw new IllegalStateException("No runnable of kind " + this.w);
        }
    }
}
