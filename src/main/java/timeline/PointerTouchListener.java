/*
 * Forwards touches on one target view to a drag callback. Events on any other view return false.
 * The target is only ever cleared here, so it must be assigned from outside before any event is
 * handled. A move stores the event and queues one task on the handler. An up or cancel ends the
 * drag with the raw Y and drops the target.
 */
package timeline;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.editor4.EffectUtils;

public final class PointerTouchListener implements View.OnTouchListener {
    public final Handler handler;
    public final PointerDragCallback listener;
    public MotionEvent lastEvent;
    public View target;

    public PointerTouchListener(PointerDragCallback pointerDragListener) {
        this.listener = pointerDragListener;
        this.handler = new Handler();
    }

    public final boolean hasTarget() {
        return this.target != null;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EffectUtils.checkParameterNotNull(view, "view");
        EffectUtils.checkParameterNotNull(event, "event");
        if (view != this.target) {
            return false;
        }
        this.lastEvent = event;
        int actionMasked = event.getActionMasked();
        // The MotionEvent codes are 1 for up, 2 for move and 3 for cancel. Up and cancel fall
        // through to end the drag. Any other action, such as down, just reports whether a target
        // is set.
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                // Clearing every pending message first keeps at most one queued task, so a burst
                // of moves collapses to a single run.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.post(new androidx.activity.f_2(12, this));
                return true;
            } else if (actionMasked != 3) {
                return hasTarget();
            }
        }
        if (hasTarget()) {
            this.listener.onEnd(view, event.getRawY());
        }
        // Once the target is cleared, later events on the same view return false until a target is
        // set again.
        this.target = null;
        return true;
    }
}
