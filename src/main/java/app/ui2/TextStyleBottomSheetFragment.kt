/*
 * Shows a bottom sheet of text styles and colors for captions. onAttach looks for a change handler
 * first in the parent fragment, then in the host context, and onDetach drops it. onViewCreated
 * sizes the sheet and its two panels from lazily computed heights, wires the style list, the
 * three-column color grid and the done and cancel buttons, and observes the view model's style
 * groups and typefaces for the view's lifetime. The dialog comes from onCreateDialog with a show
 * listener attached.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBottomSheetFragment
import app.draft.FragmentCompanion
import valdevio.CaptionsEditorViewModel
import app.editor.interactions.FragmentSource
import app.ui2.ViewModelGetter
import app.editor3.ViewBindingFactory
import app.camera3.CallbackWrapper
import app.ui.support.ActionTouchListener
import app.garnerex.BackPressDialog
import app.garnerex.SheetShowListener as BottomSheetShowListener
import app.garnerex.EditorItemAdapter
import app.editor.TimelineListener as OnTextEffectChangeHandler
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.AppUtils
import app.enumnames.EnumNameHelper
import app.editor.binding.TextStyleBinding
import app.editor3.viewBindingOf

class TextStyleBottomSheetFragment : BaseBottomSheetFragment(R.layout.text_style_bottom_sheet) {

    /**
     * Null whenever neither the parent nor the context implements the handler interface, and again
     * after detach.
     */
    @JvmField var changeHandler: OnTextEffectChangeHandler? = null

    private val binding: TextStyleBinding by viewBindingOf(ViewBindingFactory(14))

    /**
     * The NONE lazies are unsynchronized and must be read from the main thread, as lifecycle
     * callbacks are.
     */
    val viewModel: CaptionsEditorViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelGetter(
            this,
            FragmentSource(9, this),
            6
        )
    )

    /**
     * The adapters belong to the fragment, not the view, so they are reused when the view is
     * recreated.
     */
    @JvmField val styleAdapter = EditorItemAdapter(9, TimelineLambda(this, 4))
    @JvmField val colorAdapter = EditorItemAdapter(8, TimelineLambda(this, 3))

    private val containerHeight: Int by lazy(
        LazyThreadSafetyMode.NONE,
        SheetHeightLambda(this, 1) as () -> Int)

    val backgroundHeight by lazy(LazyThreadSafetyMode.NONE,
        SheetHeightLambda(this, 0) as () -> Int)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host context when both qualify.
        changeHandler = when {
            parentFragment is OnTextEffectChangeHandler -> parentFragment as OnTextEffectChangeHandler
            this.context is OnTextEffectChangeHandler -> this.context as OnTextEffectChangeHandler
            else -> {
                // Both branches only log, and the handler ends up null.
                if (this.context == null) {
                    Log.e(
                        TextStyleBottomSheetFragment::class.java.simpleName,
                        "Fragment not attached to host",
                        null
                    )
                } else {
                    EnumNameHelper.logError(
                        "Can not get ",
                        OnTextEffectChangeHandler::class.java.simpleName,
                        " callback",
                        "message",
                        TextStyleBottomSheetFragment::class.java.simpleName,
                        null
                    )

                }
                null
            }
        }
    }

    /**
     * Clearing the handler means a detached fragment no longer holds or calls its old host.
     */
    override fun onDetach() {
        super.onDetach()
        changeHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removing the dim leaves the screen behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The peek height equals the background's height, so the collapsed sheet shows the whole
        // background panel.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.setPeekHeight(backgroundHeight)
        }
        binding.background.updateLayoutParams { height = backgroundHeight }
        binding.container.updateLayoutParams { height = containerHeight }
        binding.container.setOnTouchListener(ActionTouchListener(4))
        val motionListener = TimelineLambda(this, 0)
        (binding.background).setMotionEventListener(motionListener as (android.view.MotionEvent) -> Unit)

        binding.styleList.adapter = styleAdapter
        binding.colorGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.colorGrid.adapter = colorAdapter
        binding.doneButton.setOnClickListener(ActionClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ActionClickListener(this, 1))

        viewModel.run {
            // The observers use viewLifecycleOwner, so they stop with the view and are added again
            // on each onViewCreated.
            textStyleGroupsLiveData.observe(viewLifecycleOwner, CallbackWrapper(
                29,
                TimelineLambda(this@TextStyleBottomSheetFragment, 1)
            ) )
            textStyleTypefaces.observe(viewLifecycleOwner, CallbackWrapper(29,
                TimelineLambda(this@TextStyleBottomSheetFragment, 2)
            ) )
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(this, requireContext(), theme, 5).apply {
            setOnShowListener(BottomSheetShowListener(this,this@TextStyleBottomSheetFragment, 8))
        }
    }

    companion object :  FragmentCompanion()
}
