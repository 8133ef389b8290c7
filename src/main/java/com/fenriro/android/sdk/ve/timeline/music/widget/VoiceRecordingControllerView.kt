/*
 * A compound view that inflates the voice-recording controls layout, styles it with a controls
 * template picked by an XML attribute, and passes debounced taps on its close, done and reset
 * buttons to an optional callback. Inflation, template lookup and click wiring happen once in
 * init. After that the host sets callback and shows or hides the done and reset buttons.
 */
package com.fenriro.android.sdk.ve.timeline.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenriro.sdk.ve.demo.R

import com.fenriro.sdk.controls.applyControlsTemplate
import com.fenriro.sdk.controls.template.ControlsTemplate
import com.fenriro.sdk.core.ui.doWithDebounce
import com.fenriro.sdk.core.ui.ext.layoutInflater

import kotlinx.android.synthetic.main.view_voice_recording_controller.view.*

class VoiceRecordingControllerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    var callback: Callback? = null

    init {
        context.layoutInflater.inflate(R.layout.view_voice_recording_controller, this)
        val attr = context.obtainStyledAttributes(attrs, R.styleable.VoiceRecordingControllerView)
        // The attribute at index 0 selects the controls template
        val styleId = attr.getInt(0, 0)
        // first throws if no ControlsTemplate has this id, and an absent attribute reads as 0.
        val templateEnum =
            ControlsTemplate.values().first { it.id == styleId }
        applyControlsTemplate(
            this,
            templateEnum,
            voiceRecordingControllerCloseButton.id,
            voiceRecordingControllerDoneButton.id,
            intArrayOf(
                voiceRecordingControllerCloseButton.id,
                voiceRecordingControllerResetButton.id,
                voiceRecordingControllerDoneButton.id
            )
        )
        // The typed array is released only after the template id has been read from it.
        attr.recycle()

        // Taps made while callback is null are dropped.
        voiceRecordingControllerCloseButton.doWithDebounce {
            callback?.cancel()
        }
        voiceRecordingControllerDoneButton.doWithDebounce {
            callback?.confirm()
        }
        voiceRecordingControllerResetButton.doWithDebounce {
            callback?.reset()
        }
    }

    // INVISIBLE keeps the button's space in the layout, so the other buttons don't move when it
    // hides.
    fun setDoneButtonVisible(isVisible: Boolean) {
        voiceRecordingControllerDoneButton.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setResetButtonVisible(isVisible: Boolean) {
        voiceRecordingControllerResetButton.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    interface Callback {
        fun cancel()
        fun confirm()
        fun reset()
    }
}
