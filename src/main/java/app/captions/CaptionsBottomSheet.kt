package app.captions

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBottomSheetFragment
import app.captions.adapter.CaptionsStyleAdapter
import app.captions2.ColorAdapter
import app.captions2.TypefaceAdapter
import app.captions.data.CaptionsRepository
import app.captions.model.CaptionsReadyState
import app.captions3.CaptionsStyle
import app.captions.model.ProcessingState
import app.captions.model.StyleEditingState
import app.captions.viewmodel.CaptionsCancelTask
import app.captions.viewmodel.CaptionsViewModel
import app.core.TextAlignment
import app.editor7.EditorAlert
import app.editor.alert.showAlert
import app.events.SheetEventObserver
import app.touch.ContainerTouchListener
import app.util.screenHeight
import app.widget.BackPressBottomSheetDialog
import app.widget.BackgroundMotionListener
import app.widget.ExpandOnShowListener
import app.widget.SelectableItemsAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.CaptionsBottomSheetBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Captions sheet that shares CaptionsViewModel with its host activity and shows one UI state at a
 * time (idle, progress, captions, style, error or empty) by switching sets of views.
 */
internal class CaptionsBottomSheet : BaseBottomSheetFragment(R.layout.captions_bottom_sheet) {

    companion object

    val binding by viewBinding(CaptionsBottomSheetBinding::bind)

    val captionsViewModel: CaptionsViewModel by sharedViewModel()

    val captionsAdapter = SelectableItemsAdapter(4, CaptionsBottomSheetHandler(0, this))

    val captionsStyleAdapter: CaptionsStyleAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(7, this))

    val textStyleGroupAdapter = SelectableItemsAdapter(9, CaptionsBottomSheetHandler(14, this))

    val textStyleAdapter = SelectableItemsAdapter(8, CaptionsBottomSheetHandler(13, this))

    val styleActionCallback = CaptionsStyleCallback(this, 0)

    /**
     * Unsynchronized lazy values are computed once, on first read, so they must only be read from
     * one thread.
     */
    val expandedHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(14, this))

    val backgroundHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(12, this))

    val typefaceAdapter: TypefaceAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(15, this))

    val captionsRepository: CaptionsRepository by inject()

    val colorAdapter: ColorAdapter by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(9, this))

    val sheetListener = CaptionsSheetListener(this, 0)

    val textStylesHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(13, this))

    val colorsHeight: Int by lazy(LazyThreadSafetyMode.NONE, CaptionsBottomSheetProvider(11, this))

    val allStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(0, this))

    val idleStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(4, this))

    val progressStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(6, this))

    val captionsStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(3, this))

    val styleStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(5, this))

    val errorStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(1, this))

    val emptyStateViews: Set<View> by lazy(CaptionsBottomSheetProvider(2, this))

    // Makes the given views visible and hides every other state view.
    fun showOnly(views: Set<View>) {
        val hiddenViews = allStateViews.toMutableSet()
        hiddenViews.removeAll(views)
        for (view in hiddenViews) {
            // INVISIBLE rather than GONE keeps each hidden view's space, so switching state does
            // not shift the layout. Views passed in but missing from allStateViews are still made
            // visible.
            view.visibility = View.INVISIBLE
        }
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Pushes the style built from the current widget selections, without touching the saved
     * initial style.
     */
    fun applyCurrentStyle() {
        captionsViewModel.applyCaptionStyle(currentCaptionStyle())
    }

    fun setColorsVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.captionsTextColorRecyclerView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        sheetBinding.styleActionView.binding.editorTextColorBtn.isActivated = visible
    }

    fun setTextStylesVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.styleActionView.binding.editorTextStyleBtn.isActivated = visible
        // Text style lists use GONE and give up their space, unlike the color and typeface lists,
        // which stay INVISIBLE.
        sheetBinding.textStyleGroupList.visibility = if (visible) View.VISIBLE else View.GONE
        sheetBinding.textStyleList.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    fun setTypefacesVisible(visible: Boolean) {
        val sheetBinding = binding
        sheetBinding.captionsTextTypefaceRecyclerView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        sheetBinding.styleActionView.binding.editorTextTypefaceBtn.isActivated = visible
    }

    /**
     * When launched from the editor, nothing happens unless the back stack holds at least two
     * entries; otherwise the dialog is dismissed and one entry popped.
     */
    fun close() {
        if (captionsViewModel.launchedFromEditor) {
            val fragmentManager = parentFragmentManager
            if (fragmentManager.backStackEntryCount >= 2) {
                dialog?.dismiss()
                fragmentManager.popBackStack()
            }
        } else {
            dialog?.dismiss()
        }
    }

    fun handleBackPressed() {
        // Back press depends on state: style editing is rolled back, ready state asks for
        // confirmation, processing is cancelled, and anything else closes.
        when (captionsViewModel.captionsState.value) {
            is StyleEditingState -> {
                val viewModel = captionsViewModel
                val currentStyle = currentCaptionStyle()
                // Roll back any style changes made while editing
                if (currentStyle != viewModel.initialCaptionStyle) {
                    viewModel.applyCaptionStyle(viewModel.initialCaptionStyle)
                }
                // After rollback, return to the ready state and reset the style controls: centered
                // text, first typeface, no fill, no color selection, playback at the start.
                captionsViewModel.updateState(CaptionsReadyState)
                binding.styleActionView.currentTextAlignment = TextAlignment.CENTER
                val typefacesViewModel = captionsViewModel
                // Throws if typefaces has no value or is empty.
                typefacesViewModel.selectTypeface(typefacesViewModel.typefaces.value!!.first().data)
                binding.styleActionView.textFillBackground = false
                colorAdapter.resetSelection()
                captionsViewModel.seekTo(0L)
            }
            is CaptionsReadyState -> {
                // Shows the discard alert instead of closing, so captions are not dropped without
                // confirmation.
                captionsViewModel.alertManager.showAlert(
                    WeakReference(requireContext()),
                    childFragmentManager,
                    EditorAlert.DISCARD_CAPTIONS,
                    CaptionsBottomSheetProvider(8, this)
                )
            }
            is ProcessingState -> {
                val viewModel = captionsViewModel
                viewModel.cancelCaptionsRequest()
                // viewModelScope outlives this fragment's view, so the cancel task keeps running
                // if the sheet closes.
                viewModel.viewModelScope.launch(block = CaptionsCancelTask(viewModel))
            }
            else -> close()
        }
    }

    fun currentCaptionStyle(): CaptionsStyle {
        val currentTextAlignment = binding.styleActionView.currentTextAlignment
        val typefaces = captionsViewModel.typefaces
        // Falls back to the first typeface when none is checked. Throws if the list has no value
        // or is empty.
        val selectedTypeface = typefaces.value?.firstOrNull { it.isChecked } ?: typefaces.value!!.first()
        val typefaceName = selectedTypeface.data.name
        val textFillBackground = binding.styleActionView.textFillBackground
        val color = colorAdapter.getSelectedColor()
        val delay = captionsViewModel.captionsTiming.getDelayMs()
        return CaptionsStyle(currentTextAlignment, typefaceName, textFillBackground, color, delay)
    }

    fun updateHeights(binding: CaptionsBottomSheetBinding, height: Int) {
        binding.background.updateLayoutParams {
            // Background height is fixed and does not follow the height argument.
            this.height = backgroundHeight
        }
        binding.container.updateLayoutParams {
            this.height = height
        }
        binding.captionProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Integer math in which only the progress size is halved. For height 600 and size 48:
            // (600 - 24) / 2 = 288.
            topMargin = (height - resources.getDimension(R.dimen.captions_progress_size).toInt() / 2) / 2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("CaptionsBottomSheet", "onDestroyView")
        // Runs every time the view is torn down, not only when the user closes the sheet.
        captionsViewModel.onCaptionsSheetClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the dim flag keeps the content behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val viewModel = captionsViewModel
        viewModel.progress.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(4, this))
        viewModel.captions.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(5, this))
        viewModel.textColors.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(6, this))
        viewModel.screenState.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(7, this))
        viewModel.errorMessage.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(8, this))
        viewModel.captionsVisible.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(9, this))
        viewModel.textAlignment.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(10, this))
        viewModel.captionsState.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(11, this))
        viewModel.typefaces.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(12, this))
        // The task runs only while the lifecycle is at least STARTED and is suspended below that.
        lifecycleScope.launchWhenStarted(CaptionsStartedTask(this))
        viewModel.textStyleGroups.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(2, this))
        viewModel.textStyles.observe(viewLifecycleOwner, CaptionsBottomSheetHandler(3, this))

        val sheetBinding = binding
        // Sizes the sheet to its expanded height before adapters and listeners are attached.
        updateHeights(binding, expandedHeight)
        sheetBinding.captionsRecyclerView.adapter = captionsAdapter
        sheetBinding.captionsStyleRecyclerView.adapter = captionsStyleAdapter
        sheetBinding.textStyleGroupList.adapter = textStyleGroupAdapter
        val textStyleList = sheetBinding.textStyleList
        textStyleList.adapter = textStyleAdapter
        // Text styles are laid out in a three-column grid, as are typefaces below.
        textStyleList.layoutManager = GridLayoutManager(requireContext(), 3)
        sheetBinding.retryButton.setOnClickListener(CaptionsBottomSheetClickListener(0, this))
        sheetBinding.generateButton.setOnClickListener(CaptionsBottomSheetClickListener(1, this))
        sheetBinding.saveButton.setOnClickListener(CaptionsBottomSheetClickListener(2, this))
        sheetBinding.deleteButton.setOnClickListener(CaptionsBottomSheetClickListener(3, this))
        sheetBinding.confirmButton.setOnClickListener(CaptionsBottomSheetClickListener(4, this))
        sheetBinding.editButton.setOnClickListener(CaptionsBottomSheetClickListener(5, this))
        sheetBinding.closeButton.setOnClickListener(CaptionsBottomSheetClickListener(6, this))
        val styleActionView = sheetBinding.styleActionView
        styleActionView.setActionCallback(styleActionCallback)
        // The text style button is hidden when the editor config disables text styles.
        if (!captionsViewModel.editorConfig.textStyleEnabled) {
            styleActionView.binding.editorTextStyleBtn.visibility = View.GONE
        }
        val typefaceLayoutManager = GridLayoutManager(requireContext(), 3)
        val typefaceRecyclerView = sheetBinding.captionsTextTypefaceRecyclerView
        typefaceRecyclerView.layoutManager = typefaceLayoutManager
        typefaceRecyclerView.adapter = typefaceAdapter
        sheetBinding.captionsTextColorRecyclerView.adapter = colorAdapter
        val screenHeight = screenHeight()
        sheetBinding.background.setMotionEventListener(BackgroundMotionListener(screenHeight, this))
        sheetBinding.touchOutsideView.setOnClickListener(CaptionsBottomSheetClickListener(7, this))
        sheetBinding.container.setOnTouchListener(ContainerTouchListener(1))
        captionsViewModel.events.observe(viewLifecycleOwner, SheetEventObserver(3, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BackPressBottomSheetDialog(this, requireContext(), theme, 1)
        dialog.setOnShowListener(ExpandOnShowListener(dialog, this, 2))
        return dialog
    }
}
