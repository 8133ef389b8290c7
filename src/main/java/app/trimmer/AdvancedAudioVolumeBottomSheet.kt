/*
 * Shows a bottom sheet with two volume sliders, one for the recorded track and one for the
 * external track, and reports the chosen volumes to a host callback. onAttach finds the callback,
 * onCreateView inflates the layout and builds the binding, and onViewCreated seeds the view model
 * from the arguments, sizes the sheet, fills the sliders and labels, and wires the listeners. The
 * view model is fetched from the host activity's ViewModelProvider, so its values outlive a
 * recreated sheet. Cancelling the dialog sends the current volumes to the callback, with null for
 * any track that is unavailable.
 */
package app.trimmer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentAdvancedAudioVolumeBottomSheetBinding
import app.volume.AdvancedAudioVolumeBottomSheetViewModel
import app.draft.VolumeParams
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AdvancedAudioVolumeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; it is null outside that window.
     */
    @JvmField var binding: FragmentAdvancedAudioVolumeBottomSheetBinding? = null
    @JvmField var callback: AdvancedAudioVolumeCallback? = null
    /**
     * Resolved on first use, so viewModel must not be read before the fragment is attached,
     * because requireActivity throws then.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity rather than the fragment, so the same instance survives the sheet
        // being destroyed and shown again.
        ViewModelProvider(ownerLazy.value)[AdvancedAudioVolumeBottomSheetViewModel::class.java]
    }

    val viewModel: AdvancedAudioVolumeBottomSheetViewModel
        get() = helperLazy.value

    /**
     * Delegates to the private extension below; a null TextView is silently skipped.
     */
    fun setPercentText(textView: TextView?, percent: Int) = textView.setPercentText(percent)

    @JvmName("setPercentTextOn")
    private fun TextView?.setPercentText(percent: Int) {
        // Formats the number through the R.string.number_percent resource, so a percent of 75 is
        // passed as the format argument.
        this?.text = getString(R.string.number_percent, percent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment implementing the interface takes priority; otherwise the context is
        // tried. A missing callback is only logged, and onCancel then reports nothing.
        callback = (parentFragment as? AdvancedAudioVolumeCallback
            ?: this.context as? AdvancedAudioVolumeCallback).also {
            when {
                it != null -> Unit
                // Separates a missing context from a context that simply does not implement the
                // callback, so the log names the right cause.
                this.context == null -> Log.e(
                    AdvancedAudioVolumeBottomSheet::class.java.simpleName,
                    "Fragment not attached to host",
                    null
                )

                else -> Log.e(
                    AdvancedAudioVolumeBottomSheet::class.java.simpleName,
                    "Can not get ${AdvancedAudioVolumeCallback::class.java.simpleName} callback",
                    null
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Taps outside do not close the sheet; only the close button or back key cancel it,
            // and both run onCancel.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                // Opens fully expanded on show instead of stopping at the collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_advanced_audio_volume_bottom_sheet, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.externalVideoVolumeSeekBar
        val externalVideoVolumeSeekBar =
            ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.externalVideoVolumeSeekBar)
        // Each lookup runs only if the previous view was found, so missingId always names the
        // first absent view.
        if (externalVideoVolumeSeekBar != null) {
            missingId = R.id.externalVideoVolumeTitle
            val externalVideoVolumeTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.externalVideoVolumeTitle)
            if (externalVideoVolumeTitle != null) {
                missingId = R.id.externalVideoVolumeValue
                val externalVideoVolumeValue =
                    ViewBindings.findChildViewById<TextView>(view, R.id.externalVideoVolumeValue)
                if (externalVideoVolumeValue != null) {
                    missingId = R.id.recordedVideoVolumeSeekBar
                    val recordedVideoVolumeSeekBar =
                        ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.recordedVideoVolumeSeekBar)
                    if (recordedVideoVolumeSeekBar != null) {
                        missingId = R.id.recordedVideoVolumeTitle
                        val recordedVideoVolumeTitle =
                            ViewBindings.findChildViewById<TextView>(view, R.id.recordedVideoVolumeTitle)
                        if (recordedVideoVolumeTitle != null) {
                            missingId = R.id.recordedVideoVolumeValue
                            val recordedVideoVolumeValue =
                                ViewBindings.findChildViewById<TextView>(view, R.id.recordedVideoVolumeValue)
                            if (recordedVideoVolumeValue != null) {
                                missingId = R.id.volumeCloseButton
                                val volumeCloseButton =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.volumeCloseButton)
                                if (volumeCloseButton != null) {
                                    missingId = R.id.volumeDoneButton
                                    val volumeDoneButton =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.volumeDoneButton)
                                    if (volumeDoneButton != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = FragmentAdvancedAudioVolumeBottomSheetBinding(
                                            root,
                                            externalVideoVolumeSeekBar,
                                            externalVideoVolumeTitle,
                                            externalVideoVolumeValue,
                                            recordedVideoVolumeSeekBar,
                                            recordedVideoVolumeTitle,
                                            recordedVideoVolumeValue,
                                            volumeCloseButton,
                                            volumeDoneButton
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId holds that view's id, which is turned into
        // its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after recreation the activity-scoped view model already
        // holds the user's edits, and re-applying the arguments would overwrite them.
        if (savedInstanceState == null) {
            requireArguments().getParcelable<VolumeParams>("EXTRA_VOLUME_PARAMS")?.let { viewModel.setParams(it) }
        }
        // The sheet fills the space below the trimmer's player.
        val height = requireArguments().getInt("EXTRA_DIALOG_HEIGHT", 0)
        // A height of 0 or a missing argument keeps the layout's own height, and null layoutParams
        // leave it unchanged.
        if (height > 0) view.layoutParams = view.layoutParams?.apply { this.height = height }
        // onCreateView either set the binding or threw, so this return only guards a cleared
        // binding.
        val binding = binding ?: return
        with(binding) {
            recordedVideoVolumeSeekBar.progress = viewModel.originalVolume
            // A slider for an unavailable track still shows its stored value but cannot be
            // dragged.
            recordedVideoVolumeSeekBar.isEnabled = viewModel.originalAvailable
            setPercentText(recordedVideoVolumeValue, viewModel.originalVolume)
            externalVideoVolumeSeekBar.progress = viewModel.additionalVolume
            externalVideoVolumeSeekBar.isEnabled = viewModel.additionalAvailable
            setPercentText(externalVideoVolumeValue, viewModel.additionalVolume)
            // The index 0 or 1 tells the shared listener class which slider it serves.
            recordedVideoVolumeSeekBar.setOnSeekBarChangeListener(TrimSeekBarListener(this@AdvancedAudioVolumeBottomSheet, 0))
            externalVideoVolumeSeekBar.setOnSeekBarChangeListener(TrimSeekBarListener(this@AdvancedAudioVolumeBottomSheet, 1))
            volumeDoneButton.setOnClickListener { ActionClickHandler(this@AdvancedAudioVolumeBottomSheet, 0).onClick(it) }
            // cancel rather than dismiss, so onCancel runs and the volumes reach the callback.
            volumeCloseButton.setOnClickListener { requireDialog().cancel() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the view references are dropped here.
        binding = null
    }

    override fun onDetach() {
        callback = null

        super.onDetach()
    }

    override fun onCancel(dialog: DialogInterface) {
        // takeIf turns an unavailable track into null. For example, with originalAvailable false
        // and additionalVolume 50, the call is onRangeChanged(null, 50).
        callback?.onRangeChanged(
            viewModel.originalVolume.takeIf { viewModel.originalAvailable },
            viewModel.additionalVolume.takeIf { viewModel.additionalAvailable }
        )
    }

    companion object {

        private const val DEFAULT_STATE = 0
    }
}
