/*
 * Builds a three-button playback bar by inflating a layout into itself and looking up the cancel,
 * done and play image views. A missing view aborts construction with a NullPointerException naming
 * the resource. Each button's throttled click listener reads callback when the click happens, so
 * the callback can be assigned or replaced at any time after construction. While it is null,
 * clicks are ignored. The visibility setters use INVISIBLE rather than GONE, so hidden buttons
 * keep their space in the RelativeLayout.
 */
package com.fenriro.sdk.veui.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.editor.PlaybackCallback
import app.styleables.StyleableAttrs
import app.util.setThrottledClickListener
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.ViewPlaybackControllerBinding
import views.ViewFinder as ViewLookup

@SuppressLint("CustomViewStyleable")
class PlaybackControllerView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    val binding: ViewPlaybackControllerBinding

    var callback: PlaybackCallback? = null

    init {
        // Inflating with this as root attaches the children directly, and the lookups below depend
        // on that.
        LayoutInflater.from(context).inflate(R.layout.view_playback_controller, this)
        val cancelButton =
            ViewLookup.findChildViewById(this, R.id.playbackControllerCancelButton) as AppCompatImageView?
                ?: throw missingViewError(R.id.playbackControllerCancelButton)
        val doneButton =
            ViewLookup.findChildViewById(this, R.id.playbackControllerDoneButton) as AppCompatImageView?
                ?: throw missingViewError(R.id.playbackControllerDoneButton)
        val playButton =
            ViewLookup.findChildViewById(this, R.id.playbackControllerPlayButton) as AppCompatImageView?
                ?: throw missingViewError(R.id.playbackControllerPlayButton)
        // The binding is assigned exactly once here, after all three lookups succeed, so its
        // button references are never null.
        binding = ViewPlaybackControllerBinding(this, cancelButton, doneButton, playButton)
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsEighth).recycle()

        binding.playbackControllerPlayButton.apply {
            isActivated = false
            // The lambda forwards the clicked view itself, so one callback can tell which button
            // was pressed.
            setThrottledClickListener(3) { v -> callback?.playButtonClicked(v) }
        }
        cancelButton.setThrottledClickListener(3) { v -> callback?.cancelButtonClicked(v) }
        doneButton.setThrottledClickListener(3) { v -> callback?.doneButtonClicked(v) }
    }

    private fun missingViewError(id: Int) =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun setDoneButtonVisible(visible: Boolean) {
        // INVISIBLE hides the button but keeps its layout slot, so sibling views positioned
        // relative to it do not move.
        binding.playbackControllerDoneButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setPlayButtonVisible(visible: Boolean) {
        binding.playbackControllerPlayButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
