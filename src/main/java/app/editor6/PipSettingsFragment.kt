package app.editor6

import android.os.Bundle
import android.view.View
import app.garnerex.EditorItemAdapter
import app.camera3.CameraViewModel
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.cameraui.databinding.FragmentPipSettingsBinding
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.d_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class PipSettingsFragment : BaseFragment(R.layout.fragment_pip_settings) {

    companion object

    private val binding by viewBinding(FragmentPipSettingsBinding::bind)
    private val viewModel: CameraViewModel by viewModel()
    private val pipAdapter = EditorItemAdapter(alterMode = true) { selectedItem, _ ->
        viewModel.onInputSelected(selectedItem)
    }
    /**
     * Lazy because resources need an attached context, which a property initializer does not have
     * yet.
     */
    private val actionAdapter by lazy {
        PipActionAdapter(resources.displayMetrics.widthPixels) { action -> viewModel.onPipActionSelected(action) }
    }
    private val stateAdapter by lazy {
        PipActionAdapter(resources.displayMetrics.widthPixels) { state -> viewModel.onPipStateSelected(state) }
    }

    /**
     * The view model is told the settings are closed each time the view is torn down.
     */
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

        // Observed with viewLifecycleOwner so updates stop once the view and its binding are
        // destroyed.
        d_2.a0(viewModel.events).observe(viewLifecycleOwner) { items ->
            actionAdapter.submitList(items)
        }
    }
}
