/*
 * Edits a question overlay whose editable field depends on the participant role: the author edits
 * the question and a watcher edits the answer. setParams loads the question text, tells the ready
 * listener whether there is text, and applies any stored appearance. getParams returns the
 * question text with the last applied appearance. applyStyle recolours the container gradient and
 * both fields, and setAppearanceParams routes it through a short animation. The role should be set
 * before the view is attached, because the watcher is built around the field chosen on first
 * attach.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import animation.playAnimatorsTogether
import app.compat.InteractionController
import app.compat.QuestionTextWatcher
import app.editor.interactions.Gradient
import app.editor.interactions.InteractionErrorCallback
import app.editor.interactions.InteractionOnVideoAppearanceParams
import app.editor.interactions.InteractionOnVideoFragment
import app.editor.interactions.InteractionOnVideoProvider
import app.editor.interactions.InteractionReadyListener
import app.editor.interactions.Solid
import app.editor7.EditorEffect
import app.editor7.ParticipantRole
import app.editor7.QuestionInteraction
import keyboard.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.a0_2
import databinding.ViewInteractionQuestionBinding
import com.fenriro.sdk.ve.demo.R

internal class QuestionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0),
    InteractionController {

    private var userRole: ParticipantRole = ParticipantRole.AUTHOR

    override fun setUserRole(participantRole: ParticipantRole) {
        userRole = participantRole
    }
    private val binding = ViewInteractionQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazily built on first attach around whichever field editableView returns at that moment. On
     * detach it is removed from whatever editableView returns then.
     */
    private val limitedTextWatcher by lazy { QuestionTextWatcher(this, editableView, resources.getInteger(R.integer.interaction_question_lines_limit)) }

    private val editableView: EditText
        get() = when (userRole) {
            ParticipantRole.WATCHER -> binding.answerEditView
            ParticipantRole.AUTHOR -> binding.questionEditView
        }

    var readyListener: InteractionReadyListener? = null
    private var params: InteractionOnVideoAppearanceParams? = null

    private fun setupViewWithParams(interaction: QuestionInteraction) {
        binding.questionEditView.setText(interaction.question)
        // Any non-empty question, even a single space, counts as having symbols. The cast expects
        // the listener, when one is set, to be an InteractionOnVideoFragment.
        val hasSymbols = interaction.question.isNotEmpty()
        (readyListener as InteractionOnVideoFragment?)?.updateDoneButtonAlpha(hasSymbols)

        interaction.appearance?.let { applyStyle(it) }
    }

    override fun start() {
        editableView.showKeyboard()
    }

    override fun bind(provider: InteractionOnVideoProvider, errorCallback: InteractionErrorCallback) {
        // Checks the field for the current role, so a watcher with an empty answer gets the
        // no-question error.
        if (editableView.text.isNullOrEmpty()) {
            errorCallback(context.getString(R.string.interaction_err_no_question))
        } else {
            provider()
        }
    }

    override fun clearState() {
        editableView.hideKeyboard()
    }

    fun applyStyle(params: InteractionOnVideoAppearanceParams) {
        // Solid feeds its one colour as both ends, which gives a flat two-stop gradient. Any other
        // type throws IllegalStateException. The background is mutated before it is recoloured,
        // and it must be a GradientDrawable or the cast fails.
        val (startColor, endColor) = when (val bgType = params.bgType) {
            is Gradient -> bgType.startColorResId to bgType.endColorResId
            is Solid -> bgType.colorResId to bgType.colorResId
            else -> error("Unknown background type: $bgType")
        }

        (background.mutate() as GradientDrawable).colors =
                intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor))

        binding.questionEditView.apply {
            setTextColor(ContextCompat.getColor(context, params.textColor))
            setHintTextColor(ContextCompat.getColor(context, params.hintTextColor))
        }

        // The answer field's own background is mutated and filled with answerBgColor, and its text
        // colour is left unchanged.
        binding.answerEditView.apply {
            (background.mutate() as GradientDrawable).setColor(ContextCompat.getColor(context, params.answerBgColor))
            setHintTextColor(ContextCompat.getColor(context, params.hintTextColor))
        }

        // Stored last, so a throw earlier in the method leaves the previous appearance in place
        // for getParams.
        this.params = params
    }

    override fun setOnInteractionReadyListener(listener: InteractionReadyListener) {
        readyListener = listener
    }

    override fun setParams(value: EditorEffect) {
        when (value) {
            is QuestionInteraction -> setupViewWithParams(value)
        }
    }

    override fun getParams(): EditorEffect {
        // Always reads the question field, even for a watcher. params is null until a style has
        // been applied.
        return QuestionInteraction(binding.questionEditView.text.toString(), this.params)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editableView.addTextChangedListener(limitedTextWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editableView.removeTextChangedListener(limitedTextWatcher)
        clearAnimation()
        readyListener = null
    }

    override fun setAppearanceParams(params: InteractionOnVideoAppearanceParams) {
        clearAnimation()
        // The new style is applied from a callback of this 150 ms animation rather than directly.
        // Params and colours change only when that callback runs.
        arrayOf(a0_2.R(this, 0.9f)).playAnimatorsTogether(
            150L,
            {},
            { applyStyle(params) },
            {}
        )
    }

    companion object {
        const val defaultValue: Int = 0

        /** The field the current role edits (the lazy watcher's lambda reads it). */
        @JvmStatic
        fun editableViewOf(view: QuestionView): EditText = view.editableView
    }
}
