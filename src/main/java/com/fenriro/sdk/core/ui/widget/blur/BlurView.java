package com.fenriro.sdk.core.ui.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.renderscript.RenderScript;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.blur.BlurPreDrawListener;
import app.blur.BlurScriptHolder;
import app.blur.BlurState;

/**
 * Shows a blurred copy of what the window draws behind it. Before each frame, BlurPreDrawListener
 * draws the window's decor view, downscaled by downsampleFactor, into bitmapToBlur and blurs it
 * with blurRadius into blurredBitmap, which onDraw scales back up under the overlay colour.
 */
public class BlurView extends View {

    /** Blur views drawing their snapshot at this moment; a blur view skips its own draw then. */
    public static int RENDERING_COUNT;

    public float downsampleFactor = 4f;
    public int overlayColor = 0x66000000;
    public float blurRadius = 10f;

    public Bitmap bitmapToBlur;
    public Bitmap blurredBitmap;
    public Canvas blurringCanvas;
    public boolean isRendering;
    public boolean dirty = true;
    public View decorView;
    public BlurState blurState;

    private final Paint paint = new Paint();
    private final Rect sourceRect = new Rect();
    private final Rect destinationRect = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new BlurPreDrawListener(this);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        if (blurRadius != radius) {
            blurRadius = radius;
            dirty = true;
            invalidate();
        }
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    /** Frees the bitmaps and the blur script; they are made again on the next frame. */
    public void release() {
        if (bitmapToBlur != null) {
            bitmapToBlur.recycle();
            bitmapToBlur = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        blurringCanvas = null;
        if (blurState instanceof BlurScriptHolder) {
            BlurScriptHolder holder = (BlurScriptHolder) blurState;
            if (holder.blurScript != null) {
                holder.blurScript.destroy();
            }
            if (holder.inputAllocation != null) {
                holder.inputAllocation.destroy();
            }
            if (holder.outputAllocation != null) {
                holder.outputAllocation.destroy();
            }
            holder.renderScript.destroy();
            blurState = null;
        }
        dirty = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = activityOf(getContext());
        decorView = activity != null ? activity.getWindow().getDecorView() : getRootView();
        if (blurState == null) {
            blurState = new BlurScriptHolder(RenderScript.create(getContext()));
        }
        decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // While any blur view draws the window into its snapshot, the blur view draws nothing, so
        // blurs do not blur themselves or one another.
        if (!isRendering && RENDERING_COUNT == 0) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = blurredBitmap;
        if (bitmap != null) {
            sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            destinationRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, sourceRect, destinationRect, null);
        }
        paint.setColor(overlayColor);
        canvas.drawRect(destinationRect.isEmpty() ? new Rect(0, 0, getWidth(), getHeight()) : destinationRect, paint);
    }

    private static Activity activityOf(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
