package app.zenteto

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.editor.binding.VolumeBinding
import app.editor3.BaseEditorDialog
import app.editor3.viewBindingOf
import app.editor7.ViewBindingFactory
import app.volume.AdvancedVolumeListener
import com.fenriro.sdk.ve.demo.R

/**
 * The music editor's one-slider volume sheet for the video's own sound (ZenteToActionHandler opens
 * it when there is no music to balance against): "EXTRA_VOLUME" is the volume on opening (0 to 100)
 * and "EXTRA_AVAILABLE" whether the video has sound. Drags go live to the parent's
 * onVideoVolumeChanged; done applies the volume (onVolumeApply with no music volume), close puts
 * the opening volume back.
 */
class EditVolumeDialog : BaseEditorDialog(R.layout.edit_volume_v2_bottom_sheet) {

    private val binding: VolumeBinding by viewBindingOf(ViewBindingFactory(23))

    private val originalVolume: Int
        get() = requireArguments().getInt("EXTRA_VOLUME", 100)

    private val listener: AdvancedVolumeListener?
        get() = parentFragment as? AdvancedVolumeListener

    /** The parent as the volume sheets' listener (ZenteToFragment is both): drags report playback through it. */
    @JvmField
    var callback: VolumeListener? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        callback = parentFragment as? VolumeListener
    }

    /** The sheet's views under the other sheet version's name (its percent text is [VolumeBinding.percentText]). */
    fun getBinding22(): VolumeBinding = binding

    /** The string [resId] formatted with [formatArgs] (Fragment.getString). */
    fun M(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

    override fun getLogTag(): String = "EditVolumeDialog"

    override fun shouldCloseOnBack(): Boolean = true

    override fun onDialogClose() {
        listener?.onVideoVolumeChanged(originalVolume)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        with(binding) {
            (header.titleView as TextView).text = getString(R.string.edit_volume_volume)
            trackType.text = getString(R.string.edit_volume_video)
            header.cancelView.setOnClickListener {
                onDialogClose()
                dismiss()
            }
            (header.doneView as View).setOnClickListener {
                listener?.onVolumeApply(null, seekBar.progress)
                dismiss()
            }
            seekBar.progress = originalVolume
            seekBar.isEnabled = requireArguments().getBoolean("EXTRA_AVAILABLE", true)
            volumeValue.text = originalVolume.toString()
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        listener?.onVideoVolumeChanged(progress)
                        volumeValue.text = progress.toString()
                    }
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {
                    listener?.onTrackingChanged(true)
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                    listener?.onTrackingChanged(false)
                }
            })
        }
    }

    companion object
}
