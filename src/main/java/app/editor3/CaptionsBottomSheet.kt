/*
 * Runs a bottom sheet that generates, previews and styles captions for the editor timeline, driven
 * by a CaptionsProcessor view model it shares with another sheet. When the view is created, the
 * view model is seeded from existing caption effects or caption generation is started. Then
 * LiveData observers, adapters and click listeners are wired through handler objects chosen by
 * integer id. The back action branches on the current captions state: Loading restores and resets
 * the style controls, Ended asks whether to discard, and PlaybackProgress cancels processing; any
 * other state dismisses the sheet. getCurrentCaptionStyle rebuilds the style from the current view
 * and view-model selections, and onDestroyView stops processing and drops the host callback.
 */
package app.editor3

import app.captions2.ColorAdapter
import app.captions2.CaptionsPreviewAdapter
import app.captions2.TypefaceAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.captions3.CaptionsStyle
import app.captions3.Ended
import app.captions3.Loading
import app.captions3.PlaybackProgress
import app.captions.CaptionsItemHolder
import app.captions.CaptionsScrollListener
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.CaptionsPanelBinding
import app.captions.CaptionsBottomSheetCallback
import app.captions4.CaptionsData
import app.effects.ui.DefaultStyle
import app.effects6.TextEffect
import app.jallalio.style.JallaLioTypeface
import app.jallalio.style.TextColorPalette
import editor.alert.EditorAlertDialogKt
import gallery2.ResultDispatcher
import app.editor7.EditorAlert
import app.garnerex.SheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlinx.coroutines.launch
import app.draft.CheckableData
import app.effects.ui.Alignment
import app.ui.support.ActionTouchListener
import app.garnerex.EditorItemAdapter
import app.captions5.AwaitCaptionsCoroutine
import app.captions5.CaptionsProcessor

/**
 * The host must implement CaptionsBottomSheetCallback, either as the parent fragment or as the
 * context, and dismissSheet and the PlaybackProgress branch further cast it to
 * VideoEditorFragment.
 */
class CaptionsBottomSheet : BaseBottomSheetFragment(R.layout.captions_bottom_sheet) {
    /**
     * Set in onAttach and cleared in onDestroyView. It stays null when no host implements the
     * interface, so every use goes through a safe call.
     */
    var callback: CaptionsBottomSheetCallback? = null

    val binding: CaptionsPanelBinding by viewBinding(CaptionsPanelBinding::bind)
    // Shared with the captions editing sheet, which reads the same captions.
    val viewModel: CaptionsProcessor by sharedViewModel()
    /**
     * Each adapter reports item events back to this sheet through a CaptionsHandler with its own
     * id.
     */
    @JvmField val languagesAdapter = EditorItemAdapter(4, CaptionsHandler(this, 0))
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these values must first be read on a single
     * thread; here that is the main thread inside view callbacks.
     */
    @JvmField val previewAdapter = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 7))
    @JvmField val textStyleGroupsAdapter = EditorItemAdapter(9, CaptionsHandler(this, 14))
    @JvmField val textStyleAdapter = EditorItemAdapter(8, CaptionsHandler(this, 13))
    val styleActionCallback = CaptionsItemHolder(this, 1)
    /**
     * Computed once and reused for both the container height and the progress indicator's top
     * margin.
     */
    val containerHeight: Int by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetFactory(this, 14).invoke() as Int }
    val backgroundHeight: Int by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetFactory(this, 12).invoke() as Int }

    @JvmField val typefaceAdapter = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 15))

    val colorAdapter: ColorAdapter by lazy(LazyThreadSafetyMode.NONE) { CaptionsSheetFactory(this, 9).invoke() as ColorAdapter }
    val textColorPalette: TextColorPalette by inject()
    val scrollListener = CaptionsScrollListener(this, 1)
    @JvmField val centerOffset = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 13))
    @JvmField val scrollerLazy = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 11))
    // The views of each state of the sheet (CaptionsSheetFactory ids 0 to 6).
    @JvmField val visibleViewsLazy = lazy(CaptionsSheetFactory(this, 0))
    @JvmField val pausedViews = lazy(CaptionsSheetFactory(this, 4))
    @JvmField val progressViews = lazy(CaptionsSheetFactory(this, 6))
    @JvmField val endedViews = lazy(CaptionsSheetFactory(this, 3))
    @JvmField val playingViews = lazy(CaptionsSheetFactory(this, 5))
    @JvmField val idleViews = lazy(CaptionsSheetFactory(this, 1))
    @JvmField val loadingViews = lazy(CaptionsSheetFactory(this, 2))

    /**
     * The callback is looked up in the parent fragment first and then in the context. If neither
     * implements the interface, the reason is logged and the callback stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        callback = ((parent as? CaptionsBottomSheetCallback) ?: (this.context as? CaptionsBottomSheetCallback))
            ?: run {
                // A null context means the sheet is not attached, which is logged separately from
                // a host that lacks the interface.
                if (this.context == null) {
                    Log.e(CaptionsBottomSheet::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    val simpleName = CaptionsBottomSheet::class.java.simpleName
                    Log.e(simpleName, "Can not get " + CaptionsBottomSheetCallback::class.java.simpleName + " callback", null)
                }
                null
            }
    }

    /**
     * Stops caption processing, halts playback and drops the host callback, so the sheet no longer
     * reaches the host after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("CaptionsBottomSheet", "onDestroyView")
        val vm = viewModel
        Log.d("CaptionsVM", "Stop captions")
        // The stop runs in the view model's scope rather than the view's, so it is not cancelled
        // together with this view.
        vm.viewModelScope.launch(block = AwaitCaptionsCoroutine(vm))
        vm.setPlaying(false)
        callback = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Flag 2 is WindowManager's FLAG_DIM_BEHIND, so the editor behind the sheet is not dimmed.
        dialog?.window?.clearFlags(2)

        val vm = viewModel
        vm.setPreviewEnabled(true)
        vm.resetStyles()
        val effectsManager = vm.timeline
        // Existing caption effects are reused as they are, and generation only starts when the
        // timeline has none.
        val containsCaptions = effectsManager.getCaptions().isNotEmpty()
        Log.d("CaptionsProcessor", "Prepare captions processing: contains = $containsCaptions")
        if (containsCaptions) {
            val effects: List<TextEffect> = effectsManager.getCaptions()
            // originals keeps the full list, including effects that the filter below drops.
            vm.originals = effects
            vm.setPreviewEnabled(true)
            // Only caption effects are turned into caption items
            val captions = effects.mapNotNull { effect ->
                if (effect.isCaption) {
                    val uuid = effect.uuid.uuid
                    val text = effect.appearanceParams.text
                    val start = effect.startOnTimelineMs
                    // The end time is start plus duration; for example, a start of 1500 ms and a
                    // duration of 2000 ms give an end of 3500 ms.
                    val end = effect.effectDurationMs + start
                    CaptionsData(uuid, start, end, text)
                } else {
                    null
                }
            }
            // Every caption starts unchecked.
            vm.notifyCheckableCaptions(captions.map { CheckableData(it, false) })
        } else {
            vm.startCaptions()
        }

        // The observers are tied to viewLifecycleOwner, so they stop together with the view; each
        // handler id selects its reaction.
        viewModel.currentState.observe(viewLifecycleOwner, CaptionsHandler(this, 5)::invoke)
        viewModel.styleGroupItems.observe(viewLifecycleOwner, CaptionsHandler(this, 6)::invoke)
        viewModel.languageLiveData.observe(viewLifecycleOwner, CaptionsHandler(this, 7)::invoke)
        viewModel.captionItems.observe(viewLifecycleOwner, CaptionsHandler(this, 8)::invoke)
        viewModel.sourceLiveData.observe(viewLifecycleOwner, CaptionsHandler(this, 9)::invoke)
        viewModel.playableSegment.observe(viewLifecycleOwner, CaptionsHandler(this, 10)::invoke)
        viewModel.previewVisible.observe(viewLifecycleOwner, CaptionsHandler(this, 11)::invoke)
        viewModel.alignmentItems.observe(viewLifecycleOwner, CaptionsHandler(this, 12)::invoke)
        viewModel.languageItems.observe(viewLifecycleOwner, CaptionsHandler(this, 2)::invoke)
        viewModel.fontItems.observe(viewLifecycleOwner, CaptionsHandler(this, 3)::invoke)
        viewModel.selectedCaptionState.observe(viewLifecycleOwner, CaptionsHandler(this, 4)::invoke)

        binding.run {
            container.run {
                layoutParams = layoutParams.also { it.height = containerHeight }
            }
            rootView.run {
                // The root may have no layout params, in which case its height is left unchanged.
                layoutParams = layoutParams?.also { it.height = backgroundHeight }
            }
            captionProgress.run {
                // Only the dimension is halved before the subtraction: a container height of 600
                // with a size of 48 gives (600 − 24) / 2 = 288.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = (containerHeight -
                        this@CaptionsBottomSheet.resources.getDimension(R.dimen.captions_progress_size).toInt() / 2) / 2
                }
            }
            captionsLanguagesList.adapter = languagesAdapter
            // Reading value creates the preview adapter at this point.
            captionsPreviewList.adapter = previewAdapter.value as CaptionsPreviewAdapter
            textStyleGroupList.adapter = textStyleGroupsAdapter
            textStyleList.run {
                adapter = textStyleAdapter
                layoutManager = GridLayoutManager(requireContext(), 3)
            }

            // Play, language, style, done, close, edit, delete all and try again.
            playButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 0))
            languageTV.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 1))
            styleButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 2))
            doneButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 3))
            closeButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 4))
            editButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 5))
            clearButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 6))

            textActionsView.actionCallback = styleActionCallback
            // The third icon is removed from layout (GONE) when the project has no text styles;
            // setTextStyleVisible toggles the same icon's activated state.
            if (!viewModel.projectConfig.supportsTextStyles) {
                textActionsView.binding.thirdIcon.visibility = 8
            }

            // A RecyclerView cannot share a LayoutManager with another, so the typeface list gets
            // its own three-column grid.
            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)
            captionsTextTypefaceRecyclerView.run {
                setLayoutManager(layoutManager)
                adapter = typefaceAdapter.value as TypefaceAdapter
            }
            captionsTextColorRecyclerView.adapter = colorAdapter
            tryAgainButton.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 7))
            container.setOnTouchListener(ActionTouchListener(3))
        }

        viewModel.alertEvents.observe(viewLifecycleOwner, ResultDispatcher(6, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // Back goes through the sheet's own back handling.
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() = onActionClicked()
        }.apply {
            // The show listener is attached to this dialog when it is built, so it is in place
            // before the sheet is first shown.
            setOnShowListener(SheetShowListener(this, this@CaptionsBottomSheet, 4))
        }

    /**
     * A hidden color list becomes INVISIBLE (4) and keeps its space, and the first icon's
     * activated state mirrors its visibility.
     */
    fun setColorPickerVisible(visible: Boolean) {
        val b = binding
        var imageView: RecyclerView = b.captionsTextColorRecyclerView
        imageView.visibility = if (!visible) 4 else 0
        val l = b.textActionsView.binding.firstIcon
        l.isActivated = visible
    }

    /**
     * Both style lists become GONE (8) when hidden, so they collapse instead of leaving blank
     * space.
     */
    fun setTextStyleVisible(visible: Boolean) {
        val b = binding
        val l = b.textActionsView.binding.thirdIcon
        l.isActivated = visible
        var imageView: RecyclerView = b.textStyleGroupList
        imageView.visibility = if (visible) 0 else 8
        var textview: RecyclerView = b.textStyleList
        textview.visibility = if (!visible) 8 else 0
    }

    /**
     * Works like the color picker: the list uses INVISIBLE when hidden, and the fourth icon tracks
     * its visibility.
     */
    fun setTypefaceVisible(visible: Boolean) {
        val b = binding
        var imageView: RecyclerView = b.captionsTextTypefaceRecyclerView
        imageView.visibility = if (!visible) 4 else 0
        val l = b.textActionsView.binding.fourthIcon
        l.isActivated = visible
    }

    /**
     * Hides every view in the lazy set that is absent from views, then shows each view in views,
     * including any outside the set. For example, with a set of {a, b, c} and views of {b}, a and
     * c become INVISIBLE and b becomes VISIBLE.
     */
    fun setVisibleViews(views: Set<View>) {
        // toMutableSet copies the set, so removeAll leaves the cached lazy set unchanged.
        for (view in (visibleViewsLazy.value as Set<View>).toMutableSet().apply { removeAll(views) }) {
            view.visibility = 4
        }
        for (view in views) {
            view.visibility = 0
        }
    }

    /**
     * The host is reset before the dialog closes; with no callback, only the dismiss runs.
     */
    fun dismissSheet() {
        callback?.let {
            // The cast throws unless the callback is a VideoEditorFragment.
            val host = it as VideoEditorFragment
            host.invalidateStateOnCaptionsPreviewVisible(false)
            host.viewModel.resetViewState()
        }
        dialog?.dismiss()
    }

    fun applyCurrentStyle() {
        viewModel.onCaptionChanged(getCurrentCaptionStyle())
    }

    /**
     * Called by the dialog's back press, so back never closes the sheet directly.
     */
    fun onActionClicked() {
        when (viewModel.currentState.value) {
            /*
            Restore the initial style if it was changed.
             */
            is Loading -> {
                val vm = viewModel
                val initialStyle = vm.initialCaptionStyle
                if (initialStyle != null && getCurrentCaptionStyle() != initialStyle) {
                    vm.onCaptionChanged(initialStyle)
                }
                // Once any restore is done, Ended is posted.
                viewModel.onCaptionAction(Ended.INSTANCE)

                binding.textActionsView.currentTextAlignment = Alignment.CENTER
                val typefaceOwner = viewModel
                // This requires fontItems to hold at least one item, because first() throws on an
                // empty list and the cast fails on null.
                typefaceOwner.updateFontSelection((typefaceOwner.fontItems.value as List<*>).first().let { (it as CheckableData).data as JallaLioTypeface })
                binding.textActionsView.setTextFillBackground(false)
                colorAdapter.selectFirst()
                // The alignment, typeface, fill, color and style reset here mirror the fields
                // read by getCurrentCaptionStyle.
                viewModel.setAlignment(DefaultStyle.DEFAULT)
            }

            /*
            Ask whether the captions should be discarded.
             */
            is Ended -> {
                // The dialog helper gets a weak reference to the context, so the fragment's
                // context is not held strongly by it.
                val reference = WeakReference(requireContext())
                val fragmentManager = childFragmentManager
                EditorAlertDialogKt.show(
                    reference,
                    fragmentManager,
                    EditorAlert.DISCARD_CAPTIONS,
                    true,
                    CaptionsSheetFactory(this, 8),
                    {},
                    {}
                )
            }

            /*
            Reset styles, cancel processing and hide the preview.
             */
            is PlaybackProgress -> {
                // This resets the host like dismissSheet does, but the dialog stays open.
                val vm = viewModel
                vm.resetStyles()
                vm.viewModelScope.launch(block = AwaitCaptionsCoroutine(vm))
                callback?.let {
                    val host = it as VideoEditorFragment
                    host.invalidateStateOnCaptionsPreviewVisible(false)
                    host.viewModel.resetViewState()
                }
            }

            /*
            Close the sheet
             */
            else -> {
                dismissSheet()
            }
        }
    }

    /**
     * The typeface is the checked font, or the first font when none is checked. A selectedPosition
     * of −1 is clamped to 0, so the first color is used when nothing is selected.
     */
    fun getCurrentCaptionStyle(): CaptionsStyle = CaptionsStyle(
        binding.textActionsView.currentTextAlignment,
        ((viewModel.fontItems.value as List<*>).map { it as CheckableData }.let { fonts -> fonts.firstOrNull { it.isChecked } ?: fonts.first() }.data as JallaLioTypeface).name,
        binding.textActionsView.isTextFillBackground(),
        colorAdapter.currentList[
            max(
                colorAdapter.selectedPosition,
                0
            )
        ] as Int,
        viewModel.alignment.id
    )

    /** Scrolls the typeface list to the checked typeface once the list is shown. */
    fun scrollToCheckedTypeface(items: List<*>) {
        // indexOfFirst returns −1 when nothing is checked, so max scrolls to position 0.
        val index = items.indexOfFirst { (it as CheckableData).checked }
        binding.captionsTextTypefaceRecyclerView.scrollToPosition(max(index, 0))
    }

    /** The captions are gone from the timeline: the sheet shows its empty captions state. */
    fun onCaptionsCleared() {
        // The caption items are emptied before the sheet closes.
        viewModel.notifyCheckableCaptions(emptyList<Any>())
        dismissSheet()
    }

    companion object
}
