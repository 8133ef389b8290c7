package app.editor3

import app.captions2.ColorAdapter
import adapters.PreviewAdapter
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
import bottomsheet.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.captions4.CaptionsData
import app.captions3.CaptionsStyle
import app.captions3.Ended
import app.captions3.Loading
import app.captions3.PlaybackProgress
import app.captions.CaptionsItemHolder
import app.captions.CaptionsScrollListener
import com.fenriro.sdk.ve.demo.R
import databinding.CaptionsBottomSheetBinding
import app.autocut3.DependencySupplier
import diagnostics.DebugLog
import dialogs.AlertDialogs
import gallery2.ResultDispatcher
import app.editor7.EditorAlert
import app.editor7.ViewBindingFactory
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlinx.coroutines.launch
import app.editor4.AppLogs
import app.draft.CheckableData
import observables.LiveEvents
import app.camera3.CallbackWrapper
import app.effects.ui.Alignment
import touch.ContainerTouchListener
import app.garnerex.BackPressDialog
import app.garnerex.BottomSheetShowListener
import app.garnerex.EditorItemAdapter
import ui.ViewModelLazyInitializer
import viewmodel.CancelCaptionsCoroutine
import app.captions5.CaptionsProcessor
import viewmodel.StopCaptionsCoroutine

class CaptionsBottomSheet : BaseBottomSheetFragment(R.layout.captions_bottom_sheet) {
    var callback: CaptionsBottomSheetCallback? = null

    /**
     * The binding is only valid between view creation and view destruction.
     */
    val binding: CaptionsBottomSheetBinding by viewBinding(ViewBindingFactory(28))
    val viewModel: CaptionsProcessor by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, androidx.fragment.app.o1_2(26, this), null, 23)
    )
    val languagesAdapter = EditorItemAdapter(4, CaptionsHandler(this, 0))
    val previewAdapter: PreviewAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 7))
    val textStyleGroupAdapter = EditorItemAdapter(9, CaptionsHandler(this, 14))
    val textStyleAdapter = EditorItemAdapter(8, CaptionsHandler(this, 13))
    val styleActionCallback = CaptionsItemHolder(this, 1)
    val containerHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 14))
    val backgroundHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 12))

    val typefaceAdapter: TypefaceAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 15))

    val colorAdapter: ColorAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 9))
    /**
     * This is the one lazy member created under SYNCHRONIZED; the others use NONE and are meant to
     * be read from a single thread.
     */
    val dependencySupplier by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencySupplier(this, null, null, 11))
    val scrollListener = CaptionsScrollListener(this, 1)
    val styleCallbackProvider = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 13))
    val typefaceCallbackProvider = lazy(LazyThreadSafetyMode.NONE, CaptionsSheetFactory(this, 11))
    val visibleViewsLazy = lazy(CaptionsSheetFactory(this, 0))
    val fontLazy = lazy(CaptionsSheetFactory(this, 4))
    val sizeLazy = lazy(CaptionsSheetFactory(this, 6))
    val dimenLazy = lazy(CaptionsSheetFactory(this, 3))
    val spaceLazy = lazy(CaptionsSheetFactory(this, 5))
    val backgroundLazy = lazy(CaptionsSheetFactory(this, 1))
    val sheetLazy = lazy(CaptionsSheetFactory(this, 2))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The parent fragment is tried first, then the host context. If neither implements the
        // callback, it stays null and every callback use is skipped.
        callback = ((parent as? CaptionsBottomSheetCallback) ?: (this.context as? CaptionsBottomSheetCallback))
            ?: run {
                if (this.context == null) {
                    Log.e(CaptionsBottomSheet::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    val simpleName = CaptionsBottomSheet::class.java.simpleName
                    AppLogs.logJoined(
                        "Can not get ", CaptionsBottomSheetCallback::class.java.simpleName, " callback", "message",
                        simpleName, null
                    )
                }
                null
            }
    }

    /**
     * Stops caption work, detaches the observer and stops the preview so nothing outlives the
     * view. The callback is cleared so later calls cannot reach the host.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("CaptionsBottomSheet", "onDestroyView")
        val vm = viewModel
        Log.d("CaptionsVM", "Stop captions")
        vm.viewModelScope.launch(block = StopCaptionsCoroutine(vm, null))
        LiveEvents.from(vm.captionsRepository.captionsFlow).unsubscribe(vm.captionsObserver)
        vm.previewPlayer.stop()
        callback = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Flag 2 is the window's dim-behind flag, so the content under the sheet is not dimmed.
        dialog?.window?.clearFlags(2)

        val vm = viewModel
        vm.previewPlayer.start()
        vm.resetStyles()
        val effectsManager = vm.videoEffectsManager
        val containsCaptions = effectsManager.hasCaptions()
        DebugLog.logFlag("Prepare captions processing: contains = ", containsCaptions, "message", "CaptionsProcessor")
        // Existing captions are loaded from the effects. Otherwise generation starts, and nothing
        // is read from the manager.
        if (containsCaptions) {
            val effects = effectsManager.getCaptionEffects()
            vm.captionEffects = effects
            vm.setCaptionsProcessing(true)
            // Only caption effects are turned into caption items
            val captions = effects.mapNotNull { effect ->
                if (pe.p0_2.m0(effect)) {
                    val uuid = effect.engineEffect.uuid
                    val text = effect.params.text
                    val start = effect.startTime
                    // The end is an absolute time, for example start 1000 plus duration 2500 gives
                    // 3500.
                    val end = effect.duration + start
                    CaptionsData(uuid, start, end, text)
                } else {
                    null
                }
            }
            // Loaded captions start unchecked.
            vm.setCaptions(captions.map { CheckableData(it, false) })
        } else {
            vm.captionsGenerator.start(vm.viewModelScope)
        }

        // Observers are bound to the view lifecycle, so they detach in onDestroyView rather than
        // with the fragment.
        viewModel.captionsState.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 5)))
        viewModel.captionsProgress.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 6)))
        viewModel.captionsItems.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 7)))
        viewModel.previewItems.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 8)))
        viewModel.styleGroups.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 9)))
        viewModel.textStyles.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 10)))
        viewModel.selectedStyleGroup.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 11)))
        kotlinx.coroutines.a0_2.G(this).d(ObserveStateCoroutine(this, null))
        viewModel.textColors.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 12)))
        viewModel.textAlignment.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 2)))
        viewModel.typefaces.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 3)))
        viewModel.fillBackground.observe(viewLifecycleOwner, CallbackWrapper(19, CaptionsHandler(this, 4)))

        binding.run {
            container.run {
                layoutParams = layoutParams.also { it.height = containerHeight }
            }
            background.run {
                layoutParams = layoutParams.also { it.height = backgroundHeight }
            }
            captionProgress.run {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Only the progress size is halved before the subtraction. For example, a
                    // container of 400 and a size of 48 give (400 - 24) / 2 = 188.
                    topMargin = (containerHeight -
                        this@CaptionsBottomSheet.resources.getDimension(R.dimen.captions_progress_size).toInt() / 2) / 2
                }
            }
            captionsList.adapter = languagesAdapter
            previewsList.adapter = previewAdapter
            textStyleGroupList.adapter = textStyleGroupAdapter
            textStyleList.run {
                adapter = textStyleAdapter
                layoutManager = GridLayoutManager(requireContext(), 3)
            }

            layoutCaptionsStyle.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 0))
            layoutAutoCaptions.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 1))
            editorTypefaceBtn.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 2))
            editorFillTypeBtn.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 3))
            editorShadowBtn.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 4))
            editorTextColorBtn.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 5))
            editorAlignmentBtn.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 6))

            horizontalPane.setActionCallback(styleActionCallback)
            if (!viewModel.config.textStyleEnabled) {
                // 8 is View.GONE, so the button takes no space when text style is disabled.
                horizontalPane.getBinding().editorTextStyleBtn.visibility = 8
            }

            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)
            captionsTextTypefaceRecyclerView.run {
                setLayoutManager(layoutManager)
                adapter = typefaceAdapter
            }
            captionsTextColorRecyclerView.adapter = colorAdapter
            mask.setOnClickListener(CaptionsClickListener(this@CaptionsBottomSheet, 7))
            container.setOnTouchListener(ContainerTouchListener(3))
        }

        viewModel.alertEvents.observe(viewLifecycleOwner, ResultDispatcher(6, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackPressDialog(this, requireContext(), theme, 3).apply {
            setOnShowListener(BottomSheetShowListener<CaptionsBottomSheet>(this, this@CaptionsBottomSheet, 4))
        }

    fun setColorPickerVisible(visible: Boolean) {
        val b = binding
        var imageView: RecyclerView = b.captionsTextColorRecyclerView
        // 4 is View.INVISIBLE, so the list keeps its space while hidden.
        imageView.visibility = if (!visible) 4 else 0
        val l = b.horizontalPane.getBinding().c
        l.isActivated = visible
    }

    fun setTextStyleVisible(visible: Boolean) {
        val b = binding
        val l = b.horizontalPane.getBinding().editorTextStyleBtn
        l.isActivated = visible
        var imageView: RecyclerView = b.textStyleGroupList
        // Both style lists are set to GONE or VISIBLE together, and the button is marked active to
        // match.
        imageView.visibility = if (visible) 0 else 8
        var textview: RecyclerView = b.textStyleList
        textview.visibility = if (!visible) 8 else 0
    }

    fun setTypefaceVisible(visible: Boolean) {
        val b = binding
        var imageView: RecyclerView = b.captionsTextTypefaceRecyclerView
        imageView.visibility = if (!visible) 4 else 0
        val l = b.horizontalPane.getBinding().f
        l.isActivated = visible
    }

    fun setVisibleViews(views: Set<View>) {
        // Every view in the lazy set but not in [views] becomes INVISIBLE. Views in [views] become
        // VISIBLE even if they are not in that set.
        for (view in (visibleViewsLazy.value as Set<View>).toMutableSet().apply { removeAll(views) }) {
            view.visibility = 4
        }
        for (view in views) {
            view.visibility = 0
        }
    }

    fun dismissSheet() {
        callback?.let {
            // The cast throws unless the callback is a CaptionsHostFragment.
            val host = it as CaptionsHostFragment
            host.setCaptionsPreviewVisible(false)
            host.editorController().closeCaptions()
        }
        // The dialog is dismissed even when no callback is set.
        dialog?.dismiss()
    }

    fun applyCurrentStyle() {
        viewModel.applyCaptionStyle(getCurrentCaptionStyle())
    }

    fun onActionClicked() {
        when (viewModel.captionsState.value) {
            /*
            Restore the initial style if it was changed.
             */
            is Loading -> {
                val vm = viewModel
                // The initial style is applied back only when the current one differs, which
                // avoids a redundant apply.
                if (getCurrentCaptionStyle() != vm.initialCaptionStyle) {
                    vm.applyCaptionStyle(vm.initialCaptionStyle)
                }
                viewModel.setState(Ended)

                binding.horizontalPane.setCurrentTextAlignment(Alignment.CENTER)
                val typefaceOwner = viewModel
                // This throws if the typeface list is null or empty.
                typefaceOwner.selectTypeface(typefaceOwner.typefaces.value!!.first().data)
                binding.horizontalPane.setTextFillBackground(false)
                colorAdapter.resetSelection()
                // The alignment, typeface, fill, color and offset reset here mirror the fields
                // read by getCurrentCaptionStyle.
                viewModel.setCaptionsOffset(0L)
            }

            /*
            Ask whether the captions should be discarded.
             */
            is Ended -> {
                val alertManager = viewModel.alertManager
                val reference = WeakReference(requireContext())
                val fragmentManager = childFragmentManager
                AlertDialogs.showAlert(
                    alertManager,
                    reference,
                    fragmentManager,
                    EditorAlert.DISCARD_CAPTIONS,
                    CaptionsSheetFactory(this, 8),
                    null,
                    null,
                    104
                )
            }

            /*
            Reset styles, cancel processing and hide the preview.
             */
            is PlaybackProgress -> {
                val vm = viewModel
                vm.resetStyles()
                // Unlike the default branch, this closes the host's captions without dismissing
                // the dialog itself.
                vm.viewModelScope.launch(block = CancelCaptionsCoroutine(vm, null))
                callback?.let {
                    val host = it as CaptionsHostFragment
                    host.setCaptionsPreviewVisible(false)
                    host.editorController().closeCaptions()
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

    fun getCurrentCaptionStyle(): CaptionsStyle = CaptionsStyle(
        binding.horizontalPane.getCurrentTextAlignment(),
        (viewModel.typefaces.value?.firstOrNull { it.isChecked } ?: viewModel.typefaces.value!!.first()).data.name,
        binding.horizontalPane.R,
        colorAdapter.itemAt(
            max(
                colorAdapter.selectedPosition,
                0
            )
        ) as Int,
        viewModel.captionsOffset.current()
    )

    companion object
}
