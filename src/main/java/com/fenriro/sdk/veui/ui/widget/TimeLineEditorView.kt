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
import androidx.appcompat.widget.y_2
import androidx.core.view.updateLayoutParams

import app.compat.TimeLineEditorHolder
import app.compat.TimeLineLayoutListener
import timeline.TimelineActionCallback

import app.editor2.SeekBarListener

import app.styleables.StyleableAttrs

import app.editor7.TimeLineEntryPosition

import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta

import contextres.ContextColors
import contextres.ContextDrawables

import styling.StyledDimensions

import ui.bindings.DialogTitleBinding

import viewlookup.ChildViewFinder

import viewutil.ViewAttachState

import java.util.Stack

class TimeLineEditorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var duration = 0
    private var progressPosition = 0

    private val effectsStack = y_2(22)

    var actionCallback: TimelineActionCallback? = null

    // Seek bar pixels per millisecond of the timeline duration
    private var pixelsPerMillisecond = 0.0

    var effectsHistory: Stack<ArrayList<TimeLineEntryPosition>>
        @Suppress("UNCHECKED_CAST")
        get() = effectsStack.y as Stack<ArrayList<TimeLineEntryPosition>>
        set(value) {
            // Replacing the history also pushes the stack's current entries into the effects view,
            // so it redraws at once.
            effectsStack.y = value
            (binding.firstView as TimelineEffectsView).effectsList = effectsStack.V()
        }

    private val seekBarListener = SeekBarListener(5, this)

    private val binding: DialogTitleBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timeline_editor, this)
        binding = bindViews()
        val effectsView = binding.firstView as TimelineEffectsView
        val seek = binding.secondView as AppCompatSeekBar
        val thumbRow = binding.thirdView as ThumbnailsView

        // Lets children draw outside their own bounds.
        clipChildren = false
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsEleventh)
        val thumb = array.getResourceId(6, R.drawable.ic_editor_thumb)
        val thumbCircleColor = array.getResourceId(7, android.R.color.white)

        val overlayHeight = StyledDimensions.getPixelSize(context, R.dimen.timeline_overlay_height, array, 5)
        thumbRow.updateLayoutParams { height = overlayHeight }

        effectsView.alpha = array.getFloat(1, 1f)

        // Falls back to the same dimension as the thumbnail row's default height.
        val thumbDimen = array.getDimensionPixelSize(2,
            context.resources.getDimensionPixelSize(R.dimen.timeline_overlay_height))
        effectsView.updateLayoutParams { height = thumbDimen }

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
        // The same horizontal padding on the seek bar, thumbnail row and effects view keeps their
        // content edges aligned with each other.
        val padding = thumbWidth / 2

        for (view in listOf<View>(seek, thumbRow, effectsView)) {
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }

        // Every read from the styled attributes happens above this line. The array must not be
        // used after recycling.
        array.recycle()
        thumbRow.setActionCallback(TimeLineEditorHolder(this))
    }

    // Looks up the inflated child views and fails on the first missing one
    private fun bindViews(): DialogTitleBinding {
        // Holds the ID currently being looked up, so the exception names the first view that is
        // absent.
        var missingId = R.id.timelineEffectsView
        val effectsView = ChildViewFinder.findChildViewById(this, R.id.timelineEffectsView) as TimelineEffectsView?
        if (effectsView != null) {
            missingId = R.id.timelineSeekBar
            val seek = ChildViewFinder.findChildViewById(this, R.id.timelineSeekBar) as AppCompatSeekBar?
            if (seek != null) {
                missingId = R.id.timelineThumbNailsView
                val thumbRow = ChildViewFinder.findChildViewById(this, R.id.timelineThumbNailsView) as ThumbnailsView?
                if (thumbRow != null) {
                    return DialogTitleBinding(this, effectsView, seek, thumbRow, 15)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun setDuration(duration: Int) {
        // The measured width is only valid after a completed layout. Until then, the duration is
        // handed to a layout change listener instead of being applied now.
        if (ViewAttachState.isLaidOut(this) && !isLayoutRequested) {
            (binding.secondView as AppCompatSeekBar).max = measuredWidth
            this@TimeLineEditorView.duration = duration
            // Seek bar max equals the measured width, so this is pixels per millisecond. For
            // example, 1000 px over 20000 ms gives 0.05. A zero duration gives 0.0 rather than
            // dividing by zero, so every position then maps to pixel 0.
            pixelsPerMillisecond = if (duration == 0) 0.0 else measuredWidth.toDouble() / this@TimeLineEditorView.duration
        } else {
            addOnLayoutChangeListener(TimeLineLayoutListener(this, duration))
        }
    }

    fun setProgressPosition(position: Int) {
        progressPosition = position
        // Truncates toward zero. At 0.05 px/ms, position 5000 gives progress 250. Before a
        // duration is applied the ratio is 0, so progress stays 0.
        val pixelPosition = (position * pixelsPerMillisecond).toInt()
        (binding.secondView as AppCompatSeekBar).progress = pixelPosition
    }

    fun setThumbs(thumbs: List<Bitmap>) {
        (binding.thirdView as ThumbnailsView).setThumbs(thumbs)
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        (binding.thirdView as ThumbnailsView).setThumbsMeta(meta)
    }

    fun setTimelineClickable(enabled: Boolean) {
        (binding.secondView as AppCompatSeekBar).isEnabled = enabled
    }
}
