/*
 * Full-screen editor for one interaction placed over the video. onViewCreated picks a layout from
 * the edited effect's type or the selected one, inflates a view that doubles as the interaction
 * controller, and gives it the author role and either the edited params or blank defaults. It then
 * wires a colour pager for question and quiz views or an interest list for interest views. The
 * first keyboard-height report lifts the lists and animates the content in; later ones only move
 * margins. Back runs the hide animators once, then onCloseAnimationEnd hides the views and passes
 * the press on, while done hands a bitmap of the view, its position and params to the editor view
 * model.
 */
package app.editor.interactions

import androidx.core.view.drawToBitmap
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import animation.fadeAllViews
import animation.fadeAlphaRange
import animation.inflaterOf
import animation.playAnimatorsTogether
import animation.translateViewBy
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.ui.widget.InterestView
import com.fenriro.sdk.veui.ui.widget.QuestionView
import com.fenriro.sdk.veui.ui.widget.QuizView
import app.editor.binding.InteractionCancelBinding
import editor2.EditorViewModel
import app.effects4.TimelineEffect
import app.editor7.InteractionType
import app.editor7.InterestData
import app.editor7.InterestInteraction
import app.editor7.ParticipantRole
import app.editor7.PollInteraction
import app.editor7.QuestionInteraction
import app.editor7.QuizEffect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ScreenMode
import app.editor.BaseEditorFragment
import app.editor.InterestAdapter as BaseSearchAdapter
import util.doOnApplyWindowInsets
import util.getInputMethodManager
import util.setOnThrottledClickListener
import util.updateMargins
import app.compat.InteractionController as InteractionOnVideoCallback

class InteractionOnVideoFragment :
    BaseEditorFragment(R.layout.fragment_editor_interaction_on_video),
    AnimatedPanel,
    InteractionReadyListener,
    QueryListener {

    /**
     * Static entry points for Java callers; each forwards to the given instance.
     */
    companion object Factory {
        private const val TAG = "InteractionOnVideoFragment"

        /** The fragments' factory under the name the Java helpers read (InteractionOnVideoFragment.Companion). */
        @JvmField
        val Companion: app.camera.ui.PipFragmentFactory = app.camera.ui.PipFragmentFactory.Companion

        /** The helpers' names: the keyboard's height lifts the lists; the interactions close. */
        @JvmStatic
        fun updateBottomMargins(fragment: InteractionOnVideoFragment, bottomInset: Int) = fragment.updateBottomMargins(bottomInset)

        @JvmStatic
        fun applyWindowInsets(fragment: InteractionOnVideoFragment, bottomInset: Int) = fragment.updateBottomMargins(bottomInset)

        /**
         * Runs the closing cleanup directly, without the hide animation or the isClosing guard.
         */
        @JvmStatic
        fun hideInteractions(fragment: InteractionOnVideoFragment) = fragment.onCloseAnimationEnd()
    }

    /**
     * How many colour items fit on one page of the background pager: the screen width less the
     * pager's padding, over an item with its margins (InteractionOnVideoProvider kind 4).
     */
    private fun colorItemsPerPage(): Int =
        (resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(R.dimen.editor_text_viewpager_horizontal_padding) * 2) /
            (resources.getDimensionPixelSize(R.dimen.editor_text_color_min_item_margin) * 2 +
                resources.getDimensionPixelSize(R.dimen.editor_text_color_item_size))

    /**
     * Filled by the insets listener set in onViewCreated; topInset() throws
     * UninitializedPropertyAccessException if it runs before any insets arrive.
     */
    lateinit var lastWindowInsets: WindowInsets

    /**
     * The inflated interaction view, set in onViewCreated; the two lazy flags below read it, so
     * they must not be read before then.
     */
    lateinit var interactionOnVideoCallback: InteractionOnVideoCallback

    /**
     * Set while the hide animation runs so a second back press does not start another; cleared at
     * the end of onCloseAnimationEnd.
     */
    @JvmField var isClosing: Boolean = false

    val editorViewModel: EditorViewModel by viewModel(ownerProducer = { editorModelOwner() })

    /**
     * Activity-scoped, so its search store outlives this fragment; the interest list observes that
     * store.
     */
    @JvmField
    val interestViewModel: Lazy<TimeoutJobHolder> = sharedViewModel()

    /** The binding and the status bar's height under the names the closing animation reads. */
    fun getBinding19(): InteractionCancelBinding = binding
    fun getSystemInsetTop(): Float = topInset()

    /** The interaction being edited, null for a new one (InteractionOnVideoProvider kind 3). */
    fun getInteractionViewModel(): app.effects6.InteractionEffect? = editedEffect as app.effects6.InteractionEffect?

    /** The backgrounds under the name InteractionOnVideoProvider kind 4 reads. */
    @JvmField
    val interactionItems: Lazy<List<InteractionOnVideoAppearanceParams>> = lazy(LazyThreadSafetyMode.NONE) { backgrounds }

    /** The backgrounds' palette (InteractionOnVideoProvider kind 0 builds the backgrounds from it). */
    @JvmField
    val colorPalette: Lazy<app.editor7.ColorPalette> = lazy(LazyThreadSafetyMode.NONE) { app.editor7.ColorPalette() }

    /**
     * Read once from editedInteraction; null means a new interaction, and later changes to that
     * value are not seen here.
     */
    private val editedEffect: TimelineEffect? by lazy(LazyThreadSafetyMode.NONE) {
        editorViewModel.editedInteraction.value
    }

    val binding by viewBinding(InteractionCancelBinding::bind)

    private val screenMode = ScreenMode.DEFAULT

    private val onKeyboardHeightChanged: (Int) -> Unit = { height ->
        updateBottomMargins(height)
    }

    /**
     * These flags also decide which lists the show and hide animations move.
     */
    val hasDrawableViewPager: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        interactionOnVideoCallback is QuestionView || interactionOnVideoCallback is QuizView
    }

    val hasInterestRecycler: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        interactionOnVideoCallback is InterestView
    }

    /**
     * Starts true; the first updateBottomMargins call animates the content in and flips it to
     * false, and nothing sets it back.
     */
    private var isContentHidden: Boolean = true

    @Suppress("UNCHECKED_CAST")
    private val backgrounds: List<InteractionOnVideoAppearanceParams> by lazy(LazyThreadSafetyMode.NONE) {
        // Question and quiz defaults take backgrounds[0], so this list must not be empty for them.
        InteractionOnVideoProvider(this, 0).invoke() as List<InteractionOnVideoAppearanceParams>
    }

    private val quizAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Per-page count, for example: width 1080 less 2 x 16 padding is 1048, over 2 x 4 margin
        // plus a 40 px item is 48, giving 21.
        ColorPagerAdapter(colorItemsPerPage(), backgrounds).apply {
            // A tapped swatch restyles the interaction (as InteractionOnVideoProvider kind 4 wires it).
            onAppearanceChanged = { params: Any? -> interactionOnVideoCallback.setAppearanceParams(params as InteractionOnVideoAppearanceParams) }
        }
    }

    val interestAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BaseSearchAdapter()
    }

    val interactionViews: List<View> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.editorInteractionCancelBtn,
            binding.editorInteractionDoneBtn,
        )
    }

    /**
     * The show animation fades done only to half, the same alpha updateDoneButtonAlpha gives a
     * not-ready interaction.
     */
    private val doneButtonAlpha: Float by lazy(LazyThreadSafetyMode.NONE) {
        0.5f
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isClosing) return
            isClosing = true
            // Disabled before the animation so the onBackPressed call in onCloseAnimationEnd
            // reaches the next handler instead of coming back here.
            isEnabled = false
            playAnimatorsTogether(createHideAnimators(), 250L, onEnd = { onCloseAnimationEnd() })
        }
    }

    // Falls back to the interaction picked in the editor when no existing effect is being edited
    private val interactionType: InteractionType?
        get() = (editedEffect as app.effects6.InteractionEffect?)?.params?.type
            ?: editorViewModel.selectedInteraction.value?.item

    /**
     * Each list's bottom margin is the base dimension plus the inset, for example 24 + 800 = 824
     * px; both are set even when a list is not in use.
     */
    private fun updateBottomMargins(bottomInset: Int) {
        binding.editorInteractionDrawableViewPager.apply {
            updateMargins(
                bottom = resources.getDimensionPixelSize(R.dimen.interaction_bottom_margin) + bottomInset
            )
        }
        binding.interactionInterestRecyclerView.apply {
            updateMargins(
                bottom = resources.getDimensionPixelSize(R.dimen.interaction_bottom_margin) + bottomInset
            )
        }
        // Only while the content is still hidden does a call also play the show animation.
        if (isContentHidden) {
            with(binding) {
                var animators: Array<ValueAnimator> = arrayOf<ValueAnimator>(
                    animation2.AnimationsKt.fadeTo(editorInteractionViewContainer, 1f),
                    fadeAlphaRange(editorInteractionViewContainer, 0f, 1f),
                ) + fadeAlphaRange(editorInteractionCancelBtn, 0f, 1f) +
                    fadeAlphaRange(editorInteractionDoneBtn, 0f, doneButtonAlpha)
                val topInset = topInset()
                // Buttons move by the top inset and the lists by its negative, the reverse of the
                // offsets in createHideAnimators.
                animators += interactionViews.map { translateViewBy(it, topInset) }.toTypedArray()
                if (hasDrawableViewPager) {
                    animators += arrayOf<ValueAnimator>(
                        fadeAlphaRange(editorInteractionDrawableViewPager, 0f, 1f),
                        translateViewBy(editorInteractionDrawableViewPager, topInset() * -1),
                    )
                }
                if (hasInterestRecycler) {
                    animators += arrayOf<ValueAnimator>(
                        fadeAlphaRange(interactionInterestRecyclerView, 0f, 1f),
                        translateViewBy(interactionInterestRecyclerView, topInset() * -1),
                    )
                }
                // When the animation ends, isContentHidden has already been flipped below, so done
                // becomes clickable.
                playAnimatorsTogether(
                    animators,
                    250L,
                    onEnd = { editorInteractionDoneBtn.isClickable = !isContentHidden },
                    interpolator = OvershootInterpolator(),
                )
            }
            isContentHidden = !isContentHidden
        }
    }

    /**
     * The views are hidden before the back press is passed on, and isClosing is cleared only
     * afterwards.
     */
    private fun onCloseAnimationEnd() {
        if (hasDrawableViewPager) {
            binding.editorInteractionDrawableViewPager.visibility = View.GONE
        }
        if (hasInterestRecycler) {
            binding.interactionInterestRecyclerView.visibility = View.GONE
        }
        interactionViews.forEach { it.visibility = View.GONE }
        requireActivity().onBackPressed()
        isClosing = false
    }

    /**
     * Fades the buttons to 0 and moves them by minus the top inset; each list in use fades from 1
     * to 0 and moves by the inset.
     */
    fun createHideAnimators(): Array<ValueAnimator> {
        var animators: Array<ValueAnimator> = fadeAllViews(interactionViews, 0f)
        val offset = topInset() * -1
        animators += interactionViews.map { translateViewBy(it, offset) }.toTypedArray()
        if (hasDrawableViewPager) {
            animators += arrayOf<ValueAnimator>(
                fadeAlphaRange(binding.editorInteractionDrawableViewPager, 1f, 0f),
                translateViewBy(binding.editorInteractionDrawableViewPager, topInset()),
            )
        }
        if (hasInterestRecycler) {
            animators += arrayOf<ValueAnimator>(
                fadeAlphaRange(binding.interactionInterestRecyclerView, 1f, 0f),
                translateViewBy(binding.interactionInterestRecyclerView, topInset()),
            )
        }
        return animators
    }

    /**
     * Top system window inset from the last insets seen, as a float for the translations.
     */
    private fun topInset(): Float {
        return lastWindowInsets.systemWindowInsetTop.toFloat()
    }

    fun updateDoneButtonAlpha(isReady: Boolean) {
        // Hidden content keeps done invisible; otherwise full alpha when ready and half when not.
        binding.editorInteractionDoneBtn.alpha = if (isContentHidden) 0f else if (isReady) 1f else 0.5f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so it acts only while the fragment is started
        // and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
        // The keyboard is requested on start and hidden on stop against the view's window token.
        context?.let { it.getInputMethodManager().toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0) }
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
        context?.let { it.getInputMethodManager().hideSoftInputFromWindow(getView()?.windowToken, 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything else; topInset() depends on what it stores.
        requireView().doOnApplyWindowInsets { insets: WindowInsets ->
            lastWindowInsets = insets
        }
        Log.d(TAG, "onViewCreated")
        with(binding) {
            // A null or unlisted type stops here with IllegalStateException.
            val layoutId = when (interactionType) {
                InteractionType.QUESTION -> R.layout.interaction_on_video_question
                InteractionType.QUIZ -> R.layout.interaction_on_video_quiz
                InteractionType.POLL -> R.layout.interaction_on_video_poll
                InteractionType.INTEREST -> R.layout.interaction_on_video_interest
                else -> throw IllegalStateException("Invalid Interaction view type")
            }
            val interactionView = inflaterOf(requireContext())
                .inflate(layoutId, editorInteractionViewContainer, false)
            // Each listed layout's root must implement the controller, or this cast throws.
            val callback = interactionView as InteractionOnVideoCallback
            interactionOnVideoCallback = callback
            callback.setUserRole(ParticipantRole.AUTHOR)
            callback.setOnInteractionReadyListener(this@InteractionOnVideoFragment)
            // Editing keeps the effect's params; a new interaction starts blank, with the first
            // background for question and quiz.
            callback.params = (editedEffect as app.effects6.InteractionEffect?)?.params ?: when (interactionType) {
                InteractionType.QUESTION -> QuestionInteraction("", backgrounds[0])
                InteractionType.QUIZ -> QuizEffect("", emptyList(), backgrounds[0])
                InteractionType.POLL -> PollInteraction("", "", "")
                InteractionType.INTEREST -> InterestInteraction(InterestData(""))
                else -> throw IllegalStateException("Unknown interaction type")
            }
            editorInteractionViewContainer.addView(interactionView)
            // Poll views match no branch, so neither pager nor interest list gets an adapter.
            when (val currentCallback = interactionOnVideoCallback) {
                is QuestionView, is QuizView -> {
                    editorInteractionDrawableViewPager.adapter = quizAdapter
                    val background = interactionOnVideoCallback.params.appearance
                    if (background != null) {
                        // Marks the edited background in the pager; indexOf gives -1 when no item
                        // equals it.
                        quizAdapter.selectedPosition = quizAdapter.items.indexOf(background)
                        quizAdapter.notifyDataSetChanged()
                    }
                }
                is InterestView -> {
                    currentCallback.setQueryListener(this@InteractionOnVideoFragment)
                    // Each result from the shared search store is submitted to the interest list
                    // for this view's lifecycle.
                    com.bumptech.glide.d_2.a0(interestViewModel.value.store)
                        .observeResult(viewLifecycleOwner) { @Suppress("UNCHECKED_CAST") interestAdapter.submitList(it as List<Any?>?) }
                    interactionInterestRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = interestAdapter
                    }
                }
            }
            editorInteractionDoneBtn.setOnThrottledClickListener(3) {
                editorViewModel.addInteraction(interactionOnVideoCallback.params)
            }
            // Cancel goes through back, so it plays the same animated close.
            editorInteractionCancelBtn.setOnThrottledClickListener(3) {
                requireActivity().onBackPressed()
            }
            // Started only once params, listeners and adapters are in place.
            interactionOnVideoCallback.start()
        }
    }

    override fun screenMode(): ScreenMode {
        return screenMode
    }

    /**
     * Returns the same lambda each time, so callers get one stable instance.
     */
    override fun keyboardListener(): (Int) -> Unit {
        return onKeyboardHeightChanged
    }

    /** The interaction as it is drawn goes on the video where its container sits, and the editor closes. */
    private fun EditorViewModel.addInteraction(params: app.editor7.EditorEffect) {
        val container = binding.editorInteractionViewContainer
        // drawToBitmap needs the view laid out, else it throws IllegalStateException.
        val bitmap = (interactionOnVideoCallback as View).drawToBitmap()
        // This five-argument call is the view model's own addInteraction, not this extension; the
        // container's x and y are relative to its parent.
        addInteraction(container.x, container.y, bitmap, params, editedEffect as app.effects6.InteractionEffect?)
        // Back then runs the animated close, whose end passes the press on.
        requireActivity().onBackPressed()
    }

    /** The interaction can be added or not yet: the done button shows it. */
    override fun setDoneAlpha(isReady: Boolean) = updateDoneButtonAlpha(isReady)

    /** The keyboard's height, as the editor's layout listener reports it, moves the lists above it. */
    override fun createClickHandler(): (Any?) -> Unit = { height -> onKeyboardHeightChanged(height as Int) }
}
