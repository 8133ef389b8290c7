/*
 * Builds a record button from an inflated layout and styled attributes, and turns clicks into a
 * recording on/off flag. Assigning timerAnimationProvider creates a CounterView through the
 * provider's factory, hooks the shared animatorListener to the provider's timerView and adds the
 * new view as a child. Clicks do nothing until that timer view exists. After that, each click
 * flips recording and reports the new value to callback.
 */
package com.fenriro.sdk.veui.ui.widget.music

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fenriro.sdk.veui.databinding.ViewVoiceRecordingButtonBinding
import com.fenriro.sdk.ve.demo.R
import app.effects.ui.CounterView
import app.ui.setThrottledClickListener
import ui.music.RecordingCallback
import ui.music.VoiceRecordingAnimatorListener
import app.draft.TrackSource
import app.styleables.StyleableAttrs
import app.timeline.RecordingTimerViewFactory
import views.ViewFinder

@SuppressLint("CustomViewStyleable")
class VoiceRecordingButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Created once with the button itself, and attached to the timerView of each provider assigned
     * later.
     */
    private val animatorListener = VoiceRecordingAnimatorListener(this)

    @JvmField val binding: ViewVoiceRecordingButtonBinding

    var callback: RecordingCallback? = null

    @JvmField val iconResId: Int
    @JvmField val backgroundResId: Int
    @JvmField val pauseIconResId: Int
    @JvmField val recordIconResId: Int

    /**
     * Starts false and is changed only by the click handler, so the first handled click reports
     * true.
     */
    @JvmField var recording = false

    var timerAnimationProvider: TrackSource? = null
        set(value) {
            field = value
            // The provider must also be a RecordingTimerViewFactory or the cast throws
            // ClassCastException; assigning null leaves timerAnimationView null.
            timerAnimationView = value?.let {
                (it as RecordingTimerViewFactory).createView(context)
            } as CounterView?
            (field as RecordingTimerViewFactory?)?.timerView?.setAnimatorListener(animatorListener)
            timerAnimationView?.let { addView(it) }
        }

    @JvmField var timerAnimationView: CounterView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_recording_button, this)
        // If the icon cannot be found, construction stops with a NullPointerException that names
        // the missing resource.
        val icon = ViewFinder.findChildViewById(this, R.id.voiceRecordingIcon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.voiceRecordingIcon)
            )
        binding = ViewVoiceRecordingButtonBinding(this, icon)

        // Attributes are read by index, so indices 0 to 5 must match the order of
        // StyleableAttrs.attrIdsSeventeenth.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsSeventeenth)
        // When an attribute is unset, its fallback is used: index 3 falls back to the pause
        // drawable, and indices 0 to 2 fall back to ic_default.
        iconResId = array.getResourceId(2, R.drawable.ic_default)
        backgroundResId = array.getResourceId(0, R.drawable.ic_default)
        pauseIconResId = array.getResourceId(3, R.drawable.ic_player_action_pause)
        recordIconResId = array.getResourceId(1, R.drawable.ic_default)
        // Width is read from index 5 and height from index 4; either one falls back to
        // WRAP_CONTENT when unset.
        val width = array.getDimensionPixelSize(5, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = array.getDimensionPixelSize(4, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every read must come before recycle, because the array is handed back for reuse.
        array.recycle()

        setBackgroundResource(backgroundResId)
        icon.setImageResource(iconResId)

        layoutParams = ViewGroup.LayoutParams(width, height)

        setThrottledClickListener(
            onClick = {
                with (timerAnimationView) {
                    // With no timer view the handler returns early, so recording stays unchanged
                    // and callback is not called.
                    this ?: return@setThrottledClickListener Unit

                    recording = !recording
                    // Reports the state after the flip, for example true on the first handled
                    // click.
                    callback?.onRecordingState(recording)
                }
            }
        )
    }

    companion object {
        /** The state the button is in before any recording; read by VoiceRecordingAnimatorListener. */
        const val DEFAULT_STATE = 0
    }
}
