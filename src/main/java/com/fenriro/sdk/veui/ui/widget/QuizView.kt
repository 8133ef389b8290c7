/*
 * A LinearLayout that edits a quiz: a question field above a list of answers held by
 * QuizAnswerAdapter, driven by the host through InteractionController. setParams hands a
 * QuizEffect to setupViewWithParams, which applies colours, fills the answer list and the
 * question, then reports readiness. getParams rebuilds a QuizEffect from the field, the adapter's
 * active answers and the last applied appearance. bind and notifyValidity both require a non-empty
 * question and at least two active answers. The adapter, id counter, popup and text watcher are
 * created lazily on first use, and the companion's static accessors hand them to the helper
 * classes.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager

import animation.playAnimatorsTogether

import com.fenriro.sdk.ve.demo.R

import databinding.ViewInteractionQuizBinding

import app.editor7.EditorEffect
import app.editor7.ParticipantRole
import app.editor7.QuizData
import app.editor7.QuizEffect

import keyboard.hideKeyboard
import keyboard.showKeyboard

import ids.IdProvider
import app.compat.QuizPopupTask
import app.compat.QuizViewTask

import app.editor.interactions.AnswerViewHolder
import app.editor.interactions.Gradient
import app.editor.interactions.InteractionErrorCallback
import app.editor.interactions.InteractionOnVideoAppearanceParams
import app.editor.interactions.InteractionReadyListener
import app.editor.interactions.InteractionOnVideoProvider as InteractionSuccessCallback
import app.editor.interactions.QuizAnswerAdapter
import app.editor.interactions.QuizParams
import app.editor.interactions.Solid

import kotlinx.coroutines.a0_2

import app.compat.IdCounter
import app.compat.InteractionController
import app.compat.QuizItemAnimator
import app.compat.QuizQuestionTextWatcher

class QuizView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), InteractionController {

    /**
     * Assigned once in init from the inflated view_interaction_quiz layout. That layout is
     * inflated without attaching and then added explicitly as a child.
     */
    @JvmField val binding: ViewInteractionQuizBinding

    /**
     * Defaults to AUTHOR; start reads it to choose between showing the keyboard and disabling the
     * question field.
     */
    private var userRole: ParticipantRole = ParticipantRole.AUTHOR

    override fun setUserRole(participantRole: ParticipantRole) {
        userRole = participantRole
    }

    /**
     * Only getActiveAnswers is saved, not the whole currentList, and each item is cast to
     * QuizParams, so any other item type throws ClassCastException. The appearance is null until
     * applyColors has run once.
     */
    override fun getParams(): EditorEffect = QuizEffect(
            binding.quizQuestionEditView.text.toString(),
            quizAdapter.getActiveAnswers().map { (it as QuizParams).let { answer -> QuizData(answer.id, answer.text, answer.isSelected) } },
            currentParams,
        )

    /**
     * Any EditorEffect that is not a QuizEffect is silently ignored.
     */
    override fun setParams(value: EditorEffect) {
            if (value is QuizEffect) {
                setupViewWithParams(value)
            }
        }

    private var currentParams: InteractionOnVideoAppearanceParams? = null
    /**
     * The seed is taken once, at first access: the id of the last item then in the adapter, or -1
     * when the list is empty. When default answers are built in setupViewWithParams, the list is
     * still empty at that point, so the seed is -1.
     */
    private val quizIdProvider: IdProvider by lazy(LazyThreadSafetyMode.NONE) {
        IdCounter((quizAdapter.currentList.lastOrNull() as QuizParams?)?.id ?: -1L)
    }

    /**
     * The answer limit comes from the interaction_quiz_max_answers resource; each task object is
     * given this view, so the adapter can call back into it.
     */
    private val quizAdapter by lazy(LazyThreadSafetyMode.NONE) {
        QuizAnswerAdapter(
            resources.getInteger(R.integer.interaction_quiz_max_answers),
            QuizPopupTask(this, context, 2), QuizViewTask(this, 2), QuizViewTask(this, 3)
        )
    }

    /**
     * The watcher is added in onAttachedToWindow and removed in onDetachedFromWindow, so it only
     * acts while the view is in a window.
     */
    private val limitedTextWatcher by lazy(LazyThreadSafetyMode.NONE) {
        QuizQuestionTextWatcher(this, binding.quizQuestionEditView, resources.getInteger(R.integer.interaction_question_lines_limit))
    }

    private val additionalVerticalOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelOffset(R.dimen.interaction_quiz_popup_height_additional_offset)
    }

    private val additionalHorizontalOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelOffset(R.dimen.interaction_quiz_popup_width_additional_offset)
    }

    /**
     * The content is measured with EXACTLY specs when the popup is created, so its measuredHeight
     * is already known when showPopup places it for the first time.
     */
    private val popup by lazy(LazyThreadSafetyMode.NONE) {
        PopupWindow().apply {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_interaction_quiz_popup, null)

            isOutsideTouchable = false

            height = context.resources.getDimensionPixelSize(R.dimen.interaction_quiz_popup_height)
            width = context.resources.getDimensionPixelSize(R.dimen.interaction_quiz_popup_width)

            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    height,
                    View.MeasureSpec.EXACTLY
                )
            )

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    /**
     * A single instance, so onDetachedFromWindow removes the same callback that showPopup posted.
     */
    private val dismissRunnable: Runnable = Runnable { popup.dismiss() }

    var interactionReadyListener: InteractionReadyListener? = null

    /**
     * Set to true when the default strings fill the list; showPopup resets it to false.
     */
    @JvmField var usingDefaultAnswers = false

    init {
        binding = LayoutInflater.from(context).inflate(R.layout.view_interaction_quiz, this, false)
            .also(this::addView)
            .run(ViewInteractionQuizBinding::bind)
    }

    /**
     * Saved answers keep their ids, while default strings get new ids from quizIdProvider. The
     * fourth QuizParams argument is true only for the defaults.
     */
    private fun setupViewWithParams(params: QuizEffect) {
        params.appearance?.let(::applyColors)

        if (params.answers.isEmpty()) {
            usingDefaultAnswers = true
            val answers = resources
                .getStringArray(R.array.interaction_quiz_default_answers)
                .map { QuizParams(quizIdProvider.generateId(), it, false, true, 0) }
            quizAdapter.submitList(answers)
        } else {
            params.answers.map { QuizParams(it.id, it.text, it.isSelected, false, 0) }
                .also(quizAdapter::submitList)
        }

        with(binding.answersRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = OVER_SCROLL_NEVER
            adapter = quizAdapter
            itemAnimator = QuizItemAnimator(this@QuizView)
            // answer items are never kept in the recycled view pool
            recycledViewPool.setMaxRecycledViews(0, 0)
        }

        with(binding.quizQuestionEditView) {
            // An empty question leaves the field empty with only a hint, so bind and
            // notifyValidity treat it as missing.
            if (params.question.isEmpty()) {
                hint = context.getString(R.string.interaction_quiz_hint)
            } else {
                setText(params.question)
            }
        }

        // Runs last so the listener sees the freshly loaded question and answers; nothing happens
        // if no listener is set yet.
        notifyValidity()
    }

    /**
     * Any running view animation is cleared first; applyColors is passed to playAnimatorsTogether
     * as a callback with the 150 ms animator rather than being called directly.
     */
    override fun setAppearanceParams(params: InteractionOnVideoAppearanceParams) {
        clearAnimation()

        val animator = a0_2.R(this, 0.9f)
        playAnimatorsTogether(arrayOf(animator), 150L, {}, { applyColors(params) })
    }

    override fun setOnInteractionReadyListener(listener: InteractionReadyListener) {
        interactionReadyListener = listener
    }

    /**
     * Roles other than AUTHOR and WATCHER leave the view unchanged.
     */
    override fun start() {
        when (userRole) {
            ParticipantRole.AUTHOR -> binding.quizQuestionEditView.showKeyboard()
            ParticipantRole.WATCHER -> binding.quizQuestionEditView.isEnabled = false
            else -> Unit
        }
    }

    override fun clearState() {
        with(binding.quizQuestionEditView) {
            hideKeyboard()
        }

        // Resubmitting only the active answers drops every other item from the list before the
        // rows are locked.
        quizAdapter.submitList(quizAdapter.getActiveAnswers())

        // lock every visible answer item against further editing
        (0 until quizAdapter.currentList.size).forEach { i ->
            (binding.answersRecyclerView.findViewHolderForAdapterPosition(i) as? AnswerViewHolder)?.run {
                binding.deleteImageView.visibility = GONE
                binding.answerSelectionView.visibility = GONE
                // textWatcher is the holder's own watcher, so after this, edits no longer reach
                // it.
                binding.answerEditText.removeTextChangedListener(textWatcher)
                binding.answerEditText.hideKeyboard()
            }
        }
    }

    override fun bind(
        onSuccess: InteractionSuccessCallback,
        onError: InteractionErrorCallback
    ) {
        // The checks run in order. For example, a non-empty question with one active answer gets
        // the small-count error. Success is reported only once there are at least two answers and
        // no item remains that isPlaceholder.
        if (binding.quizQuestionEditView.text.isNullOrEmpty()) {
            onError.invoke(context.getString(R.string.interaction_err_no_question))
        } else if (quizAdapter.getActiveAnswers().size < 2) {
            onError.invoke(context.getString(R.string.interaction_quiz_err_small_count))
        } else if (quizAdapter.currentList.any { (it as QuizParams).isPlaceholder }) {
            // With placeholders present, the animator is removed and onSuccess waits for the
            // submitList commit callback, so success is reported only after the list without them
            // is in place.
            binding.answersRecyclerView.itemAnimator = null
            quizAdapter.submitList(quizAdapter.getActiveAnswers()) { onSuccess.invoke() }
        } else {
            onSuccess.invoke()
        }
    }

    fun applyColors(params: InteractionOnVideoAppearanceParams) {
        // A Solid background uses one colour twice, so the two-stop gradient is flat. Any other
        // bgType throws IllegalStateException.
        val (startColor, endColor) = when (val type = params.bgType) {
            is Gradient -> type.startColorResId to type.endColorResId
            is Solid -> type.colorResId to type.colorResId
            else -> error("Unknown background type: $type")
        }

        (binding.quizQuestionEditView.background.mutate() as GradientDrawable)
            .colors = intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor))

        with(binding.quizQuestionEditView) {
            setTextColor(ContextCompat.getColor(context, params.textColor))
            setHintTextColor(ContextCompat.getColor(context, params.hintTextColor))
        }

        // Stored last, so getParams returns only an appearance that was fully applied.
        currentParams = params
    }

    /**
     * Uses the same rule as bind's first two checks but ignores placeholders.
     */
    fun notifyValidity() {
        interactionReadyListener?.setDoneAlpha(
            quizAdapter.getActiveAnswers().size >= 2 && !binding.quizQuestionEditView.text.isNullOrEmpty()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.quizQuestionEditView.addTextChangedListener(limitedTextWatcher)
    }

    override fun onDetachedFromWindow() {
        // The pending dismiss is cancelled and the popup closed, so it does not outlive the view.
        handler.removeCallbacks(dismissRunnable)
        popup.dismiss()
        binding.quizQuestionEditView.removeTextChangedListener(limitedTextWatcher)
        super.onDetachedFromWindow()
        interactionReadyListener = null
    }

    /**
     * Needs at least one laid-out answer row, because indexing child 0 throws otherwise.
     * showAsDropDown places the popup below its anchor. With a row 100 px high, a popup 80 px high
     * and an extra offset of 10, y is -170, so the popup's top sits 70 px above the row's top.
     */
    private fun showPopup() {
        usingDefaultAnswers = false
        popup.showAsDropDown(
            binding.answersRecyclerView[0],
            additionalHorizontalOffset,
            0
            - binding.answersRecyclerView[0].height
            - popup.getContentView().measuredHeight
            + additionalVerticalOffset
        )
        // Dismissed automatically after 5000 ms.
        handler.postDelayed(dismissRunnable, 5 * 1000)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // The quiz's parts as the Java helpers (QuizPopupTask, QuizViewTask, QuizItemAnimator) reach them.
        @JvmStatic
        fun getAdapterFor(view: QuizView): QuizAnswerAdapter = view.quizAdapter

        @JvmStatic
        fun getIdProviderFor(view: QuizView): IdProvider = view.quizIdProvider

        @JvmStatic
        fun getPopupFor(view: QuizView): PopupWindow = view.popup

        /**
         * Gives the helper classes access to the private showPopup.
         */
        @JvmStatic
        fun showPopup(view: QuizView) = view.showPopup()
    }

}

/** The quiz answer row's views (item_quiz), under their layout ids: the row binding holds them as payload/secondView/firstView. */
private val ui.bindings.DialogTitleBinding.deleteImageView: View get() = payload as View
private val ui.bindings.DialogTitleBinding.answerSelectionView: View get() = secondView
private val ui.bindings.DialogTitleBinding.answerEditText: android.widget.EditText get() = firstView as android.widget.EditText
