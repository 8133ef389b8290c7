/*
 * Turns the latest handle drag into a scale step on the handler of ScaleTouchListener, then runs
 * again every 30 ms. Each run does nothing, and stops the chain, once the last event is missing,
 * the handle is released or the last action is not a move.
 */
package app.jallalio.gesture;

import android.view.MotionEvent;

public final class ScaleUpdateTask implements Runnable {

    public final ScaleTouchListener listener;

    public ScaleUpdateTask(ScaleTouchListener listener) {
        this.listener = listener;
    }

    /** Scales the view by the distance dragged since the first raw position, then reschedules itself. */
    @Override
    public final void run() {
        final ScaleTouchListener listener = this.listener;
        MotionEvent event = listener.lastEvent;
        if (event == null) {
            return;
        }

        if (!listener.isPressed) {
            return;
        }

        if (event.getActionMasked() != 2) {
            return;
        }

        GestureState receiver = listener.state;

        event.getX();
        event.getY();

        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        // The first run after a press records the drag origin; ScaleTouchListener resets it to -1
        // on release.
        final boolean noDownX = receiver.downX == -1.0F;
        if (noDownX) {
            receiver.downX = rawX;
        }

        final boolean noDownY = receiver.downY == -1.0F;
        if (noDownY) {
            receiver.downY = rawY;
        }

        final Number d0 = rawX - receiver.downX;
        final Number d1 = rawY - receiver.downY;

        // Distance is signed: negative if either axis moved left or up. With a side of 200, a drag
        // of (30, 40) gives 50, a size of 300 and a factor of 1.5; a drag of (-30, 40) gives 100
        // and a factor of 0.5.
        final boolean positive = !(d0.floatValue() < 0.0F || d1.floatValue() < 0.0F);
        final float distance = (float) Math.hypot(d0.floatValue(), d1.floatValue()) * (float) (positive ? 1 : -1);
        final FloatingBlurView path = receiver.target;
        final int sideSize = path.layoutParams.width;
        final boolean tooFar = Math.abs(distance) > (float) sideSize;
        final float newSize = distance * 2 + sideSize;
        final boolean negative = newSize < 0.0F;

        // Steps where the drag exceeds one side length, or the size would go negative, are
        // skipped, but the loop continues.
        if (!tooFar && !negative) {
            FloatingBlurView.applyScale(path, newSize / sideSize);
        }

        listener.handler.removeCallbacksAndMessages(null);
        listener.handler.postDelayed((new ScaleUpdateTask(listener)), (long) 30);
    }
}
