/*
 * Lets the user set a track's volume with a seek bar and reports the result to a VolumeListener.
 * The starting volume and the video flag come from the arguments that newInstance sets, and they
 * are read lazily on first use. While the user drags, each change goes to onSeekChanged. Done
 * reports onVolumeChanged only if the value moved. Cancel, a background tap and onDialogClose all
 * report onVolumeDiscarded with the original volume. onAttach takes the listener from the parent
 * fragment or the host context, or else keeps the one set through volumeListener before showing.
 */
package app.editor3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import androidx.core.view.updateLayoutParams
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.VolumeBinding
import app.editor7.ViewBindingFactory
import app.zenteto.VolumeListener
import app.draft.VolumeParams

internal class EditVolumeBottomSheet : BaseEditorDialog(R.layout.edit_volume_v2_bottom_sheet) {

    private val params by lazy(LazyThreadSafetyMode.NONE) {
        // requireNotNull throws IllegalArgumentException when the arguments lack the params, for
        // example if the sheet was created without newInstance.
        requireNotNull(arguments?.getParcelable<VolumeParams>(ARG_PARAMS))
    }

    private val isVideo by lazy(LazyThreadSafetyMode.NONE) {
        // With no arguments, the track counts as audio.
        arguments?.getBoolean(ARG_TYPE_IS_VIDEO) ?: false
    }

    @JvmField
    var listener: VolumeListener? = null
    override fun getLogTag(): String = "EditVolumeV2"

    private val binding: VolumeBinding by viewBindingOf(ViewBindingFactory(23))

    override fun onDialogClose() {
        // Reports the starting volume, not the seek bar's last value, as the one to keep.
        listener?.onVolumeDiscarded(params.originalVolume, isVideo)
    }

    override fun shouldCloseOnBack(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment
        // Without a listener parent or host, the listener set before showing is kept
        listener = if (parent is VolumeListener) {
            parent
        } else if (this.context is VolumeListener) {
            this.context as VolumeListener
        } else {
            // Both failure branches only log. The listener keeps whatever volumeListener set
            // before.
            if (this.context == null) {
                Log.e(
                    CLASS_NAME,
                    "Fragment not attached to host",
                    null
                )
            } else {
                Log.e(
                    CLASS_NAME,
                    "Can not get ${VolumeListener::class.java.simpleName} callback",
                    null
                )
            }
            listener
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "Open with params = $params")
        dialog?.window?.run { clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }

        with(binding) {
            backgroundView.updateLayoutParams {
                // The base class's viewModelLazy value is read as a Number and truncated to an Int
                // height.
                height = (viewModelLazy.value as Number).toInt()
            }

            // Only ACTION_UP acts, so a background touch discards on release. Down and move events
            // are ignored.
            backgroundView.setMotionEventListener { event ->
                when (MotionEventCompat.getActionMasked(event)) {
                    MotionEvent.ACTION_UP -> {
                        // also is called on the nullable result rather than through ?., so dismiss
                        // runs even when there is no listener.
                        listener?.onVolumeDiscarded(params.originalVolume, isVideo).also {
                            dismiss()
                        }
                    }
                    else -> Unit
                }
            }

            (header.titleView as TextView).text = getString(R.string.edit_volume_volume)
            header.cancelView.setOnClickListener {
                listener?.onVolumeDiscarded(params.originalVolume, isVideo).also {
                    dismiss()
                }
            }
            (header.doneView as View).setOnClickListener {
                // The last value from onSeekChanged is kept as it is, and a change is recorded as
                // one undoable step.
                if (seekBar.progress != params.originalVolume) {
                    listener?.onVolumeChanged(params.originalVolume, seekBar.progress, isVideo)
                }
                dismiss()
            }

            trackType.text = getString(if (isVideo) R.string.edit_volume_video else R.string.edit_volume_audio)

            // Returning true consumes every touch on the container, so taps around the seek bar
            // never reach the background view's discard handling.
            seekBarContainer.setOnTouchListener { _, _ -> true }

            // The listener is attached before progress is set. That programmatic change has
            // fromUser false, so it triggers no onSeekChanged.
            seekBar.setOnSeekBarChangeListener(seekBarListener)
            seekBar.progress = params.originalVolume
            // When the original volume is unavailable, the bar is disabled but still shows the
            // starting value.
            seekBar.isEnabled = params.originalAvailable
            // Called directly because the programmatic progress change above is filtered out by
            // fromUser.
            updateValueText(params.originalVolume)
        }
    }

    /**
     * Only user drags are forwarded. Each one both previews through onSeekChanged and refreshes
     * the number shown.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                listener?.onSeekChanged(progress, isVideo)
                updateValueText(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }

    /**
     * Shows the raw progress integer with no unit or scaling.
     */
    fun updateValueText(value: Int) {
        Log.d(TAG, "Update value = $value")
        binding.volumeValue.text = value.toString()
    }

    /** The listener a host sets before showing the sheet; onAttach looks up the same one. */
    var volumeListener: VolumeListener?
        get() = listener
        set(value) {
            // Replaces the listener that onAttach may later overwrite with the parent fragment or
            // host.
            listener = value
        }

    fun isVideoTrack(): Boolean = isVideo

    private val TAG = "EditVolumeV2"
    private val CLASS_NAME = EditVolumeBottomSheet::class.java.simpleName

    companion object {
        const val ARG_PARAMS = "EXTRA_VOLUME_PARAMS"
        const val ARG_TYPE_IS_VIDEO = "EDIT_VIDEO_VOLUME"

        /**
         * Packs the params and the video flag under ARG_PARAMS and ARG_TYPE_IS_VIDEO, which the
         * lazy properties above read back.
         */
        fun newInstance(volume: VolumeParams, isVideo: Boolean): EditVolumeBottomSheet {
            return EditVolumeBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMS, volume)
                    putBoolean(ARG_TYPE_IS_VIDEO, isVideo)
                }
            }
        }
    }
}
