/*
 * Edits a yes/no poll of one question and two answers and turns it into a PollInteraction effect.
 * setParams copies only non-empty strings into the fields, getParams reads all three back, and
 * bind passes straight to the provider. On attach, the fields get their text watchers, and the
 * answers get a background and diagonal colour gradients on their text paint. Detach removes the
 * watchers. clearState writes default answer strings into empty answers and hides the keyboard on
 * all three fields.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.compat.InteractionController
import app.compat.PollAnswerTextWatcher
import app.editor.MaxLinesTextWatcher
import app.editor.interactions.InteractionErrorCallback
import app.editor.interactions.InteractionOnVideoAppearanceParams
import app.editor.interactions.InteractionOnVideoProvider
import app.editor.interactions.InteractionReadyListener
import app.editor7.EditorEffect
import app.editor7.ParticipantRole
import app.editor7.PollInteraction
import app.util.AppUtils.Companion.updateTextSize
import keyboard.hideKeyboard
import keyboard.showKeyboard
import databinding.ViewInteractionPollBinding
import com.fenriro.sdk.ve.demo.R

internal class PollView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    InteractionController {

    private var userRole: ParticipantRole = ParticipantRole.AUTHOR

    override fun setUserRole(participantRole: ParticipantRole) {
        userRole = participantRole
    }

    @JvmField val binding = ViewInteractionPollBinding.inflate(LayoutInflater.from(context), this, true)

    private val questionWatcher: MaxLinesTextWatcher by lazy(LazyThreadSafetyMode.NONE) {
        // Caps the question at the line count from the interaction_question_lines_limit integer
        // resource.
        MaxLinesTextWatcher(binding.pollQuestionView, resources.getInteger(R.integer.interaction_question_lines_limit))
    }

    private val positiveWatcher: PollAnswerTextWatcher by lazy(LazyThreadSafetyMode.NONE) {
        PollAnswerTextWatcher(binding.pollPositiveEditView)
    }

    private val negativeWatcher: PollAnswerTextWatcher by lazy(LazyThreadSafetyMode.NONE) {
        PollAnswerTextWatcher(binding.pollNegativeEditView)
    }

    /**
     * One drawable instance is set as the background on both answer fields.
     */
    private val answerBackground: Drawable by lazy(LazyThreadSafetyMode.NONE) { GradientDrawable() }

    private val positiveGradient: LinearGradient by lazy(LazyThreadSafetyMode.NONE) {
        // Text size is read only once, when the gradient is first built on attach. Later size
        // changes from updateTextSize do not resize it. For a 48 px text size the gradient runs
        // from (0,0) to (48,48), and CLAMP extends the end colours beyond that square.
        val size = binding.pollPositiveEditView.textSize
        LinearGradient(
            0f, 0f, size, size,
            ContextCompat.getColor(context, android.R.color.holo_green_light),
            ContextCompat.getColor(context, android.R.color.holo_green_dark),
            Shader.TileMode.CLAMP
        )
    }

    private val negativeGradient: LinearGradient by lazy(LazyThreadSafetyMode.NONE) {
        val size = binding.pollNegativeEditView.textSize
        LinearGradient(
            0f, 0f, size, size,
            ContextCompat.getColor(context, android.R.color.holo_red_light),
            ContextCompat.getColor(context, android.R.color.holo_red_dark),
            Shader.TileMode.CLAMP
        )
    }

    override fun setAppearanceParams(params: InteractionOnVideoAppearanceParams) = Unit

    override fun setOnInteractionReadyListener(listener: InteractionReadyListener) {
    }

    override fun setParams(value: EditorEffect) {
        when (value) {
            is PollInteraction -> setupViewWithParams(value)
        }
    }

    private fun setupViewWithParams(interaction: PollInteraction) {
        // Empty strings are skipped, so a field keeps its current text or hint instead of being
        // cleared.
        interaction.question.takeIf { it.isNotEmpty() }?.let { binding.pollQuestionView.setText(it) }
        interaction.positiveAnswer.takeIf { it.isNotEmpty() }?.let {
            binding.pollPositiveEditView.setText(it)
            // Answers are also resized for their new text, but the question is not.
            updateTextSize(binding.pollPositiveEditView, it)
        }
        interaction.negativeAnswer.takeIf { it.isNotEmpty() }?.let {
            binding.pollNegativeEditView.setText(it)
            updateTextSize(binding.pollNegativeEditView, it)
        }
    }

    override fun start() {
        binding.pollPositiveEditView.showKeyboard()
        binding.pollNegativeEditView.showKeyboard()
        binding.pollQuestionView.showKeyboard()
    }

    override fun bind(provider: InteractionOnVideoProvider, errorCallback: InteractionErrorCallback) {
        // No content check is made, so even empty fields reach the provider.
        provider()
    }

    override fun clearState() = with(binding) {
        // Empty answers get the hint strings as real text, so getParams after clearState returns
        // no empty answer.
        if (pollPositiveEditView.text.isNullOrEmpty()) {
            pollPositiveEditView.setText(context.getString(R.string.interaction_poll_positive_hint))
        }
        if (pollNegativeEditView.text.isNullOrEmpty()) {
            pollNegativeEditView.setText(context.getString(R.string.interaction_poll_negative_hint))
        }
        pollQuestionView.hideKeyboard()
        pollPositiveEditView.hideKeyboard()
        pollNegativeEditView.hideKeyboard()
    }

    override fun getParams(): EditorEffect {
        return PollInteraction(
            binding.pollQuestionView.text.toString(),
            binding.pollPositiveEditView.text.toString(),
            binding.pollNegativeEditView.text.toString()
        )
    }

    /**
     * Expression body over with(binding). The trailing Unit makes the block's value match the Unit
     * return type, because the last apply yields an EditText.
     */
    override fun onAttachedToWindow() = with(binding) {
        super.onAttachedToWindow()

        pollQuestionView.addTextChangedListener(questionWatcher)

        pollPositiveEditView.apply {
            addTextChangedListener(positiveWatcher)
            background = answerBackground
            paint.shader = positiveGradient.apply {
                // setRotate replaces the matrix rather than adding to it. Repeated attaches
                // therefore keep the gradient at 45 degrees instead of turning it further.
                setLocalMatrix(Matrix().apply { setRotate(45.0f) })
            }
        }
        pollNegativeEditView.apply {
            addTextChangedListener(negativeWatcher)
            background = answerBackground
            paint.shader = negativeGradient.apply {
                setLocalMatrix(Matrix().apply { setRotate(45.0f) })
            }
        }
        Unit
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pollQuestionView.removeTextChangedListener(questionWatcher)
        binding.pollPositiveEditView.removeTextChangedListener(positiveWatcher)
        binding.pollNegativeEditView.removeTextChangedListener(negativeWatcher)
    }
}
