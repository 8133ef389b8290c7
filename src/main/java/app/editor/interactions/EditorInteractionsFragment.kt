/*
 * Bottom sheet that shows the interaction kinds the editor view model offers as a two-column icon
 * grid, or hides the grid when the interactions feature is off. A tap passes the kind to the view
 * model, closes the sheet and asks the host activity to open the interaction editor with no
 * existing effect. The sheet opens fully expanded, and cancelling it calls onSetup on the fragment
 * tagged EditorFragment, if one exists.
 */
package app.editor.interactions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBottomSheetFragment as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentEditorInteractionsBinding
import editor2.EditorFragment
import editor2.EditorViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.editor.SpacingConfig
import app.editor.SpacingItemDecoration

class EditorInteractionsFragment : BaseFragment(R.layout.fragment_editor_interactions) {

    companion object

    private val binding by viewBinding(FragmentEditorInteractionsBinding::bind)

    /**
     * Scoped to the owner editorModelOwner() returns rather than to this sheet.
     */
    private val viewModel: EditorViewModel by viewModel(ownerProducer = { editorModelOwner() })

    private val headerSpacing: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.interactions_header_item_spacing)
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // Six spacings come off the screen width before halving for two columns; for example 1080
        // px with a 12 px spacing gives (1080 - 72) / 2 = 504 px per item.
        val itemWidth = (resources.displayMetrics.widthPixels - 6 * headerSpacing) / 2
        InteractionListAdapter(itemWidth, ArrayList(viewModel.offeredInteractions()), ::onInteractionPicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no dialog nothing is wired: no close button, list or expand listener.
        val bottomSheetDialog = dialog ?: return
        binding.apply {
            buttonClose.setOnClickListener {
                dismiss()
            }
            editorInteractionsRecyclerView.apply {
                // When the feature is off the list stays gone and no adapter is set, so the lazy
                // adapter is never built.
                val isShown = viewModel.interactionsFeature.isEnabled()
                visibility = if (isShown) View.VISIBLE else View.GONE
                if (isShown) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            SpacingConfig(
                                headerSpacing,
                                headerSpacing,
                                headerSpacing,
                                headerSpacing,
                            )
                        )
                    )
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = this@EditorInteractionsFragment.adapter
                }
            }
        }
        // Expands the sheet fully each time it shows; the safe cast leaves other dialog types
        // alone.
        bottomSheetDialog.setOnShowListener {
            (bottomSheetDialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** A kind picked in the list: the sheet closes and the interaction's editor opens for a new one. */
    private fun onInteractionPicked(type: Any?) {
        // The selection reaches the view model before the sheet closes and the editor opens.
        viewModel.onInteractionSelected(type)
        dismiss()
        (activity as? com.fenriro.sdk.ve.flow.VideoCreationActivity)?.showInteractionFragment(null)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Does nothing when no fragment carries the tag.
        val editorFragment = requireActivity().supportFragmentManager
            .findFragmentByTag("EditorFragment") as EditorFragment?
        editorFragment?.onSetup()
    }
}
