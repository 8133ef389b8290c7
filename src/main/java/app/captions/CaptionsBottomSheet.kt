package app.captions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBottomSheetFragment
import app.captions2.CaptionsPreviewAdapter
import app.captions2.ColorAdapter
import app.captions2.TypefaceAdapter
import app.captions3.CaptionsStyle
import app.captions3.Ended
import app.captions3.Loading
import app.captions3.PlaybackProgress
import app.draft.CheckableData
import app.editor.binding.CaptionsPanelBinding
import app.editor7.EditorAlert
import app.effects.ui.Alignment
import app.effects.ui.DefaultStyle
import app.editor.model.EditorConfig
import app.garnerex.EditorItemAdapter
import app.jallalio.style.JallaLioTypeface
import app.jallalio.style.TextColorPalette
import app.ui.support.ActionTouchListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import editor.alert.EditorAlertDialogKt
import gallery2.ResultDispatcher
import java.lang.ref.WeakReference
import kotlin.math.max
import org.koin.android.ext.android.inject
import valdevio.CaptionsEditorViewModel
import valdevio.TimelineEditorFragment

/**
 * Captions sheet of the object editor (TimelineEditorFragment, which opens it as its child and
 * whose CaptionsEditorViewModel it uses). It shows one UI state at a time (choosing the
 * language, progress, the captions, their style, no connection or no speech) by switching sets of
 * views; CaptionsSheetLambda, CaptionsProcessorLambda and CaptionsClickListener hold its lambdas.
 */
class CaptionsBottomSheet : BaseBottomSheetFragment(R.layout.captions_bottom_sheet) {

    companion object

    var callback: CaptionsBottomSheetCallback? = null

    val binding by viewBinding(CaptionsPanelBinding::bind)

    val viewModel: CaptionsEditorViewModel
        get() = (requireParentFragment() as TimelineEditorFragment).viewModel

    @JvmField val languagesAdapter = EditorItemAdapter(4, CaptionsProcessorLambda(0, this))

    @JvmField val textStylesAdapter = EditorItemAdapter(8, CaptionsProcessorLambda(13, this))

    @JvmField val textStyleGroupsAdapter = EditorItemAdapter(9, CaptionsProcessorLambda(14, this))

    @JvmField val previewAdapter = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetLambda(7, this))

    @JvmField val typefaceAdapter = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetLambda(15, this))

    val colorAdapter: ColorAdapter by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetLambda(9, this).invoke() as ColorAdapter }

    val textColorPalette: TextColorPalette by inject()

    val editorConfig: EditorConfig by inject()

    val styleActionCallback = CaptionsItemHolder(this, 0)

    @JvmField val scrollListener = CaptionsScrollListener(this, 0)

    /**
     * Unsynchronized lazy values are computed once, on first read, so they must only be read from
     * one thread.
     */
    val containerHeight: Int by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetLambda(14, this).invoke() as Int }

    val backgroundHeight: Int by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetLambda(12, this).invoke() as Int }

    @JvmField val scrollerLazy = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetLambda(11, this))

    @JvmField val centerOffset = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetLambda(13, this))

    // The views of each state of the sheet (CaptionsSheetLambda ids 0 to 6).
    @JvmField val allViews = lazy(CaptionsSheetLambda(0, this))

    @JvmField val idleViews = lazy(CaptionsSheetLambda(1, this))

    @JvmField val loadingViews = lazy(CaptionsSheetLambda(2, this))

    @JvmField val endedViews = lazy(CaptionsSheetLambda(3, this))

    @JvmField val pausedViews = lazy(CaptionsSheetLambda(4, this))

    @JvmField val playingViews = lazy(CaptionsSheetLambda(5, this))

    @JvmField val progressViews = lazy(CaptionsSheetLambda(6, this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The editor that opened the sheet is told when it closes; without one nothing is told.
        callback = parentFragment as? CaptionsBottomSheetCallback
        if (callback == null) {
            Log.e(CaptionsBottomSheet::class.java.simpleName, "Can not get " + CaptionsBottomSheetCallback::class.java.simpleName + " callback", null)
        }
    }

    // Makes the given views visible and hides every other state view.
    fun setVisibleViews(views: Set<View>) {
        val hiddenViews = (allViews.value as Set<*>).filterIsInstance<View>().toMutableSet()
        hiddenViews.removeAll(views)
        for (view in hiddenViews) {
            // INVISIBLE rather than GONE keeps each hidden view's space, so switching state does
            // not shift the layout. Views passed in but missing from the set are still made
            // visible.
            view.visibility = View.INVISIBLE
        }
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Pushes the style built from the current widget selections to the caption under the playhead,
     * while the style is being edited.
     */
    fun applyCurrentStyle() {
        viewModel.updateTextAtTime(getCurrentCaptionStyle())
    }

    fun setColorsVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.captionsTextColorRecyclerView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        sheetBinding.textActionsView.binding.firstIcon.isActivated = visible
    }

    fun setTextStylesVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.textActionsView.binding.thirdIcon.isActivated = visible
        // Text style lists use GONE and give up their space, unlike the color and typeface lists,
        // which stay INVISIBLE.
        sheetBinding.textStyleGroupList.visibility = if (visible) View.VISIBLE else View.GONE
        sheetBinding.textStyleList.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    fun setTypefacesVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.captionsTextTypefaceRecyclerView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        sheetBinding.textActionsView.binding.fourthIcon.isActivated = visible
    }

    /** Scrolls the typeface list to the checked typeface once the list is shown. */
    fun scrollToCheckedTypeface(items: List<*>) {
        val index = items.indexOfFirst { (it as CheckableData).checked }
        binding.captionsTextTypefaceRecyclerView.scrollToPosition(max(index, 0))
    }

    /** Closes the sheet; the editor shows its own controls again. */
    fun dismissSheet() {
        callback?.onBottomSheetClosed()
        dialog?.dismiss()
    }

    fun onActionClicked() {
        // Back depends on the state: style editing is rolled back, the captions ask before they
        // are discarded, making them is cancelled, and anything else closes.
        when (viewModel.textStyleForPlayback.value) {
            is Loading -> {
                val vm = viewModel
                val initialStyle = vm.currentCaptionsStyle
                // Roll back any style changes made while editing
                if (initialStyle != null && getCurrentCaptionStyle() != initialStyle) {
                    vm.updateTextAtTime(initialStyle)
                }
                // After rollback, return to the captions and reset the style controls: centered
                // text, first typeface, no fill, first color, default style.
                vm.setEditState(Ended.INSTANCE)
                binding.textActionsView.currentTextAlignment = Alignment.CENTER
                // Throws if there are no typefaces.
                vm.updateEffectSelection(vm.typefaces.first())
                binding.textActionsView.setTextFillBackground(false)
                colorAdapter.selectFirst()
                vm.setCaptionsSource(DefaultStyle.DEFAULT)
            }
            is Ended -> {
                // Shows the discard alert instead of closing, so captions are not dropped without
                // confirmation.
                EditorAlertDialogKt.show(
                    WeakReference(requireContext()),
                    childFragmentManager,
                    EditorAlert.DISCARD_CAPTIONS,
                    true,
                    CaptionsSheetLambda(8, this),
                    {},
                    {}
                )
            }
            is PlaybackProgress -> {
                // Making captions stops; the sheet closes.
                viewModel.stopCaptions()
                dismissSheet()
            }
            else -> dismissSheet()
        }
    }

    fun getCurrentCaptionStyle(): CaptionsStyle {
        val typefaces = viewModel.availableTypefaces.value.orEmpty()
        // Falls back to the first typeface when none is checked. Throws if the list is empty.
        val selectedTypeface = (typefaces.firstOrNull { it.isChecked } ?: typefaces.first()).data as JallaLioTypeface
        return CaptionsStyle(
            binding.textActionsView.currentTextAlignment,
            selectedTypeface.name,
            binding.textActionsView.isTextFillBackground(),
            colorAdapter.currentList[max(colorAdapter.selectedPosition, 0)] as Int,
            viewModel.selectedTextStyleHolder.id
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("CaptionsBottomSheet", "onDestroyView")
        // Runs every time the view is torn down, not only when the user closes the sheet.
        viewModel.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the dim flag keeps the content behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val vm = viewModel
        vm.selectedLanguageLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(4, this)::invoke)
        vm.captionsLanguagesLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(5, this)::invoke)
        vm.textStyleTypefaces.observe(viewLifecycleOwner, CaptionsProcessorLambda(6, this)::invoke)
        vm.textStyleGroupsLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(7, this)::invoke)
        vm.captionsItemsLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(8, this)::invoke)
        vm.playableSegmentLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(9, this)::invoke)
        vm.playingLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(10, this)::invoke)
        vm.textStyleForPlayback.observe(viewLifecycleOwner, CaptionsProcessorLambda(11, this)::invoke)
        vm.availableTypefaces.observe(viewLifecycleOwner, CaptionsProcessorLambda(12, this)::invoke)
        vm.scrollerEnabledLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(2, this)::invoke)
        vm.currentStyleLiveData.observe(viewLifecycleOwner, CaptionsProcessorLambda(3, this)::invoke)

        val sheetBinding = binding
        // Sizes the sheet before adapters and listeners are attached.
        sheetBinding.rootView.updateLayoutParams { height = backgroundHeight }
        sheetBinding.container.updateLayoutParams { height = containerHeight }
        sheetBinding.captionProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Integer math that centers the progress vertically. For height 600 and size 48:
            // (600 - 48) / 2 = 276.
            topMargin = (containerHeight - resources.getDimension(R.dimen.captions_progress_size).toInt()) / 2
        }
        sheetBinding.captionsLanguagesList.adapter = languagesAdapter
        sheetBinding.captionsPreviewList.adapter = previewAdapter.value as CaptionsPreviewAdapter
        sheetBinding.textStyleGroupList.adapter = textStyleGroupsAdapter
        val textStyleList = sheetBinding.textStyleList
        textStyleList.adapter = textStylesAdapter
        // Text styles are laid out in a three-column grid, as are typefaces below.
        textStyleList.layoutManager = GridLayoutManager(requireContext(), 3)
        // Play, language, style, done, close, edit, delete all and try again.
        sheetBinding.playButton.setOnClickListener(CaptionsClickListener(0, this))
        sheetBinding.languageTV.setOnClickListener(CaptionsClickListener(1, this))
        sheetBinding.styleButton.setOnClickListener(CaptionsClickListener(2, this))
        sheetBinding.doneButton.setOnClickListener(CaptionsClickListener(3, this))
        sheetBinding.closeButton.setOnClickListener(CaptionsClickListener(4, this))
        sheetBinding.editButton.setOnClickListener(CaptionsClickListener(5, this))
        sheetBinding.clearButton.setOnClickListener(CaptionsClickListener(6, this))
        sheetBinding.tryAgainButton.setOnClickListener(CaptionsClickListener(7, this))
        val styleActionView = sheetBinding.textActionsView
        styleActionView.actionCallback = styleActionCallback
        // The text style button is hidden when the editor config disables text styles.
        if (!editorConfig.supportsTextStyles) {
            styleActionView.binding.thirdIcon.visibility = View.GONE
        }
        val typefaceRecyclerView = sheetBinding.captionsTextTypefaceRecyclerView
        typefaceRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        typefaceRecyclerView.adapter = typefaceAdapter.value as TypefaceAdapter
        sheetBinding.captionsTextColorRecyclerView.adapter = colorAdapter
        sheetBinding.container.setOnTouchListener(ActionTouchListener(1))
        vm.requestAutocaptionsEvent.observe(viewLifecycleOwner, ResultDispatcher(3, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // Back goes through the sheet's own back handling.
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() = onActionClicked()
        }.apply {
            setOnShowListener {
                // The sheet opens at its peek height and stays there.
                behavior.peekHeight = containerHeight
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
}
