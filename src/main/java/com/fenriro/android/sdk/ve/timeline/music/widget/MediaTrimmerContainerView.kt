/*
 * Wraps a MediaTrimmerView together with a sound-wave view and a position label, all inflated from
 * one layout, and exposes the trimmer's state and setters through this container. Trim events from
 * the inner trimmer pass through a forwarding listener installed in init. That listener reads
 * trimmerChangeListener at the moment of each event, so the outer listener can be set or replaced
 * at any time after construction.
 */
package com.fenriro.android.sdk.ve.timeline.music.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBindings

import c4.TimeMsPerPixelProperty
import c4.TrimmerCursorChangeListener

import com.fenriro.sdk.ve.demo.R

import x3.ViewMediaTrimmerContainerBinding

class MediaTrimmerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * Assigned once in init after all three child views are found, so the getters and setters
     * below may rely on it.
     */
    private val binding: ViewMediaTrimmerContainerBinding

    /**
     * Read live from the inner trimmer: MODE_NONE while no gesture is in progress, another mode
     * while a handle or the cursor is being dragged.
     */
    val mode: Int
        get() = binding.mediaTrimmerView.mode

    val playerPositionProgress: Float
        get() = binding.mediaTrimmerView.playerPositionProgress

    /**
     * Trim range as 0–100 percentages of the content width; for example, trimStart 100 and trimEnd
     * 300 on a 400 px area give Range(25, 75).
     */
    val rangePositionsProgress: Range<Float>
        get() = binding.mediaTrimmerView.rangePositionsProgress

    /**
     * Receives the range and pointer events forwarded from the inner trimmer; null simply drops
     * them.
     */
    var trimmerChangeListener: TimeMsPerPixelProperty? = null

    var trimmerFlag: Boolean = false

    init {
        // Inflates into this FrameLayout itself, so the three views looked up next must be direct
        // or nested children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_media_trimmer_container, this)
        // Each lookup throws with the resource name if the inflated layout lacks that ID, so a
        // layout mismatch fails at construction rather than later.
        val soundWaveView = ViewBindings.findChildViewById<SoundWaveView>(this, R.id.audioSoundWaveView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.audioSoundWaveView)
            )
        val trimmerPositionTextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.audioTrimmerPositionTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.audioTrimmerPositionTextView)
                )
        val mediaTrimmerView = ViewBindings.findChildViewById<MediaTrimmerView>(this, R.id.mediaTrimmerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.mediaTrimmerView)
            )

        binding = ViewMediaTrimmerContainerBinding(
            this,
            soundWaveView,
            trimmerPositionTextView,
            mediaTrimmerView,
        )

        // The forwarding object is installed once, and each call checks trimmerChangeListener at
        // call time. Events raised before any listener is set are silently discarded.
        mediaTrimmerView.onTrimmerChangeListener = object : TimeMsPerPixelProperty {
            override fun onRangeChanged(progressRange: Range<Float>, fromUser: Boolean) {
                trimmerChangeListener?.run {
                    onRangeChanged(progressRange, fromUser)
                }
            }

            override fun onStartPointerPressed() {
                trimmerChangeListener?.onStartPointerPressed()
            }

            override fun onEndPointerPressed() {
                trimmerChangeListener?.onEndPointerPressed()
            }

            override fun onStartPointerReleased() {
                trimmerChangeListener?.onStartPointerReleased()
            }

            override fun onEndPointerReleased() {
                trimmerChangeListener?.onEndPointerReleased()
            }
        }
    }

    fun setCustomBackground(@DrawableRes resId: Int) {
        binding.audioSoundWaveView.setBackgroundResource(resId)
    }

    /**
     * Same effect as assigning trimmerChangeListener; the forwarder picks up the new listener on
     * its next event.
     */
    fun setOnTrimmerChangeListener(listener: TimeMsPerPixelProperty) {
        trimmerChangeListener = listener
    }

    /**
     * Unlike range events, cursor events go straight to the inner view with no forwarding; the
     * inner view casts this listener to TrimmerCursorChangeHandler.
     */
    fun setOnTrimmerCursorChangeListener(listener: TrimmerCursorChangeListener) {
        binding.mediaTrimmerView.onTrimmerCursorChangeListener = listener
    }

    /**
     * Takes a 0–1 ratio, not a percentage, and is ignored while a drag is in progress.
     */
    fun setPlayerPositionRatio(positionRatio: Float) {
        binding.mediaTrimmerView.setPlayerPosition(positionRatio)
    }

    fun setTrimPointersVisible(visible: Boolean) {
        binding.mediaTrimmerView.trimPointersVisible = visible
    }

    fun setTrimmerPositionCoordinates(yPosition: Float) {
        binding.audioTrimmerPositionTextView.y = yPosition
    }

    /**
     * A null text hides the label with GONE, so it also stops taking layout space; any non-null
     * text, including an empty one, shows it again.
     */
    fun setTrimmerPositionText(text: String?) {
        binding.audioTrimmerPositionTextView.apply {
            this.text = text
            visibility = if (text == null) View.GONE else VISIBLE
        }
    }

}
