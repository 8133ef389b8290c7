/*
 * Modal progress dialog shown by AutoCutFragment while a theme's data is processed. It shares the
 * view model scoped to the parent fragment and uses it to show processProgress as a percentage and
 * to dismiss itself when processState reaches AutoCutIdleState. Each time its view is destroyed it
 * asks the parent, through the Callback cast to AutoCutFragment, to cancel downloading. When
 * opened from the editor it hides the cancel button and keeps the default back behaviour;
 * otherwise back pops the navigation back stack.
 */
package app.autocut3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentAutocutProgressDialogBinding
import app.ui.setThrottledClickListener as throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutoCutProgressDialog : DialogFragment(R.layout.fragment_autocut_progress_dialog) {
    /**
     * Marker type that the parent fragment implements so the dialog can find it in onAttach.
     */
    interface Callback
    /**
     * Scoped to the parent fragment so the dialog sees the same view model instance;
     * requireParentFragment throws if the dialog is not hosted by a fragment.
     */
    private val viewModel: ThemeEditorViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(FragmentAutocutProgressDialogBinding::bind)
    @JvmField var openedFromEditor: Boolean = false
    @JvmField var callback: Callback? = null
    /**
     * Resolution mirrors the parent's: the parent fragment first, then the host context, otherwise
     * null with an error logged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = when {
            parentFragment is Callback -> parentFragment as Callback
            this.context is Callback -> this.context as Callback
            else -> {
                if (this.context == null) {
                    Log.e(AutoCutProgressDialog::class.java.simpleName, "Fragment not attached to host")
                } else {
                    Log.e(
                        AutoCutProgressDialog::class.java.simpleName,
                        "Can not get ${Callback::class.java.simpleName} callback"
                    )
                }
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedFromEditor = arguments?.getBoolean("isOpenFromEditor") ?: false
    }

    /**
     * Runs on every teardown of the view, whether from the cancel button, back press or the idle
     * state; the cast throws if the callback is some other Callback implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.let { (it as AutoCutFragment).cancelDownloading() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hidden when opened from the editor, so the dialog can then only close by back press or
        // by the idle state.
        binding.cancelButton.isVisible = !openedFromEditor
        binding.cancelButton.throttleClick { dismiss() }
        val observer: (Int) -> Unit = { updateProgress(it) }
        viewModel.processProgress.observe(viewLifecycleOwner, observer)
        // The track is downloaded (or failed): the dialog closes.
        viewModel.processState.observe(viewLifecycleOwner) { if (it is AutoCutIdleState) dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press keeps the default dialog behaviour only when opened from the editor;
        // otherwise it pops the navigation back stack.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (openedFromEditor) {
                    super.onBackPressed()
                } else {
                    findNavController().popBackStack()
                }
            }
        }.apply {
            // Touches outside do not close the dialog, the screen behind is not dimmed, and the
            // window uses the progress background drawable.
            setCanceledOnTouchOutside(false)
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            window?.setBackgroundDrawableResource(R.drawable.progress_dialog_background)
        }
    }

    /**
     * The value is shown as a percentage; 42 gives the number_percent label for 42 and sets the
     * indicator to 42.
     */
    fun updateProgress(progress: Int) {
        binding.progressLabel.text = getString(R.string.number_percent, progress)
        binding.progressIndicator.progress = progress
    }

    companion object {
        /** The factory of the auto-cut screens, as the Java helpers reach it. */
        @JvmField
        val bindingFactory = app.camera.ui.PipFragmentFactory()
    }
}
