/*
 * Builds a timeline editor from an inflated layout that holds an effects overlay, a seek bar and a
 * thumbnail row. The constructor reads styled attributes to size the overlay rows and the seek bar
 * thumb. It then pads all three children by half the thumb width so they share one horizontal
 * track. setDuration makes the seek bar range equal to the measured width in pixels and stores a
 * pixels-per-millisecond ratio, and setProgressPosition converts milliseconds to seek bar progress
 * through that ratio. Effect history lives in a TimelineEffectsHistory, and replacing it pushes
 * the current entries to the overlay.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.view.updateLayoutParams

import app.compat.TimeLineEditorHolder
import app.compat.TimeLineLayoutListener
import app.compat.TimelineActionCallback

import app.editor2.SeekBarListener

import app.styleables.StyleableAttrs

import app.editor7.TimeLineEntryPosition

import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta

import androidx.core.content.ContextCompat as ContextColors
import androidx.core.content.ContextCompat as ContextDrawables


import com.fenriro.sdk.veui.databinding.ViewTimelineEditorBinding

import androidx.viewbinding.ViewBindings as ChildViewFinder

import androidx.core.view.ViewCompat as ViewAttachState

import java.util.Stack

class TimeLineEditorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Written by setDuration only once the view is laid out, and read back through durationMs.
     */
    @JvmField var duration = 0
    /**
     * Last value passed to setProgressPosition, kept in the same millisecond units as duration
     * rather than read back from the seek bar.
     */
    @JvmField var progressPosition = 0

    val effectsStackState = TimelineEffectsHistory()

    var actionCallback: TimelineActionCallback? = null

    // Seek bar pixels per millisecond of the timeline duration
    @JvmField var pixelsPerMillisecond = 0.0

    /**
     * The getter hands out the holder's stack itself. The setter also pushes currentEntries to the
     * overlay, so the drawn bands follow the new history without a separate refresh.
     */
    var effectsHistory: Stack<ArrayList<TimeLineEntryPosition>>
        @Suppress("UNCHECKED_CAST")
        get() = effectsStackState.history
        set(value) {
            effectsStackState.history = value
            binding.timelineEffectsView.effectsList = effectsStackState.currentEntries()
        }

    private val seekBarListener = SeekBarListener(5, this)

    val binding: ViewTimelineEditorBinding

    init {
        // Inflation has to come before bindViews, because the lookups search this view's freshly
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_timeline_editor, this)
        binding = bindViews()
        val effectsView = binding.timelineEffectsView
        val seek = binding.timelineSeekBar
        val thumbRow = binding.timelineThumbNailsView

        // Lets the children draw past their own bounds instead of being cut at this layout's
        // edges.
        clipChildren = false
        // Every index read below is a position in StyleableAttrs.attrIdsEleventh. The array is
        // recycled at the end of init, so all reads must happen before that.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsEleventh)
        val thumb = array.getResourceId(6, R.drawable.ic_editor_thumb)
        val thumbCircleColor = array.getResourceId(7, android.R.color.white)

        val overlayHeight = StyledDimensions.getPixelSize(context, R.dimen.timeline_overlay_height, array, 5)
        thumbRow.updateLayoutParams { height = overlayHeight }

        effectsView.alpha = array.getFloat(1, 1f)

        // The effects overlay height comes from index 2 and falls back to the same overlay height
        // resource that the thumbnail row uses.
        val thumbDimen = array.getDimensionPixelSize(2,
            context.resources.getDimensionPixelSize(R.dimen.timeline_overlay_height))
        effectsView.updateLayoutParams { height = thumbDimen }

        // A single radius, defaulting to 0 for square corners, is shared by the thumbnail row and
        // the effects overlay so their outlines match.
        val thumbnailsCornerRadius = array.getDimension(0, 0f)

        thumbRow.setCornerRadius(thumbnailsCornerRadius)
        effectsView.setCornerRadius(thumbnailsCornerRadius)

        val thumbWidth = StyledDimensions.getPixelSize(context, R.dimen.timeline_editor_thumb_width, array, 4)
        val thumbHeight = StyledDimensions.getPixelSize(context, R.dimen.timeline_editor_thumb_height, array, 3)

        (ContextDrawables.getDrawable(context, thumb) as GradientDrawable).also {
            it.setSize(thumbWidth, thumbHeight)
            it.setColor(ColorStateList.valueOf(ContextColors.getColor(context, thumbCircleColor)))
            seek.thumb = it
        }
        seek.setOnSeekBarChangeListener(seekBarListener)
        // For example, a 24 px thumb gives 12 px of left and right padding on all three views. The
        // thumb centre at either end of the seek bar then lines up with the padded edges of the
        // thumbnails and the overlay.
        val padding = thumbWidth / 2

        for (view in listOf<View>(seek, thumbRow, effectsView)) {
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }

        // Releases the styled attribute array; no attribute may be read after this line.
        array.recycle()
        thumbRow.actionCallback = TimeLineEditorHolder(this)
    }

    // Looks up the inflated child views and fails on the first missing one
    private fun bindViews(): ViewTimelineEditorBinding {
        // missingId is moved forward before each lookup, so the exception names the child that was
        // actually absent: overlay first, then seek bar, then thumbnail row.
        var missingId = R.id.timelineEffectsView
        val effectsView = ChildViewFinder.findChildViewById(this, R.id.timelineEffectsView) as TimelineEffectsView?
        if (effectsView != null) {
            missingId = R.id.timelineSeekBar
            val seek = ChildViewFinder.findChildViewById(this, R.id.timelineSeekBar) as AppCompatSeekBar?
            if (seek != null) {
                missingId = R.id.timelineThumbNailsView
                val thumbRow = ChildViewFinder.findChildViewById(this, R.id.timelineThumbNailsView) as ThumbnailsView?
                if (thumbRow != null) {
                    return ViewTimelineEditorBinding(this, effectsView, seek, thumbRow)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * measuredWidth is trusted only when the view has been laid out and no layout is pending. For
     * example, 1080 px over 27000 ms gives max 1080 and 0.04 px/ms. A zero duration gives a ratio
     * of 0, so every position then maps to progress 0.
     */
    fun setDuration(duration: Int) {
        if (ViewAttachState.isLaidOut(this) && !isLayoutRequested) {
            binding.timelineSeekBar.max = measuredWidth
            this@TimeLineEditorView.duration = duration
            pixelsPerMillisecond = if (duration == 0) 0.0 else measuredWidth.toDouble() / this@TimeLineEditorView.duration
        } else {
            // When the width is not yet final, a TimeLineLayoutListener is registered with the
            // requested duration, and the stored duration and ratio stay unchanged for now.
            addOnLayoutChangeListener(TimeLineLayoutListener(this, duration))
        }
    }

    /**
     * Uses the ratio from the last applied setDuration, and stays at progress 0 before one is
     * applied. With 0.04 px/ms, 13500 ms becomes progress 540; fractional pixels are truncated by
     * toInt.
     */
    fun setProgressPosition(position: Int) {
        progressPosition = position
        val pixelPosition = (position * pixelsPerMillisecond).toInt()
        binding.timelineSeekBar.progress = pixelPosition
    }

    fun setThumbs(thumbs: List<Bitmap>) {
        binding.timelineThumbNailsView.setThumbs(thumbs)
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        binding.timelineThumbNailsView.setThumbsMeta(meta)
    }

    val positionMs: Int
        get() = progressPosition

    val durationMs: Int
        get() = duration

    /**
     * Toggles only the seek bar; the thumbnail row and the overlay are left as they are.
     */
    fun setTimelineClickable(enabled: Boolean) {
        binding.timelineSeekBar.isEnabled = enabled
    }
}

/** A styled dimension of the timeline editor, with the dimension resource as its default. */
private object StyledDimensions {
    /**
     * Uses the styled value at index when one is present, otherwise the pixel size of
     * defaultDimenRes.
     */
    fun getPixelSize(context: Context, defaultDimenRes: Int, array: android.content.res.TypedArray, index: Int): Int =
        array.getDimensionPixelSize(index, context.resources.getDimensionPixelSize(defaultDimenRes))
}
