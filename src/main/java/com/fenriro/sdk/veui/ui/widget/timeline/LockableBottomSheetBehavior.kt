/*
 * Stops a bottom sheet from reacting to the user's gestures by overriding the behavior's touch and
 * nested-scroll hooks. Both touch hooks return false, so the sheet neither intercepts nor consumes
 * events. Nested scrolls are refused at the start, the pre-fling hook declines flings, and the
 * pre-scroll and stop hooks do nothing. Changes requested through the inherited
 * BottomSheetBehavior API are not overridden here.
 */
package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<T : View> : BottomSheetBehavior<T> {
    constructor() : super()
    /**
     * CoordinatorLayout uses this constructor when the behavior is declared in an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent) =
        false

    /**
     * Returning false keeps the coordinator from routing the child's nested scroll events to this
     * behavior.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = false

    /**
     * Empty, so nothing is written to consumed and the scrolling view keeps the full dx and dy.
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        type: Int
    ) {
    }

    /**
     * Returning false leaves the fling to the scrolling target.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        velocityX: Float,
        velocityY: Float
    ) = false

    override fun onTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent) = false
}
