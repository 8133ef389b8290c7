/*
 * Shows a loading dialog that back presses and outside taps cannot dismiss, with its title,
 * description and behaviour taken from a LoadingType stored in the arguments under "loading_type".
 * The host sets onCancelAction and fills progressValues before the view is created. onViewCreated
 * then sets the texts, wires the cancel button to onCancelAction and replays the stored progress
 * values.
 */
package app.loading

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import app.editor7.LoadingType
import app.support.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentLoadingBinding
import app.ui.setThrottledClickListener

class LoadingFragment : BaseDialogFragment(R.layout.fragment_loading) {

    /**
     * Read once, on first access. It needs arguments that hold a LoadingType, or requireArguments
     * or the cast throws. The unsynchronised lazy assumes access only from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("loading_type") as LoadingType
    }
    /**
     * Read only in onViewCreated, so values added later never reach the progress bar; of those
     * stored, the last one applied is what shows.
     */
    val progressValues = ArrayList<Int>()
    private val binding by viewBinding(FragmentLoadingBinding::bind)
    /**
     * Defaults to a no-op, so cancel and back do nothing until the host replaces it.
     */
    var onCancelAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            // Back cancels the loading, except for a draft export, which cannot be cancelled.
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (viewModel != LoadingType.EXPORT_DRAFT) onCancelAction.invoke()
            }
        }.apply {
            // Dim Amount
            val attrs = requireContext().obtainStyledAttributes(
                intArrayOf(
                    R.attr.loadingScreenShadowDegree
                )
            )
            // Falls back to 0, meaning no dimming, when the theme does not define the attribute.
            val degree = attrs.getFloat(0, 0F)
            attrs.recycle()
            window?.setDimAmount(degree)

            // Cancelable
            setCanceledOnTouchOutside(false)

            // Back press and outside taps cannot dismiss the dialog; the cancel button (and back,
            // above) run onCancelAction.
            this@LoadingFragment.isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Assign Title
        leftLabel.text = getString(viewModel.titleRes)

        // Assign description
        val description = getString(viewModel.descriptionRes)
        rightLabel.text = description

        // Cancel Clickable
        loadingScreenCancelButton.setThrottledClickListener {
            onCancelAction.invoke()
        }

        // Set Progress
        progressValues.forEach {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                loadingScreenProgressView.setProgress(it, true)
            } else {
                loadingScreenProgressView.progress = it
            }
        }

        // Runs after the progress loop, so for a draft export the indeterminate bar replaces any
        // stored progress.
        if (viewModel == LoadingType.EXPORT_DRAFT) {
            loadingScreenCancelButton.visibility = View.GONE
            loadingScreenProgressView.isIndeterminate = true
        }
    }
}
