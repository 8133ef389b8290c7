/*
 * Builds a horizontal timeline item with a pointer image on each side of a content view. setX and
 * getX shift by the left pointer's width, so the x a caller sets and reads is the content's left
 * edge, not the view's. The pointers are shown only while the view is selected. A touch that lands
 * on a hidden pointer's area is dropped, checked against hit rects refreshed on every layout. Each
 * pointer switches to an arrow drawable when its end of the range lies more than 70 from the clip
 * bounds, and an image matrix scales it to the content height.
 */
package timeline;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.camera.timeline.ViewTouchListener;
import app.camera2.VideoRecordRange;

import com.fenriro.sdk.ve.demo.R;

import compat.Contexts;

import media.AudioSourceParser;

import java.util.Iterator;
import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;

import ui.music.LayoutChangeAction;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import androidx.core.view.ViewCompat;
import viewutil.ViewTransitionNames;

public final class TimelinePointersView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;
    public final View contentView;
    public final ImageView leftPointer;
    public final int leftPointerResId;
    public final Rect leftHitRect;
    public final int rightPointerResId;
    public final Rect rightHitRect;
    public final ImageView rightPointer;
    public final ViewTouchListener touchListener;

    /**
     * contentView must already have layout params, since setupPointer reads their height. Children
     * are added left pointer, content, right pointer, and getPointerWidth relies on child 0 being
     * the left pointer.
     */
    public TimelinePointersView(int leftPointerResId, int rightPointerResId, View contentView, Context context) {
        super(context, null, 0);
        this.leftPointerResId = leftPointerResId;
        this.rightPointerResId = rightPointerResId;
        this.contentView = contentView;
        ImageView imageView = new ImageView(context);
        setupPointer(imageView, PointerType.LEFT_POINTER, false);
        this.leftPointer = imageView;
        ImageView imageView2 = new ImageView(context);
        setupPointer(imageView2, PointerType.RIGHT_POINTER, false);
        this.rightPointer = imageView2;
        this.touchListener = new ViewTouchListener(4, this);
        this.leftHitRect = new Rect();
        this.rightHitRect = new Rect();
        // 0 is LinearLayout.HORIZONTAL, which places the three children side by side.
        setOrientation(0);
        EditorUtils.setDragModeTag(contentView, PointerType.EFFECT);
        addView(this.leftPointer);
        addView(contentView, contentView.getLayoutParams());
        addView(this.rightPointer);
        // INVISIBLE (4) rather than GONE keeps the pointers' space, so the view's width does not
        // change when selection toggles.
        setPointersVisibility(false);
        // The content view and both pointers all share the one touch listener.
        for (Iterator iterator = AudioSourceParser.children(this).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            view.setOnTouchListener(this.touchListener);
        }
    }

    public static final int pointerWidthOf(TimelinePointersView timelinePointersView) {
        return timelinePointersView.getPointerWidth();
    }

    /**
     * Sets the raw position, skipping the pointer-width shift and the layout deferral that setX
     * applies.
     */
    public static final void applyXOffset(TimelinePointersView timelinePointersView, float f) {
        timelinePointersView.superSetX(f);
    }

    /**
     * Returns the left pointer's current width, which is 0 before the first layout.
     */
    private final int getPointerWidth() {
        return getChildAt(0).getWidth();
    }

    private final void setPointersVisibility(boolean z) {
        this.leftPointer.setVisibility(z ? 0 : 4);
        this.rightPointer.setVisibility(z ? 0 : 4);
    }

    /**
     * Uses the drag-mode tag on this view, not on a pointer. The constructor tags only the content
     * and the pointers, so this falls into the warning branch unless other code tags this view as
     * LEFT_POINTER or RIGHT_POINTER.
     */
    public final void setPointerActivated(boolean z) {
        PointerType dragModeTag = EditorUtils.getDragModeTag(this);
        if (dragModeTag == PointerType.LEFT_POINTER) {
            this.leftPointer.setActivated(z);
        } else if (dragModeTag == PointerType.RIGHT_POINTER) {
            this.rightPointer.setActivated(z);
        } else {
            String message = "Unhandled state - " + EditorUtils.getDragModeTag(this);
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("TimelinePointersView", message, null);
        }
    }

    /**
     * Example: playFromMs 50 keeps the configured left drawable, while 100 switches to the arrow.
     * With durationMs 5000, a playToMs of 4950 keeps the right drawable and 4900 switches it.
     */
    public final void updateVisibility(VideoRecordRange timelineContentState) {
        ImageView imageView = this.leftPointer;
        PointerType pointerType = PointerType.LEFT_POINTER;
        setupPointer(imageView, pointerType, timelineContentState.playFromMs > 70);
        ImageView imageView2 = this.rightPointer;
        PointerType pointerType2 = PointerType.RIGHT_POINTER;
        setupPointer(imageView2, pointerType2, Math.abs(timelineContentState.playToMs - timelineContentState.durationMs) > 70);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EffectUtils.checkParameterNotNull(motionEvent, "ev");
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // A touch inside a hidden pointer's hit rect returns false without being dispatched.
        // Everything else, including touches on the content, is dispatched normally.
        return (!this.leftHitRect.contains(x, y) || (this.leftPointer.getVisibility() == 0)) && (!this.rightHitRect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) || (this.rightPointer.getVisibility() == 0)) && super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Picks the arrow drawable when the flag is set and the configured one otherwise. It sizes the
     * view to twice the drawable's width at the content's layout height. Any type other than a
     * left or right pointer, or a drawable that fails to load, throws IllegalArgumentException.
     */
    public final void setupPointer(ImageView pointerView, PointerType type, boolean z) {
        int resId;
        switch (type) {
            case LEFT_POINTER:
                resId = z ? R.drawable.ic_timeline_left_arrow_pointer : this.leftPointerResId;
                break;
            case RIGHT_POINTER:
                resId = z ? R.drawable.ic_timeline_right_arrow_pointer : this.rightPointerResId;
                break;
            default:
                throw new IllegalArgumentException("Not supported type");
        }
        Context context = pointerView.getContext();
        EffectUtils.requireNonNullMsg(context, "context");
        Object lock = Contexts.lock;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            int i = this.contentView.getLayoutParams().height;
            // The doubled width leaves room beside the drawable, and taking the content's layout
            // height keeps both pointers as tall as the content.
            pointerView.setLayoutParams(new LinearLayout.LayoutParams(drawable.getIntrinsicWidth() * 2, i));
            Rect rect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF rectF = new RectF(rect);
            RectF rectF2 = new RectF(0.0f, 0.0f, (float) (drawable.getIntrinsicWidth() * 2), (float) i);
            pointerView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix.ScaleToFit scaleToFit;
            // The matrix scales uniformly and aligns the left pointer to the END (right) side and
            // the right pointer to the START side, so each pointer's image sits against the
            // content. Example: a 10x40 drawable at height 60 gets a 20x60 box; the scale is
            // min(2, 1.5) = 1.5, giving 15x60, and END leaves a 5 px gap on the outer side.
            switch (type) {
                case LEFT_POINTER:
                    scaleToFit = Matrix.ScaleToFit.END;
                    break;
                case RIGHT_POINTER:
                    scaleToFit = Matrix.ScaleToFit.START;
                    break;
                default:
                    throw new IllegalArgumentException("Not supported type");
            }
            Matrix m = new Matrix();
            m.setRectToRect(rectF, rectF2, scaleToFit);
            pointerView.setImageMatrix(m);
            pointerView.setImageDrawable(drawable);
            // Tags the pointer with its type so its side can be told apart from the content, which
            // carries the EFFECT tag.
            EditorUtils.setDragModeTag(pointerView, type);
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final View getContentView() {
        return this.contentView;
    }

    public final ImageView getLeftPointer() {
        return this.leftPointer;
    }

    public final int getLeftPointerDrawableResId() {
        return this.leftPointerResId;
    }

    public final int getRightPointerDrawableResId() {
        return this.rightPointerResId;
    }

    /**
     * Adds back the width that setX subtracts. Example: setX(100) with 24 px pointers stores 76,
     * and getX returns 100.
     */
    @Override
    public float getX() {
        return super.getX() + ((float) getPointerWidth());
    }

    @Override
    public final void onLayout(boolean z, int l, int t, int r, int b) {
        // The hit rects are refreshed after every layout, so dispatchTouchEvent always tests
        // current pointer bounds.
        super.onLayout(z, l, t, r, b);
        this.leftPointer.getHitRect(this.leftHitRect);
        this.rightPointer.getHitRect(this.rightHitRect);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Children are measured with an UNSPECIFIED width, so the parent never narrows them. The
        // result is the sum of the three measured widths at the content's measured height.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(0, 0), i2);
        setMeasuredDimension(this.contentView.getMeasuredWidth() + this.leftPointer.getMeasuredWidth() + this.rightPointer.getMeasuredWidth(), this.contentView.getMeasuredHeight());
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        // Selection is the only thing shown here that makes the pointers visible.
        setPointersVisibility(z);
    }

    @Override
    public void setX(float f) {
        super.setX(f - ((float) getPointerWidth()));
        WeakHashMap viewMap = ViewTransitionNames.map;
        // Before the first layout, or with a layout pending, the pointer width read above may be 0
        // or stale, so a layout-change listener is registered with the requested x.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested()) {
            addOnLayoutChangeListener(new LayoutChangeAction(this, f, 1));
        } else {
            super.setX(f - ((float) getPointerWidth()));
        }
    }

    // Sets the raw position, without the pointer-width offset applied by setX.
    private void superSetX(float x) {
        super.setX(x);
    }
}
