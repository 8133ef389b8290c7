package app.editor3

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.effects.ui.BaseDialogFragment
import bindings.MergeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the V2 editor screens that show the editor's player (adjust audio): the screen's view
 * model, and the surface and effects board of its layout, bound while the view exists.
 */
abstract class EditorBaseFragment(@LayoutRes layoutId: Int) : BaseDialogFragment(layoutId) {

    val viewModel: PreviewViewModel by viewModel()

    /** The layout's root, which holds the player part. */
    abstract val rootView: ConstraintLayout

    /** Null while the screen has no view. */
    @JvmField
    var mergeBinding: MergeBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mergeBinding = MergeBinding.bind(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mergeBinding = null
    }

    /** Back to the screen under this one. */
    fun exitEditor() {
        requireActivity().supportFragmentManager.popBackStack()
    }
}
