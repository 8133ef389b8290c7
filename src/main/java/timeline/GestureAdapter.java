/*
 * Gesture listener base that makes five callbacks final no-ops, leaving onFling as the only method
 * subclasses implement. onDown, onScroll and onSingleTapUp always report the event as not
 * consumed.
 */
package timeline;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureAdapter implements GestureDetector.OnGestureListener {
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
