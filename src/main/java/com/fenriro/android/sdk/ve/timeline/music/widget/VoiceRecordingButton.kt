/*
 * Builds a recording button from an inflated layout and switches between idle and recording each
 * time the block passed to c_2.x0 runs. Starting calls the callback's startRecording, shows the
 * pause icon and starts the timer if there is one; stopping undoes each of these steps. A timer
 * view exists only after timerAnimationProvider is assigned, and that assignment also adds the
 * view as a child of the button.
 */
package com.fenriro.android.sdk.ve.timeline.music.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.c_2
import databinding.ViewVoiceRecordingButtonBinding
import provider.TimerAnimationProvider
import recording.RecordingAnimatorListener
import recording.VoiceRecordingCallback
import timer.TimerView

/**
 * The styleable read below is named VoiceRecordingView, not after this class, which this lint
 * check would otherwise flag.
 */
@SuppressLint("CustomViewStyleable")
class VoiceRecordingButton(
    context: Context,
    set: AttributeSet?
) : FrameLayout(context, set, 0) {

    private val iconHolder: ViewVoiceRecordingButtonBinding
    private val idleIconRes: Int
    private val disabledIconRes: Int
    private val pauseIconRes: Int
    private val backgroundRes: Int
    private var timerView: TimerView? = null
    var callback: VoiceRecordingCallback? = null
    /**
     * Setting this from outside changes neither the icon nor the timer.
     */
    var recording = false
    var timerAnimationProvider: TimerAnimationProvider? = null
        set(value) {
            field = value
            // A null result passes the nullable cast and adds no child, but a non-null view of any
            // other type throws ClassCastException.
            timerView = value?.createView(context) as TimerView?

            timerAnimationProvider
                ?.timerView
                ?.setAnimatorListener(animatorListener)
            timerView?.let { addView(it) }
        }

    private val animatorListener = RecordingAnimatorListener(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_recording_button, this)
        iconHolder = ViewVoiceRecordingButtonBinding.bind(this)
        // Drawable ids fall back to R resources when an attribute is absent, and width and height
        // fall back to WRAP_CONTENT.
        val typedArray = context.obtainStyledAttributes(set, R.styleable.VoiceRecordingView)
        idleIconRes =
            typedArray.getResourceId(2, R.drawable.ic_default)
        backgroundRes =
            typedArray.getResourceId(0, R.drawable.ic_default)
        pauseIconRes =
            typedArray.getResourceId(3, R.drawable.ic_player_action_pause)
        disabledIconRes =
            typedArray.getResourceId(1, R.drawable.ic_default)
        val width = typedArray.getDimensionPixelSize(5, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = typedArray.getDimensionPixelSize(4, ViewGroup.LayoutParams.WRAP_CONTENT)
        typedArray.recycle()

        setBackgroundResource(backgroundRes)
        iconHolder.voiceRecordingIcon.setImageResource(idleIconRes)
        layoutParams = ViewGroup.LayoutParams(width, height)

        c_2.x0(this, 3) {
            // The flag flips only after the callback, icon and timer have been updated, so if the
            // callback throws, the button keeps its state and the next run takes the same branch.
            if (recording) {
                callback?.stopRecording()
                iconHolder.voiceRecordingIcon.setImageResource(idleIconRes)
                timerView?.stopTimer()
                recording = false
            } else {
                callback?.startRecording()
                iconHolder.voiceRecordingIcon.setImageResource(pauseIconRes)
                timerView?.startTimer()
                recording = true
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
