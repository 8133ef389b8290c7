/*
 * Shows PiP settings as a dialog inside the camera screen, with an action row in the primary list
 * and inputs in the secondary list. Every click is forwarded to the parent CameraFragment's view
 * model. The action row is refilled from the view model's events stream, and the view model is
 * told when the dialog's view goes away.
 */
package app.editor6

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.garnerex.EditorItemAdapter
import app.camera3.CameraViewModel
import app.camera3.CameraFragment
import app.effects.ui.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.TwoRecyclerBinding
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.d_2

class PipSettingsFragment : BaseDialogFragment(R.layout.fragment_pip_settings) {

    companion object

    private val binding by viewBinding(TwoRecyclerBinding::bind)
    // The camera screen's own view model (the settings are one of its child fragments).
    private val viewModel: CameraViewModel get() = (requireParentFragment() as CameraFragment).viewModel
    /**
     * viewModel is resolved at click time, so this fragment must sit under a CameraFragment or the
     * cast throws.
     */
    private val pipAdapter = EditorItemAdapter(1) { selectedItem: Any ->
        viewModel.onInputSelected(selectedItem)
    }
    /**
     * This is lazy because it reads binding, which exists only once the view is created. Cells are
     * sized from the screen width minus the primary list's side margins.
     */
    private val actionAdapter by lazy {
        val params = binding.primaryList.layoutParams as? ViewGroup.MarginLayoutParams
        val margins = (params?.marginStart ?: 0) + (params?.marginEnd ?: 0)
        PipActionAdapter(resources.displayMetrics.widthPixels - margins) { action -> viewModel.onPipActionSelected(action) }
    }
    private val stateAdapter by lazy {
        PipActionAdapter(resources.displayMetrics.widthPixels) { state -> viewModel.onPipStateSelected(state) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onPipSettingsClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            primaryList.adapter = actionAdapter
            primaryList.itemAnimator = null

            secondaryList.adapter = pipAdapter
            secondaryList.itemAnimator = null
        }

        // The stream is observed with the view's lifecycle, so updates stop when the view is
        // destroyed; a null list clears the row.
        d_2.a0(viewModel.events).observe(viewLifecycleOwner) { items ->
            actionAdapter.submitList(items as List<Any>?)
        }
    }
}
