/*
 * Draws a timeline segment as a colored block clipped to a rounded rectangle, with a width that
 * follows its duration. setDuration turns milliseconds into a width through msPerPixel and
 * replaces the layout params. onSizeChanged rebuilds the clip path for the new size and corner
 * radius, and draw applies that clip before the view draws. Recording progress is passed to an
 * optional animator while recording is true.
 */
package app.camera.timeline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class TimelineSegmentView extends View {
    public boolean recording;
    public ValueAnimator progressAnimator;
    public double msPerPixel;
    public int cornerRadius;
    /**
     * Holds -1 until a duration is stored.
     */
    public long durationMs = -1L;
    public final Path clipPath = new Path();

    public TimelineSegmentView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The clip is set before super.draw, so the background and any content both get rounded
        // corners.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final long getDurationMs() {
        return durationMs;
    }

    public final double getMsPerPixel() {
        return msPerPixel;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Path path = clipPath;
        // Resetting drops the shape for the previous size, so the path holds only the current
        // rectangle.
        path.reset();
        RectF rect = new RectF(0.0F, 0.0F, getWidth(), getHeight());
        int radius = this.cornerRadius;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public final void setColor(int color) {
        setBackgroundColor(color);
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // The clip path uses the radius only when it is rebuilt in onSizeChanged.
        requestLayout();
    }

    public final void setDuration(long duration) {
        // msPerPixel must be set first. For example, 1500 ms at 0.2 rounds to a width of 300, and
        // a msPerPixel of 0 gives a width of 0.
        int width = MathKt.roundToInt(duration * msPerPixel);
        this.durationMs = duration;
        // The height is MATCH_PARENT (-1). A new params object is created, so any earlier params,
        // such as margins, are replaced.
        setLayoutParams(new LinearLayout.LayoutParams(width, -1));
    }

    public final void setDurationMs(long durationMs) {
        // Unlike setDuration, this stores the value without resizing the view.
        this.durationMs = durationMs;
    }

    public final void setMsPerPixel(double msPerPixel) {
        this.msPerPixel = msPerPixel;
    }

    public final void setRecordingProgress(long progress) {
        if (recording) {
            ValueAnimator animator = this.progressAnimator;
            if (animator != null) {
                // Progress is ignored unless recording is true and an animator is present.
                // Otherwise the animator is moved to that play time in milliseconds.
                animator.setCurrentPlayTime(progress);
            }
        }
    }
}
