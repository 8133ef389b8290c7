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
import app.captions2.CaptionsEditingAdapter
import app.captions5.CaptionsProcessor
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.CaptionsEditingBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sheets.BottomSheetFragment

/**
 * Shows the caption list scrolled to and highlighting the processor's selected caption. Closing it
 * always clears that selection and turns preview back on.
 */
class CaptionsEditingBottomSheet : BottomSheetFragment(R.layout.captions_editing_bottom_sheet) {

    private val binding by viewBinding(CaptionsEditingBottomSheetBinding::bind)
    var isFirstLoad = true
    private val viewModel by sharedViewModel<CaptionsProcessor>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { CaptionsEditingAdapter() }

    override fun onDestroyView() {
        super.onDestroyView()

        Log.d(TAG, "Clear editing caption")
        // The touch listener turns preview off while the list is touched. Resetting here keeps
        // preview from staying off after the sheet is gone.
        viewModel.selectedCaption = null
        viewModel.setPreviewEnabled(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the dim flag keeps the content behind the sheet at full brightness.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        dialog?.let { dialog ->
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Peek height is the full display height from system metrics minus the top margin,
            // e.g. 2000 px - 200 px = 1800 px.
            bottomSheetBehavior.peekHeight = with(requireContext()) {
                Resources.getSystem().displayMetrics.heightPixels -
                        this.resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin)
                            .toInt()
            }

            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // With dragging off, the sheet stays collapsed at that peek height.
            bottomSheetBehavior.isDraggable = false
        }

        with(binding) {
            // The root gets the same height as the peek height so the content fills exactly the
            // visible part of the sheet.
            root.updateLayoutParams {
                height = with(requireContext()) {
                    Resources.getSystem().displayMetrics.heightPixels -
                            this.resources.getDimension(R.dimen.captions_editing_bottom_sheet_top_margin)
                                .toInt()
                }
            }

            listOfCaptions.adapter = adapter

            closeEditing.setOnClickListener {
                dismiss()
            }
            // Both buttons only dismiss; onDestroyView then clears the selection.
            saveChanges.setOnClickListener {
                dismiss()
            }
        }

        viewModel.captionsMediator.observe(viewLifecycleOwner) { captions ->
            val selectedCaption = viewModel.selectedCaption
            // Nothing is shown until both the list and a selection exist.
            if (captions == null || selectedCaption == null) {
                return@observe
            }

            val selectedCaptionIndex = captions.indexOf(selectedCaption)
            // The selected caption is no longer in the list, so there is nothing left to edit.
            if (selectedCaptionIndex == -1) {
                dismiss()
                return@observe
            }

            // Scrolling and highlighting wait for the submit callback so the new items are in the
            // adapter. The post pushes them past the pending layout. LiveData delivers on the main
            // thread, so myLooper is non-null here.
            adapter.submitList(captions) {
                with(binding) {
                    Handler(Looper.myLooper()!!).post {
                        listOfCaptions.layoutManager?.scrollToPosition(selectedCaptionIndex)
                        adapter.highlightCaption(selectedCaption)
                    }

                    // This is set again on every update. Preview is off while a gesture is in
                    // progress and back on at ACTION_UP. Returning false lets the list still
                    // scroll.
                    listOfCaptions.setOnTouchListener { _, motionEvent ->
                        viewModel.setPreviewEnabled(motionEvent.actionMasked == MotionEvent.ACTION_UP)
                        false
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "CaptionsProcessor"
    }
}
