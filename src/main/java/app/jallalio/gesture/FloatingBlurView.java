/*
 * A movable, resizable frame that draws a shape-specific selectable foreground with a handle icon
 * beside it. Touches on the frame feed tap, rotate and drag trackers, each holding its own
 * ActionBridge, which move or scale the view. Touches on the handle go to ScaleTouchListener,
 * which scales by dragging. Scaling multiplies the base layout size by a factor clamped to
 * SCALE_RANGE, resizes contentLayout and shifts the view so it stays centred. The pressed flags of
 * all four touch handlers, together with wasModified, decide when onDragStarted and onDragFinished
 * reach the callback.
 */
package app.jallalio.gesture;

import app.gesture.DragTracker;
import app.gesture.RotateTracker;
import app.gesture.TapDetector;

import app.compat.BoardChangeListener;

import app.styleables.StyleableAttrs;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.fenriro.sdk.ve.demo.R;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import app.editor4.EffectUtils;

import helpers.MathUtils;

import kotlin.Pair;

public final class FloatingBlurView extends FrameLayout {
    /**
     * Limits the final scale factor: a base of 4 times a step of 2 gives 8, which is clamped to 5.
     */
    public static final ClosedFloatingPointRange SCALE_RANGE = RangesKt.rangeTo(0.1F, 5.0F);

    /**
     * Must be CircleShape.INSTANCE or SquareShape.INSTANCE; the constructor and onMeasure throw
     * NoWhenBranchMatchedException for anything else.
     */
    public final BlurShape shape;
    /**
     * The size at scale 1. scaleTo multiplies this and never changes it, so repeated scaling does
     * not compound.
     */
    public final ViewGroup.LayoutParams layoutParams;
    public final ImageView pointerView;
    public final FrameLayout contentLayout;
    /**
     * Recycled at the end of the constructor, right after setPointerParams reads it, so it must
     * not be read later.
     */
    public final TypedArray styledAttributes;

    public final ActionConfig config;
    public final TapDetector pinchDetector;
    public final RotateTracker rotateDetector;
    public final DragTracker moveDetector;
    public final ScaleTouchListener scaleTouchListener;
    public ActionListener actionCallback;
    /**
     * True between a reported onDragStarted and the matching onDragFinished.
     */
    public boolean gestureActive;
    /**
     * Set whenever a move or scale changes the view, and cleared when a gesture finishes. A press
     * with no change never reports a drag start.
     */
    public boolean wasModified;
    /**
     * Handle position, worked out in onMeasure and applied in dispatchDraw.
     */
    public float iconX;
    public float iconY;
    /**
     * baseScale is the factor committed at the end of the last gesture. lastScale is the last raw
     * step passed to applyScale. currentScale is the clamped product of the two.
     */
    public float baseScale;
    public float lastScale;
    public float currentScale;
    /**
     * Places the handle at 45° on the circle, toward the lower right.
     */
    public final double angle;

    public FloatingBlurView(final Context context, final BlurShape shape, final LayoutParams layoutParams) {
        super(context, null, 0);

        ActionConfig config = new ActionConfig();

        this.shape = shape;
        this.layoutParams = layoutParams;
        this.config = config;
        TypedArray secondAttrs = context.obtainStyledAttributes(null, StyleableAttrs.attrIdsSecond);
        EffectUtils.requireNonNullMsg(secondAttrs, "context.obtainStyledAttr\u2026able.BlurEffectView\n    )");
        this.styledAttributes = secondAttrs;
        FrameLayout middleFrame = new FrameLayout(context);
        middleFrame.setLayoutParams(layoutParams);
        Drawable drawable;
        if (EffectUtils.areEqual(shape, CircleShape.INSTANCE)) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_blur_circle);
        } else {
            if (!EffectUtils.areEqual(shape, SquareShape.INSTANCE)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            drawable = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_blur_square);
        }
        middleFrame.setForeground(drawable);
        this.contentLayout = middleFrame;
        this.angle = Math.PI / (double)4;
        this.baseScale = 1.0F;
        this.lastScale = this.baseScale;
        this.currentScale = this.baseScale;
        // Each tracker gets its own ActionBridge, and all of them act on this view.
        pinchDetector = new TapDetector(new ActionBridge(this));
        rotateDetector = new RotateTracker(new ActionBridge(this));
        moveDetector = new DragTracker(new ActionBridge(this));
        scaleTouchListener = new ScaleTouchListener(new GestureState(this));
        ImageView imageView = new ImageView(context);
        this.setPointerParams(imageView);
        // Must come after setPointerParams, the only reader of the attributes.
        this.styledAttributes.recycle();
        imageView.setOnTouchListener(scaleTouchListener);
        this.pointerView = imageView;
        // Wrap-content parameters leave the real size to onMeasure, which fits content plus
        // handle.
        super.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.addView(this.contentLayout);
        this.addView(this.pointerView);
    }

    /**
     * Skips raw steps within 0.005 of the last one applied. Otherwise the new scale is baseScale
     * times size, clamped. For example, base 1.2 and size 1.5 give 1.8. lastScale keeps the raw
     * step, not the clamped result.
     */
    public static final void applyScale(FloatingBlurView path, float size) {
        if (Math.abs((size - path.lastScale)) > 0.005) {
            float newScale = path.baseScale * size;
            final ClosedFloatingPointRange scaleRange = FloatingBlurView.SCALE_RANGE;

            Object clamped = EffectUtils.clampComparable(newScale, scaleRange);
            path.currentScale = ((Number)clamped).floatValue();

            path.scaleTo(path.currentScale);

            path.lastScale = size;
        }
    }

    /**
     * Loads attribute 0 (ic_default if unset) and fits it into a square blur_icon_size box through
     * an image matrix. CENTER keeps the aspect ratio, so a 48×24 drawable in a 96 px box is drawn
     * 96×48 with a 24 px top offset. A null drawable throws IllegalArgumentException.
     */
    private void setPointerParams(ImageView view) {
        final TypedArray styledAttrs = this.styledAttributes;
        int imageResId = styledAttrs.getResourceId(0, R.drawable.ic_default);
        Context it = view.getContext();
        EffectUtils.requireNonNullMsg(it, "context");
        final Drawable imageDrawable = AppCompatResources.getDrawable(it, imageResId);
        if (imageDrawable == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Context context = view.getContext();
        EffectUtils.requireNonNullMsg(context, "context");
        float iconSize = context.getResources().getDimension(R.dimen.blur_icon_size);
        int iconSizeInt = (int)iconSize;
        view.setLayoutParams(new LayoutParams(iconSizeInt, iconSizeInt));
        RectF srcRectF = new RectF(new Rect(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight()));
        RectF dstRectF = new RectF(0.0F, 0.0F, iconSize, iconSize);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix imageMatrix = new Matrix();
        imageMatrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER);
        view.setImageMatrix(imageMatrix);
        view.setImageDrawable(imageDrawable);
    }

    /**
     * Resizes contentLayout to the base size times scale, rounded, but only while the result is at
     * least the handle's measured size; otherwise the call is ignored. Before the first measure
     * the handle measures 0, so any size passes.
     */
    public final void scaleTo(final float scale) {
        int newWidth = MathUtils.roundToInt(this.layoutParams.width * scale);
        int newHeight = MathUtils.roundToInt(this.layoutParams.height * scale);
        View pointerView = this.pointerView;

        if (newWidth >= pointerView.getMeasuredWidth() && newHeight >= pointerView.getMeasuredHeight()) {
            View contentLayout = this.contentLayout;
            Number deltaWidth = this.contentLayout.getLayoutParams().width;

            ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();

            Number deltaHeight = layoutParams.height;
            int oldWidth = deltaWidth.intValue();
            int oldHeight = deltaHeight.intValue();
            // The view is shifted by half the growth so the centre stays put: 200 to 300 px moves
            // x left by 50.
            int center_x = (newWidth - oldWidth) / 2;
            int center_y = (newHeight - oldHeight) / 2;

            contentLayout.setLayoutParams(new LayoutParams(newWidth, newHeight));
            this.setX(this.getX() - (float)center_x);
            this.setY(getY() - (float)center_y);

            wasModified = true;

            ActionListener callback = this.actionCallback;
            if (callback != null) {
                ((BoardChangeListener) callback).onChange();
            }
        }
    }

    public final int getContentHeight() {
        return this.contentLayout.getMeasuredHeight();
    }

    public final int getContentWidth() {
        return this.contentLayout.getMeasuredWidth();
    }

    /**
     * Both axis setters resize both dimensions through scaleTo; no View scale transform is
     * applied.
     */
    @Override
    public void setScaleX(float scale) {
        this.scaleTo(scale);
    }

    @Override
    public void setScaleY(float scale) {
        this.scaleTo(scale);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        String msg = "setSelected = " + selected + ", type = " + shape;
        EffectUtils.checkParameterNotNull(msg, "message");
        // The handle is GONE when not selected, so it neither takes touches nor takes space in
        // onMeasure.
        this.pointerView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float x;
        float iconLeft;
        float iconTop;
        float y;

        // super.onMeasure measures the children first, so their measured sizes below are current.
        // The setMeasuredDimension call at the end then replaces the frame's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Number contentWidth = this.contentLayout.getMeasuredWidth();
        Number contentHeight = this.contentLayout.getMeasuredHeight();
        int cWidth = contentWidth.intValue();
        int cHeight = contentHeight.intValue();

        Number iconWidth = this.pointerView.getMeasuredWidth();
        Number iconHeight = this.pointerView.getMeasuredHeight();
        int iWidth = iconWidth.intValue();
        int iHeight = iconHeight.intValue();

        BlurShape shape = this.shape;

        Pair layoutSize;

        // For a circle, the handle centre is at 45° on a circle whose radius is half the larger
        // content side. With content 200×200 and a 48 px icon, x = y = 100 + 70.7 = 170.7 and the
        // width is max(200, 172 + 48) = 220.
        if (shape instanceof CircleShape) {
            Number centerX = cWidth / 2;
            Number centerY = cHeight / 2;
            int contentCenterX = centerX.intValue();
            int contentCenterY = centerY.intValue();

            int radius = Math.max(cWidth, cHeight) / 2;
            x = contentCenterX + (float)(radius * Math.cos(this.angle));
            y = contentCenterY + (float)(radius * Math.sin(this.angle));

            Integer width = Math.max(cWidth, MathUtils.roundToInt(x + (float)1) + iWidth);
            Integer height = Math.max(cHeight, MathUtils.roundToInt((float)1 + y) + iHeight);

            layoutSize = new Pair(width, height);
        } else {
            // For a square, the handle is centred on the bottom-right corner of the content, so
            // the frame is content plus one icon size in each direction.
            if (!(shape instanceof SquareShape)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            x = cWidth;
            y = cHeight;
            Integer width = (Integer) cWidth + (Integer) iWidth;
            Integer height = (Integer) cHeight + (Integer) iHeight;

            layoutSize = new Pair(width, height);
        }

        int measuredWidth = ((Number) layoutSize.getFirst()).intValue();
        int measuredHeight = ((Number) layoutSize.getSecond()).intValue();

        // Integer halving of the icon size. Negative positions are clamped to 0 so the handle
        // stays inside the frame.
        iconLeft = x - (iWidth / 2);
        if (((float) iconLeft < 0)) {
            iconLeft = 0;
        }

        this.iconX = iconLeft;

        iconTop = y - (iHeight / 2);
        if (((float) iconTop < 0)) {
            iconTop =0;
        }

        this.iconY = iconTop;
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        EffectUtils.checkParameterNotNull(canvas, "canvas");
        // Applies the handle position from the last measure before the children are drawn.
        ImageView v = pointerView;
        v.setX(iconX);
        v.setY(iconY);
        super.dispatchDraw(canvas);
    }

    public final ActionListener getActionCallback() {
        return actionCallback;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag;
        // Runs before any child sees the event, so presses on the handle, through
        // ScaleTouchListener.isPressed, are counted too. A press after a change starts a drag;
        // release of all four handlers finishes it.
        flag = !pinchDetector.pressed && !rotateDetector.pressed && !moveDetector.pressed && !scaleTouchListener.isPressed;

        if (!flag) {
            if (!this.gestureActive && this.wasModified) {
                this.gestureActive = true;

                ActionListener callback = this.getActionCallback();
                if (callback != null) {
                    ((BoardChangeListener) callback).onDragStarted();
                }
            }
        } else if (this.gestureActive) {
            this.wasModified = false;
            this.gestureActive = false;
            ActionListener callback = this.getActionCallback();
            if (callback != null) {
                ((BoardChangeListener) callback).onDragFinished();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        EffectUtils.checkParameterNotNull(event, "event");
        // The tap tracker runs only when clicks are enabled, and the rotate tracker only when
        // pinch scaling is enabled.
        if (this.config.clickEnabled) {
            this.pinchDetector.onTouchEvent(event);
        }

        if (this.config.scaleByPinchEnabled) {
            this.rotateDetector.onTouchEvent(event);
        }

        // The drag state is checked again after each group of trackers, so a start or finish is
        // reported as soon as a pressed flag changes.
        boolean flag = !this.pinchDetector.pressed && !this.rotateDetector.pressed && !this.moveDetector.pressed && !this.scaleTouchListener.isPressed;
        ActionListener callback;
        if (!flag) {
            if (!this.gestureActive && this.wasModified) {
                this.gestureActive = true;
                callback = this.getActionCallback();
                if (callback != null) {
                    ((BoardChangeListener) callback).onDragStarted();
                }
            }
        } else if (this.gestureActive) {
            this.wasModified = false;
            this.gestureActive = false;
            callback = this.getActionCallback();
            if (callback != null) {
                ((BoardChangeListener) callback).onDragFinished();
            }
        }

        // While the rotate tracker holds the touch, the drag tracker gets no events, so the view
        // does not also move.
        if (this.rotateDetector.pressed) {
            return true;
        } else {
            if (this.config.moveEnabled) {
                this.moveDetector.onTouchEvent(event);
            }

            flag = !this.pinchDetector.pressed && !this.rotateDetector.pressed && !this.moveDetector.pressed && !this.scaleTouchListener.isPressed;
            if (!flag) {
                if (!this.gestureActive && this.wasModified) {
                    this.gestureActive = true;
                    callback = this.getActionCallback();
                    if (callback != null) {
                        ((BoardChangeListener) callback).onDragStarted();
                    }
                }
            } else if (this.gestureActive) {
                this.wasModified = false;
                this.gestureActive = false;
                callback = this.getActionCallback();
                if (callback != null) {
                    ((BoardChangeListener) callback).onDragFinished();
                }
            }

            // Always consumes the event so the trackers get the rest of the gesture.
            return true;
        }
    }

    public final void setActionCallback(ActionListener callback) {
        this.actionCallback = callback;
    }

}
