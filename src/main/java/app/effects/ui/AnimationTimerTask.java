/*
 * Advances a CounterView by one step each time it runs, and CounterView.startAnimation schedules
 * it. While elapsedMs is below endTime, it updates the view's text size, alpha and number text,
 * posts a redraw, and increments frame and elapsedMs. Once elapsedMs reaches endTime, it clears
 * the animating flag, cancels the timer and posts the end notification. It writes view fields on
 * the timer thread that onDraw reads on the UI thread.
 */
package app.effects.ui;

import android.animation.ValueAnimator;

import app.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.editor4.p0_2;

public final class AnimationTimerTask extends TimerTask {
    public final boolean countDown;
    public final long endTime;
    public final CounterView view;

    public AnimationTimerTask(CounterView counterView, long endTime) {
        this.view = counterView;
        this.endTime = endTime;
        this.countDown = true;
    }

    @Override
    public final void run() {
        Number number;
        String text;
        CounterView counterView = this.view;
        long elapsed = counterView.elapsedMs;
        long endTime = this.endTime;
        if (elapsed < endTime) {
            int frame = counterView.frame;
            float textSize = counterView.textSize;
            // Every 1000 frames the cycle restarts: the size is reset, frame goes back to 0, and
            // the listener gets an update with a fresh ValueAnimator.
            if (frame >= 1000) {
                counterView.currentTextSize = textSize;
                counterView.frame = 0;
                AnimationUpdateListener animationUpdateListener = counterView.animatorListener;
                if (animationUpdateListener != null) {
                    animationUpdateListener.onAnimationUpdate(new ValueAnimator());
                }
            }
            int currentFrame = counterView.frame;
            // Grow during the first 250 frames, shrink after frame 900
            counterView.currentTextSize = (currentFrame < 250 ? currentFrame * 4 : currentFrame > 900 ? 1000 - (currentFrame - 900) * 2 : 1000) / 1000.0f * textSize;
            // The number stays fully transparent for the first 200 frames and is opaque after
            // that. Frame 100 gives size 0.4 of textSize and alpha 0, while frame 950 gives 0.9 of
            // textSize and alpha 255.
            counterView.alpha = (int) ((currentFrame < 200 ? 0 : 1000) / 1000.0f * 255);
            if (this.countDown) {
                // Integer division of the remaining time plus 1000. With endTime 3000 it shows 4
                // at elapsed 0, 2 at elapsed 1500, and 1 at elapsed 2001.
                number = Long.valueOf((((endTime + 1000) - counterView.elapsedMs) / 1000));
            } else {
                number = Integer.valueOf((int) ((counterView.elapsedMs + 1000) / 1000));
            }
            // Right-to-left views format the number through the view's NumberFormat, and all
            // others use the plain decimal string.
            if (AppUtils.isRtl(counterView)) {
                text = counterView.numberFormat.format(number);
                p0_2.w(text, "{\n                      …er)\n                    }");
            } else {
                text = String.valueOf(number);
            }
            counterView.text = text;
            // The redraw is posted because run executes on the Timer thread, not on the UI thread.
            counterView.post(new ViewAction(counterView, 0));
            counterView.frame++;
            counterView.elapsedMs++;
            return;
        }
        counterView.setAnimating(false);
        Timer timer = counterView.timer;
        if (timer != null) {
            timer.cancel();
        }
        counterView.timer = null;
        // The end callback is posted to the UI thread after the timer has been cancelled and
        // cleared.
        counterView.getHandler().post(new ViewAction(counterView, 1));
    }
}
