/*
 * Draws a single centred number and animates it with a Timer. startAnimation resets the counters,
 * notifies the listener, cancels any earlier timer and schedules an AnimationTimerTask every
 * millisecond. The task sets text, currentTextSize and alpha on the timer thread, and onDraw reads
 * them on the UI thread to draw the number at that size and opacity. Those three fields are
 * volatile because of this cross-thread use.
 */
package app.effects.ui;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import java.text.NumberFormat;
import java.util.Timer;

import app.editor4.p0_2;

public final class CounterView extends View {
    public AnimationUpdateListener animatorListener;
    public boolean animating;
    /**
     * Counts timer runs, one per 1 ms period, so it follows real time only as closely as the Timer
     * keeps pace.
     */
    public int elapsedMs;
    public final NumberFormat numberFormat = NumberFormat.getInstance();
    public final TextPaint paint;
    public Timer timer;
    /**
     * The full text size in pixels; the task scales currentTextSize between 0 and this value.
     */
    public float textSize = 120.0f;
    public volatile float currentTextSize;
    /**
     * The position within the 1000-frame cycle, which the task resets to 0 on reaching 1000.
     */
    public int frame;
    public final float baseline;
    public volatile String text = "";
    public volatile int alpha = 255;

    public CounterView(ContextThemeWrapper themedContext) {
        super(themedContext, null, 0);
        // Attribute index 1 is read as the text size, defaulting to 120 px. Index 0 is read as the
        // colour, defaulting to -1, the ARGB int with all bits set.
        TypedArray obtainStyledAttributes = themedContext.obtainStyledAttributes(null, ThemeAttrs.twoAttrsC);
        p0_2.w(obtainStyledAttributes, "context.obtainStyledAttr…imerCounterAnimationView)");
        float dimensionPixelSize = (float) obtainStyledAttributes.getDimensionPixelSize(1, 120);
        this.textSize = dimensionPixelSize;
        int color = obtainStyledAttributes.getColor(0, -1);
        this.currentTextSize = dimensionPixelSize;
        obtainStyledAttributes.recycle();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(dimensionPixelSize);
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.paint = textPaint;
        // ascent is negative, so subtracting this average centres the glyphs vertically.
        // It is measured at the initial text size; onDraw measures it again at the current size.
        this.baseline = (textPaint.descent() + textPaint.ascent()) / 2;
    }

    public final void startAnimation(long endTime) {
        this.elapsedMs = 0;
        this.frame = 0;
        this.animating = true;
        AnimationUpdateListener animationUpdateListener = this.animatorListener;
        if (animationUpdateListener != null) {
            animationUpdateListener.onAnimationStart(new ValueAnimator());
        }
        Timer oldTimer = this.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        Timer newTimer = new Timer();
        this.timer = newTimer;
        // Uses zero delay and a 1 ms period, with each run counting as one frame.
        newTimer.scheduleAtFixedRate(new AnimationTimerTask(this, endTime), 0, 1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        p0_2.x(canvas, "canvas");
        super.onDraw(canvas);
        TextPaint textPaint = this.paint;
        textPaint.setTextSize(this.currentTextSize);
        textPaint.setAlpha(this.alpha);
        // x is the horizontal centre because the paint is centre aligned. With height 200, ascent
        // -90 and descent 20, the baseline is 100 + 35 = 135.
        canvas.drawText(this.text, ((float) getWidth()) / 2.0f, ((float) (getHeight() / 2)) - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    public final void setAnimating(boolean animating) {
        // Only sets the flag; it does not stop the timer.
        this.animating = animating;
    }

    public final void setAnimatorListener(AnimationUpdateListener animationUpdateListener) {
        this.animatorListener = animationUpdateListener;
    }
}
