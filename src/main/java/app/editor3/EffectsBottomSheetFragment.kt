package app.editor3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import app.databinding.EffectsSheetBinding
import app.effects4.TimelineEffect
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import kotlin.reflect.KProperty

/**
 * The V2 editor's list of filters, visual effects, masks or transitions (EditorActionHandler kind 24
 * shows it under the tag "EffectsV2BottomSheet" for the effects manager's menu). Its arguments:
 * MAX_HEIGHT (unused: the list is one row), EXTRA_TITLE and EXTRA_SUPPORT_APPLY_ALL (transitions, which use their own item layout).
 * A tap on an effect plays it in the editor (the adapter's listener, TimelineActionHandler); done
 * applies the checked effect as one undoable step (EffectClickListener kind 0) and closes the sheet; cancel
 * (EffectClickListener kind 1) closes it, or in a transitions sheet (EXTRA_SUPPORT_APPLY_ALL) puts the checked
 * transition on every join as one undoable step; the editor's dismiss listener takes the editor back to its state.
 */
class EffectsBottomSheetFragment : BaseEditorDialog(R.layout.effects_v2_bottom_sheet) {

    @JvmField
    val bindingDelegate = viewBinding<EffectsBottomSheetFragment, EffectsSheetBinding>(EffectsSheetBinding::bind)

    val binding: EffectsSheetBinding by bindingDelegate

    /** The effects list's adapter, with the item layout for this kind of effect (EditorArgsProvider 0). */
    val effectsAdapter: EffectsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EditorArgsProvider(this, 0).invoke() as EffectsAdapter
    }

    /** Set when the list is shown, so the first list submitted scrolls to the checked effect once. */
    @JvmField
    var isPreviewVisible: Boolean = true

    /** The effect selected when the sheet opened; later lists in the same sheet keep it. */
    @JvmField
    var editorBinding: TimelineEffect? = null

    fun isApplyToAll(): Boolean = EditorArgsProvider(this, 2).invoke() as Boolean

    override fun getLogTag(): String = TAG

    override fun onDialogClose() {
        Log.d(TAG, "onDialogClose")
    }

    override fun shouldCloseOnBack(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = binding.header
        (header.titleView as TextView).text = EditorArgsProvider(this, 3).invoke() as String
        header.cancelView.setOnClickListener(EffectClickListener(this, 1))
        (header.doneView as View).setOnClickListener(EffectClickListener(this, 0))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = effectsAdapter
    }

    companion object {
        private const val TAG = "EffectsV2BottomSheet"

        /** The sheet's delegated properties, as the Java helpers read the binding through [bindingDelegate]. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(EffectsBottomSheetFragment::binding)
    }
}
