/*
 * Shows the captions editing list in a bottom sheet that covers the screen below a fixed top
 * margin and cannot be dragged. The sheet shares a CaptionsProcessor view model with its host.
 * onViewCreated sizes the sheet, attaches the lazily built list adapter, wires the close and save
 * buttons and observes captionsMediator for the life of the view. When the view is destroyed, the
 * selected caption is cleared and preview is turned back on in the shared view model.
 */
package app.editor3

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import by.kirich1409.viewbindingdelegate.viewBinding
import app.base.BaseBottomSheetFragment
import app.captions2.CaptionsEditingAdapter
import app.captions5.CaptionsProcessor
import app.editor.binding.CaptionsEditingBinding
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CaptionsEditingBottomSheet : BaseBottomSheetFragment(R.layout.captions_editing_bottom_sheet) {

    val binding by viewBinding(CaptionsEditingBinding::bind)
    // Until the first list arrives, the list scrolls to the caption being played.
    @JvmField var fullHeight = true
    val viewModel by sharedViewModel<CaptionsProcessor>()
    /**
     * onViewCreated reads adapter.value, which builds the adapter on first access. NONE skips
     * locking, so reads belong on the main thread, where the fragment callbacks run.
     */
    @JvmField val adapter = lazy(LazyThreadSafetyMode.NONE, TrimLoopTask(this, 1))

    override fun onDestroyView() {
        super.onDestroyView()

        Log.d(TAG, "Clear editing caption")
        // Picking a caption to edit turns preview off. Resetting here keeps preview from staying
        // off after the sheet is gone.
        viewModel.selectedCaption = null
        viewModel.setPreviewEnabled(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing FLAG_DIM_BEHIND leaves the content under the sheet undarkened and fully visible
        // while captions are edited.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        dialog?.let { dialog ->
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Peek height is the whole display height minus the top margin. For example, a 2400 px
            // display and a 96.0 px margin give 2304. Resources.getSystem() measures the full
            // display rather than the window, and toInt truncates a fractional dimension.
            bottomSheetBehavior.peekHeight = with(requireContext()) {
                Resources.getSystem().displayMetrics.heightPixels -
                        this.resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin)
                            .toInt()
            }

            // Collapsed at that peek height with dragging turned off, the sheet stays at that
            // height and cannot be swiped away.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.isDraggable = false
        }

        with(binding) {
            // The root view gets the same height as the peek height, so the content fills the
            // sheet exactly.
            rootView.updateLayoutParams {
                height = with(requireContext()) {
                    Resources.getSystem().displayMetrics.heightPixels -
                            this.resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin)
                                .toInt()
                }
            }

            // The lazy value is cast here, so its initializer must yield a CaptionsEditingAdapter
            // or this line throws ClassCastException.
            listOfCaptions.adapter = adapter.value as CaptionsEditingAdapter

            // Close only dismisses; save applies the edited texts first. onDestroyView then
            // clears the selection.
            closeEditing.setOnClickListener(DialogClickListener(this@CaptionsEditingBottomSheet, 0))
            saveChanges.setOnClickListener(DialogClickListener(this@CaptionsEditingBottomSheet, 1))
        }

        // Because it is tied to viewLifecycleOwner, the observer stops at onDestroyView and is
        // added again if the view is recreated.
        viewModel.captionsMediator.observe(viewLifecycleOwner, CaptionSelectionHandler(this, 1)::invoke)
    }

    companion object {
        private const val TAG = "CaptionsProcessor"
    }
}
