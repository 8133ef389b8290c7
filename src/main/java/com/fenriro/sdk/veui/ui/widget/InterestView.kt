/*
 * Edits a single interest text in an overlay and turns it into an InterestInteraction effect.
 * setParams fills the field from an existing effect and getParams reads it back. bind refuses to
 * call the provider while the field is empty. Attaching captures the layout's hint once and hooks
 * the text watcher. Detaching unhooks the watcher and drops both listeners, so they must be set
 * again after the view is reattached.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.compat.InteractionController
import app.compat.InterestTextWatcher
import app.editor.interactions.InteractionErrorCallback
import app.editor.interactions.InteractionOnVideoAppearanceParams
import app.editor.interactions.InteractionOnVideoProvider
import app.editor.interactions.InteractionReadyListener
import app.editor.interactions.QueryListener
import app.editor7.EditorEffect
import app.editor7.InterestData
import app.editor7.InterestInteraction
import app.editor7.ParticipantRole
import keyboard.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.a0_2
import databinding.ViewInteractionInterestBinding
import com.fenriro.sdk.ve.demo.R

internal class InterestView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), InteractionController {

    private var userRole: ParticipantRole = ParticipantRole.AUTHOR

    override fun setUserRole(participantRole: ParticipantRole) {
        userRole = participantRole
    }
    @JvmField val binding = ViewInteractionInterestBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first attach and then kept, so the same watcher instance is added on attach and
     * removed on detach. It receives this view along with the field.
     */
    private val textWatcher by lazy(LazyThreadSafetyMode.NONE) { InterestTextWatcher(this, binding.interestEditView) }

    private inline val editView
        get() = binding.interestEditView

    /**
     * Taken from the field on first attach. updateHint reads it, so calling updateHint before the
     * view has ever been attached throws.
     */
    private lateinit var initialHint: CharSequence
    @JvmField var readyListener: InteractionReadyListener? = null
    @JvmField var queryListener: QueryListener? = null

    private fun setupWithParams(interaction: InterestInteraction) {
        editView.apply {
            setText(interaction.interestData.interest)
            a0_2.b(this, interaction.interestData.interest)
            invalidate()
        }
    }

    override fun start() {
        editView.showKeyboard()
    }

    override fun bind(provider: InteractionOnVideoProvider, errorCallback: InteractionErrorCallback) {
        // An empty field reports the interest error string and skips the provider. Any text, even
        // spaces, passes.
        if (binding.interestEditView.text.isNullOrEmpty()) {
            errorCallback.invoke(context.getString(R.string.interaction_interest_err))
        } else {
            provider()
        }
    }

    override fun clearState() {
        editView.hideKeyboard()
    }

    override fun setOnInteractionReadyListener(listener: InteractionReadyListener) {
        readyListener = listener
    }

    override fun setAppearanceParams(params: InteractionOnVideoAppearanceParams) = Unit

    override fun setParams(value: EditorEffect) {
        when (value) {
            is InterestInteraction -> setupWithParams(value)
        }
    }

    fun updateHint() {
        // The hint shows only while the field is empty. For example, text "" gives initialHint and
        // text "a" gives an empty hint.
        binding.interestEditView.hint = if (editView.text.isNullOrEmpty()) initialHint else ""
    }

    override fun getParams(): EditorEffect {
        return InterestInteraction(InterestData(editView.text.toString()))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard is needed because updateHint may already have blanked the hint. Capturing it
        // again on a later attach would store "" and lose the original.
        if (!::initialHint.isInitialized) initialHint = editView.hint
        updateHint()
        editView.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editView.removeTextChangedListener(textWatcher)
        // Listeners are cleared on detach, so callers must set them again after reattaching.
        queryListener = null
        readyListener = null
    }

    fun setQueryListener(listener: QueryListener) {
        queryListener = listener
    }
}
