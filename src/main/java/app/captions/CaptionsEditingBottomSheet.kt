package app.captions

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.base.BaseBottomSheetFragment
import app.captions2.CaptionsEditingAdapter
import app.editor.binding.CaptionsEditingBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import valdevio.CaptionsEditorViewModel

/**
 * Captions editing sheet that fills the screen except for a top margin; it edits the captions of
 * the CaptionsBottomSheet that opened it (CaptionsEditLambda, CaptionsEditSupplier and
 * CaptionsApplyClickListener hold its lambdas).
 */
internal class CaptionsEditingBottomSheet :
    BaseBottomSheetFragment(R.layout.captions_editing_bottom_sheet) {

    companion object

    val binding by viewBinding(CaptionsEditingBinding::bind)

    // Until the first list arrives, the list scrolls to the caption being played.
    @JvmField var isExpanded = true

    val viewModel: CaptionsEditorViewModel
        get() = (requireParentFragment() as CaptionsBottomSheet).viewModel

    @JvmField val adapter = lazy(LazyThreadSafetyMode.NONE, CaptionsEditSupplier(this, 1))

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel
        Log.d("CaptionsProcessor", "Clear editing caption")
        // The editing caption is cleared before the preview follows playback again, so the list
        // no longer reflects an edit in progress.
        viewModel.currentCaption = null
        viewModel.setCaptionsScrollerEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.let {
            // The cast throws if the dialog has no design_bottom_sheet view or that view is not a
            // FrameLayout.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Peek height is the full display height minus the top margin. For example, 2400 px
            // minus 96 px gives 2304 px. Collapsed and not draggable, the sheet stays fixed at
            // that height.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels -
                resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin).toInt()
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.isDraggable = false
        }
        val sheetBinding = binding
        sheetBinding.rootView.updateLayoutParams {
            // The root height matches the peek height, so the content exactly fills the visible
            // sheet.
            height = Resources.getSystem().displayMetrics.heightPixels -
                resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin).toInt()
        }
        sheetBinding.listOfCaptions.adapter = adapter.value as CaptionsEditingAdapter
        sheetBinding.closeEditing.setOnClickListener(CaptionsApplyClickListener(this, 0))
        sheetBinding.saveChanges.setOnClickListener(CaptionsApplyClickListener(this, 1))
        viewModel.captionsMediator.observe(viewLifecycleOwner, CaptionsEditLambda(this, 1)::invoke)
    }
}
