/*
 * Shows recorded clips as a horizontal strip inside a rounded clip. Each TimelineSegmentView child
 * is one entry, and inflated split views separate the entries. setTimeLineMode must run before
 * createEntry, because msPerPixel reads the lateinit timeLineMode and splitWidth only gets its
 * value once that layout callback has run. The entry helpers all act on lastEntry, which is found
 * by filtering children by type, so split views never count as entries. When the mode changes
 * while children exist, animateEntries rescales the existing entries and keeps pixelScale from one
 * call to the next.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.doOnLayout
import android.view.LayoutInflater
import app.camera.timeline.ExpandAnimatorListener
import app.camera.timeline.TimeLineMode
import app.camera.timeline.TimelineSegmentView
import attrs.AttrIds
import com.fenriro.sdk.ve.demo.R
import androidx.core.view.children

class TimeLineRecorderView : LinearLayout {

    @set:JvmName("setTimeLineModeValue")
    lateinit var timeLineMode: TimeLineMode
    /**
     * Ratio from the previous animateEntries call, used as a divisor in the next one; starts at
     * 1.0.
     */
    private var pixelScale: Double = 1.0
    /**
     * Set in setTimeLineMode and 0 until then, so a split added before that is zero wide.
     */
    @JvmField
    var splitWidth: Int = 0
    private val clipPath: Path = Path()

    // Resolved color values
    @ColorInt
    private val splitColor: Int
    @ColorInt
    private val entryColor: Int
    @ColorInt
    private val highlightColor: Int

    private val maxSplitWidth: Int
    private val entryCornerRadius: Int
    private val cornerRadius: Int

    /**
     * Reads attributes by index from AttrIds.secondaryAttrs, and each val must be assigned exactly
     * once here. recycle comes last because the TypedArray cannot be read afterwards.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = HORIZONTAL

        context.obtainStyledAttributes(
            attrs,
            AttrIds.secondaryAttrs
        ).run {
            // Background
            val bgColor = getColor(0, 0)

            // Colors
            splitColor = getColor(4, Color.BLACK)
            entryColor = getColor(6, 0)
            highlightColor = getColor(3, 0)

            // Sizes
            maxSplitWidth = getDimensionPixelSize(5, 0)
            entryCornerRadius = getDimensionPixelSize(2, 0)
            cornerRadius = getDimensionPixelSize(1, 0)

            setBackgroundColor(bgColor)

            setClipToOutline(true)

            recycle()
        }
    }

    /**
     * Measured width divided by the mode's duration, so it is really pixels per millisecond: 1000
     * px over 60000 ms gives about 0.0167. It is 0 before the first measure.
     */
    private val msPerPixel: Double
        get() = measuredWidth.toDouble() / timeLineMode.durationMs

    private val childTimeLineEntries: Sequence<TimelineSegmentView>
        get() = children.filterIsInstance<TimelineSegmentView>()

    private val lastEntry: TimelineSegmentView?
        get() = childTimeLineEntries.lastOrNull()

    fun setTimeLineMode(newMode: TimeLineMode) {
        // Runs at once if the view is already laid out, otherwise after the next layout, so
        // measuredWidth is real when msPerPixel is read.
        doOnLayout {
            if (this::timeLineMode.isInitialized && childCount > 0) {
                // scale existing entries
                animateEntries()
            }
            // Assigned after the rescale but before msPerPixel is read, so the split width follows
            // the new duration.
            timeLineMode = newMode

            val msPerPixel = msPerPixel * 1000
            // Example: 1000 px over 60000 ms gives 16.7. With maxSplitWidth 20 the split becomes
            // 16 / 2 = 8; with 10 it stays 10.
            splitWidth = if (maxSplitWidth > msPerPixel) msPerPixel.toInt() / 2 else maxSplitWidth
        }
    }

    val totalDurationMs: Long
        get() = childTimeLineEntries.sumOf { it.durationMs }

    /**
     * creates a new timeline entry view
     */
    fun createEntry(): TimelineSegmentView = TimelineSegmentView(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        // Copies the current ratio, so later width or mode changes do not reach entries already
        // created.
        msPerPixel = this@TimeLineRecorderView.msPerPixel
        this.setColor(entryColor)
        cornerRadius = entryCornerRadius
    }

    fun hasEntries(): Boolean = childTimeLineEntries.any()

    fun addSplit() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_time_line_split, this, false)

        root.layoutParams = LayoutParams(splitWidth, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        // Pulls the previous entry's right edge in by half a split so the centered split overlaps
        // it; splitWidth 8 lowers its margin by 4.
        updateLastEntryLayout {
            rightMargin -= splitWidth / 2
        }
        root.setBackgroundColor(splitColor)
        addView(root)
    }

    fun syncLastEntryProgress(newRecordingDuration: Long) {
        lastEntry?.let { entry ->
            entry.progressAnimator?.let {
                // Only moves forward: play time 500 becomes 800 when given 800, but stays 500 when
                // given 300.
                if (it.currentPlayTime < newRecordingDuration) {
                    it.currentPlayTime = newRecordingDuration
                }
            }
        }
    }

    fun updateLastEntryLayout(action: LayoutParams.() -> Unit) {
        lastEntry?.let { entry ->
            val lparams = entry.layoutParams as LayoutParams
            lparams.action()
            // Reassigning the params makes the entry request a new layout, which editing them in
            // place would not.
            entry.layoutParams = lparams
        }
    }

    fun highlightLastEntry() {
        lastEntry?.setColor(highlightColor)
    }

    fun unhighlightLastEntry() {
        lastEntry?.setColor(entryColor)
    }

    fun setRecordingProgress(duration: Long) {
        lastEntry?.setRecordingProgress(duration)
    }

    override fun draw(canvas: Canvas) {
        // Clips to the rounded path built in onSizeChanged so children are cut at the corners.
        canvas.clipPath(clipPath)
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
    }

    private fun animateEntries() {

        // entry widths are rescaled relative to half of the scaled timeline width
        val entriesWidth: Int = childTimeLineEntries.sumBy { it.measuredWidth }

        // Example: entries 300 px wide in a 1000 px strip with previous scale 1.0 give 300 / 500 =
        // 0.6. The integer halving of the width happens before the multiply.
        val newPixelScale = entriesWidth / (measuredWidth / 2 * pixelScale)

        pixelScale = newPixelScale

        childTimeLineEntries.forEach { entry ->
            val newWidth = intArrayOf(0, (entry.measuredWidth * newPixelScale).toInt())

            // Each entry animates from 0 to its scaled width over 200 ms, for example 200 px × 0.6
            // = 120. The new animator replaces any progress animator the entry had.
            entry.progressAnimator = ValueAnimator.ofInt(*newWidth).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener(ExpandAnimatorListener(entry))
            }
            entry.progressAnimator?.start()
        }
    }
}
