/*
 * Extends the material BottomSheetBehavior so that the sheet ignores nested scrolling.
 * onStartNestedScroll declines every nested scroll, and the pre-scroll and stop callbacks do
 * nothing, so a scrolling child does not move the sheet. Three further overrides also return false
 * unconditionally.
 */
package com.fenriro.android.sdk.ve.timeline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor()

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML; the empty
     * one is for creating it in code.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun g(
        parent: CoordinatorLayout, child: V, event: MotionEvent
    ): Boolean {
        return false
    }

    override fun r(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun j(
        coordinatorLayout: CoordinatorLayout, child: V, target: View
    ): Boolean {
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // no-op
    }

    /**
     * Declining here means CoordinatorLayout sends this behavior none of the follow-up nested
     * scroll calls for that gesture.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return false
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int
    ) {
        // no-op
    }
}
