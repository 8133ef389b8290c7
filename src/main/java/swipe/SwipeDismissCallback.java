/*
 * Drag callback for a swipe-to-dismiss behavior: it captures a view, limits it to horizontal
 * travel on the sides allowed by the behavior's d value, and fades it as it moves. On release it
 * either settles the view back to its start or slides it off one side and reports a dismissal.
 * Capture sets originX and activePointer, which the clamp, fade and release steps then read. Drag
 * state changes pause and resume the DismissManager timeout of the view's DismissibleBar.
 */
package swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewutil.LayoutDirectionHelper;
import viewutil.PostHelper;
import viewutil.ViewTagHelper;

import java.util.WeakHashMap;

import app.loader.AutoCutState;

import dragcallback.DragCallback;

import dismissal.DismissCallback;
import dismissal.DismissManager;
import dismissal.DismissibleBar;
import dismissal.TimeoutRecord;

public final class SwipeDismissCallback extends DragCallback {
    public final SwipeDismissBehavior behavior;
    public int activePointer;
    public int originX;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
        // -1 means no pointer owns the view, so tryCaptureView accepts any pointer.
        this.activePointer = -1;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        int max;
        WeakHashMap tags = ViewTagHelper.tags;
        int isRtl;
        if (LayoutDirectionHelper.getLayoutDirection(view) == 1) {
            isRtl = 1;
        } else {
            isRtl = 0;
        }

        int min;
        int direction = this.behavior.d;
        // Mode 0 allows travel toward the end side, mode 1 toward the start side, and any other
        // value both sides. For example, with originX 0, width 300, mode 0 and left-to-right
        // layout, left -50 clamps to 0 and left 400 clamps to 300.
        if (direction == 0) {
            if (isRtl != 0) {
                min = this.originX - view.getWidth();
                max = this.originX;
            } else {
                min = this.originX;
                max = view.getWidth() + min;
            }
        } else if (direction == 1) {
            if (isRtl != 0) {
                min = this.originX;
                max = view.getWidth() + min;
            } else {
                min = this.originX - view.getWidth();
                max = this.originX;
            }
        } else {
            min = this.originX - view.getWidth();
            max = this.originX + view.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointer = pointerId;
        // The left edge at capture becomes the reference for clamping, fading and the release
        // decision.
        this.originX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps the parent from taking the touch stream while this view is dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }

    }

    @Override
    public final void onDragStateChanged(int state) {
        AutoCutState listener = this.behavior.b;
        if (listener != null) {
            Object holder = listener.holder;
            if (state != 0) {
                // dragging or settling: hold the dismiss timeout
                if (state == 1 || state == 2) {
                    DismissManager.getInstance().pauseTimeout(((DismissibleBar) holder).callback);
                }
            } else {
                // idle again: resume a paused timeout
                DismissManager manager = DismissManager.getInstance();
                DismissCallback callback = ((DismissibleBar) holder).callback;
                // The check and the update run under the manager's lock, so the current record
                // cannot change between the isCurrent test and the resume.
                synchronized (manager.lock) {
                    if (manager.isCurrent(callback)) {
                        TimeoutRecord record = manager.currentRecord;
                        // A record that was never paused is left alone, so going idle without an
                        // earlier drag schedules no extra timeout.
                        if (record.paused) {
                            record.paused = false;
                            manager.scheduleTimeout(record);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onPositionChanged(View v, int left, int top) {
        float origin = (float) this.originX;
        float startAlphaSwipeDistance = origin + (float) v.getWidth() * this.behavior.f;
        float endAlphaSwipeDistance = (float) this.originX + (float) v.getWidth() * this.behavior.g;
        // Alpha fades linearly between two points offset from originX by the behavior's f and g
        // fractions of the width. With originX 0, width 200 and fractions 0.1 and 0.6, the points
        // are 20 and 120, so left 70 gives alpha 0.5.
        if ((float) left <= startAlphaSwipeDistance) {
            v.setAlpha(1.0F);
        } else if ((float) left >= endAlphaSwipeDistance) {
            v.setAlpha(0.0F);
        } else {
            float one = 1;
            float position = (float) left;
            float fraction = Math.max(0.0F, one - (position - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance));
            v.setAlpha(Math.min(fraction, one));
        }

    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        this.activePointer = -1;
        int width = child.getWidth();
        boolean dismissed = true;
        boolean shouldDismiss;
        // A fling decides by direction alone. Mode 2 dismisses on any fling, mode 0 on a fling
        // toward the end side (right in left-to-right layout), mode 1 on a fling toward the start
        // side, and other modes never dismiss.
        if (xvel != 0.0F) {
            WeakHashMap tags = ViewTagHelper.tags;
            boolean isRtl = LayoutDirectionHelper.getLayoutDirection(child) == 1;
            int direction = this.behavior.d;
            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                shouldDismiss = isRtl ? xvel < 0.0F : xvel > 0.0F;
            } else if (direction == 1) {
                shouldDismiss = isRtl ? xvel > 0.0F : xvel < 0.0F;
            } else {
                shouldDismiss = false;
            }
        } else {
            // Without velocity, the view must have moved at least the behavior's e fraction of its
            // width. Width 300 and fraction 0.5 give a threshold of 150, so a drag of 160 in
            // either direction dismisses.
            int distance = child.getLeft() - this.originX;
            int threshold = Math.round((float) child.getWidth() * this.behavior.e);
            shouldDismiss = Math.abs(distance) >= threshold;
        }

        int targetLeft;
        if (shouldDismiss) {
            // A leftward fling exits to the left; otherwise the exit side is the side of originX
            // the view now rests on.
            if (xvel < 0.0F) {
                targetLeft = this.originX - width;
            } else if (child.getLeft() >= this.originX) {
                targetLeft = this.originX + width;
            } else {
                targetLeft = this.originX - width;
            }
        } else {
            targetLeft = this.originX;
            dismissed = false;
        }

        // True means the settle still has frames to run, so a SettleRunnable carries it on and
        // reports the dismissal at the end. False means the view is already at the target, so the
        // dismissal is reported at once.
        if (this.behavior.a.smoothSettleTo(targetLeft, child.getTop())) {
            SettleRunnable settle = new SettleRunnable(this.behavior, child, dismissed);
            WeakHashMap tags = ViewTagHelper.tags;
            PostHelper.postOnAnimation(child, settle);
        } else if (dismissed) {
            AutoCutState listener = this.behavior.b;
            if (listener != null) {
                listener.onDismiss(child);
            }
        }

    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int activePointer = this.activePointer;
        // A second pointer cannot take a view another pointer holds, and the behavior's s check
        // must also accept the view.
        return (activePointer == -1 || activePointer == pointerId) && this.behavior.s(view);
    }
}
