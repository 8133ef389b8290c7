/*
 * A frame layout stacking a thumbnail strip with a lazily created time label on top.
 * ensureTimeLabel builds the label once with the themed style and uniform auto-size text capped at
 * the style's size. onMeasure sizes the frame from visible non-text children only, then forces
 * each visible label to exactly that size minus its own padding and margins. videoTimelineView
 * finds the strip among the children and throws IllegalArgumentException when none is present.
 */
package timeline

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import animation2.resolveAttributeResourceId
import com.fenriro.sdk.ve.demo.R

class TimelineVideoTimeLabel(
    context: Context,
) : FrameLayout(context, null, 0) {

    var timeLabelText: TextView? = null

    fun ensureTimeLabel() {
        // Repeated calls return here, so at most one label is ever added.
        if (timeLabelText != null) return
        val themedCtx = ContextThemeWrapper(
            context,
            resolveAttributeResourceId(context, R.attr.timelineVideoTimeLabelStyle)
        )
        val tv = TextView(themedCtx)
        tv.gravity = Gravity.BOTTOM
        // The style's text size in pixels becomes the auto-size ceiling; sizes range from 1 px up
        // to it in 1 px steps.
        val maxTextSize = tv.textSize.toInt()
        // API 27 and above go through TextViewCompat; older levels auto-size only if the TextView
        // implements AutoSizeableTextView, and otherwise the label keeps a fixed size.
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv,
                1,
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        } else if (tv is AutoSizeableTextView) {
            tv.setAutoSizeTextTypeUniformWithConfiguration(
                1,
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
        timeLabelText = tv
        addView(
            tv, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    val videoTimelineView: ThumbnailStripView
        get() = children.firstOrNull { it is ThumbnailStripView } as? ThumbnailStripView
            ?: throw IllegalArgumentException("TimelineVideoView not found")

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0

        // Sorting on a Boolean puts non-TextViews first (false before true), so width and height
        // are final before any label is measured.
        children.filter { it.isVisible }.sortedBy { it is TextView }.forEach { child ->
            if (child is TextView) {
                // The label fills this view and does not affect its size
                val availableW = width - child.paddingStart - child.paddingEnd -
                        ((child.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) -
                        ((child.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
                val availableH = height
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(availableW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableH, View.MeasureSpec.EXACTLY)
                )
            } else {
                // Each non-text child is measured against this view's own specs with no used
                // space; the frame takes the largest child plus its margins and does not add its
                // own padding.
                measureChildWithMargins(
                    child, widthMeasureSpec, 0, heightMeasureSpec, 0
                )
                val lp = child.layoutParams as FrameLayout.LayoutParams
                width = maxOf(width, child.measuredWidth + lp.leftMargin + lp.rightMargin)
                height = maxOf(height, child.measuredHeight + lp.topMargin + lp.bottomMargin)
            }
        }
        // With no visible non-text child, this reports 0×0.
        setMeasuredDimension(width, height)
    }
}
