/*
 * Wraps a MediaTrimmerView together with a sound wave view and a floating position label, all
 * inflated from one layout. Player position, range and mode are read straight from the trimmer on
 * every access, and most setters forward directly to a child view. The trimmer's change listener
 * is a CallbackDispatcher bound to this container, while the outside listener is kept here in
 * trimmerChangeListener. The label is shown only while it has text and is moved horizontally by
 * setTrimmerPositionCoordinates.
 */
package com.fenriro.sdk.veui.ui.widget.music

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible

import app.gesture.CallbackDispatcher

import com.fenriro.sdk.ve.demo.R

import com.fenriro.sdk.veui.databinding.ViewMediaTrimmerContainerBinding

import ui.music.OnTrimmerChangeListener
import ui.music.OnTrimmerCursorChangeListener

import androidx.viewbinding.ViewBindings as ChildViewFinder

class MediaTrimmerContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Nothing is cached here; each read goes to the trimmer view, so the value is always its
     * current state.
     */
    val playerPositionProgress: Float
        get() = binding.mediaTrimmerView.playerPositionProgress

    val rangePositionsProgress: Range<Float>
        get() = binding.mediaTrimmerView.rangePositionsProgress

    val mode: Int
        get() = binding.mediaTrimmerView.mode

    private var trimPointersVisible = false

    var trimmerChangeListener: OnTrimmerChangeListener? = null

    val binding: ViewMediaTrimmerContainerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_trimmer_container, this)
        binding = bindViews()
        // This must run after bindViews, since it needs the trimmer child; the trimmer reports
        // changes to this container through the dispatcher.
        binding.mediaTrimmerView.onTrimmerChangeListener = CallbackDispatcher(1, this)
    }

    // Looks up the inflated child views and fails on the first missing one
    private fun bindViews(): ViewMediaTrimmerContainerBinding {
        // missingId is moved forward before each lookup, so the exception names the absent child
        // in order: sound wave, label, then trimmer.
        var missingId = R.id.audioSoundWaveView
        val soundWaveView = ChildViewFinder.findChildViewById(this, R.id.audioSoundWaveView) as SoundWaveView?
        if (soundWaveView != null) {
            missingId = R.id.audioTrimmerPositionTextView
            val positionTextView = ChildViewFinder.findChildViewById(this, R.id.audioTrimmerPositionTextView) as TextView?
            if (positionTextView != null) {
                missingId = R.id.mediaTrimmerView
                val trimmerView = ChildViewFinder.findChildViewById(this, R.id.mediaTrimmerView) as MediaTrimmerView?
                if (trimmerView != null) {
                    return ViewMediaTrimmerContainerBinding(this, soundWaveView, positionTextView, trimmerView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun setPlayerPositionRatio(positionPer: Float) {
        // The ratio is passed through unchanged, and the trimmer defines its valid range.
        binding.mediaTrimmerView.setPlayerPosition(positionPer)
    }

    fun setCustomBackground(backgroundRes: Int) {
        // The background goes on the sound wave view, not on this container.
        binding.audioSoundWaveView.setBackgroundResource(backgroundRes)
    }

    fun setOnTrimmerChangeListener(onTrimmerChangeListener: OnTrimmerChangeListener) {
        // Has the same effect as assigning trimmerChangeListener directly, and replaces any
        // earlier listener.
        this.trimmerChangeListener = onTrimmerChangeListener
    }

    fun setTrimPointersVisible(isVisible: Boolean) {
        // Visibility is owned by the trimmer view; this call only forwards the flag.
        binding.mediaTrimmerView.trimPointersVisible = isVisible
    }

    fun setOnTrimmerCursorChangeListener(listener: OnTrimmerCursorChangeListener) {
        binding.mediaTrimmerView.onTrimmerCursorChangeListener = listener
    }

    /**
     * A null text hides the label. An empty string still leaves it visible.
     */
    fun setTrimmerPositionText(text: String?) {
        binding.audioTrimmerPositionTextView.text = text
        binding.audioTrimmerPositionTextView.isVisible = text != null
    }

    /**
     * Setting x makes View adjust translationX from its layout position, so left is taken in this
     * container's coordinates.
     */
    fun setTrimmerPositionCoordinates(left: Float) {
        binding.audioTrimmerPositionTextView.x = left
    }

}
