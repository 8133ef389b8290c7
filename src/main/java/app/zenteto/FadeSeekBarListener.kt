/*
 * Seek bar listener for the edit-track dialog; seekBarId picks which of three values the slider
 * drives. Ids 0 and 1 set the fade-in and fade-out durations, taking the progress as milliseconds,
 * and any other id sets the volume as progress divided by 100. Each change publishes a copied
 * MusicTrimmerData to fadeLiveData and passes the same value to the fade editor. Nothing happens
 * while fadeState is null.
 */
package app.zenteto

import android.widget.SeekBar
import app.timeline.MusicTrimmerData
import timeline.SeekBarAdapter

class FadeSeekBarListener(
    private val dialog: EditTrackDialog,
    private val seekBarId: Int,
) : SeekBarAdapter() {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        when (seekBarId) {
            0 -> {
                val viewModel = dialog.viewModel
                val trimmerData = viewModel.fadeState.value
                if (trimmerData != null) {
                    // The progress is used directly as milliseconds; for example, 1500 gives a 1.5
                    // s fade-in.
                    val updated = trimmerData.fadeEffect.copy(fadeInDurationMs = progress.toLong())
                    viewModel.fadeLiveData.value = MusicTrimmerData.copy(trimmerData, updated, 0L, 0f, 6)
                    viewModel.fadeEditor.updateAudioFadeEffect(updated)
                }
            }
            1 -> {
                val viewModel = dialog.viewModel
                val trimmerData = viewModel.fadeState.value
                if (trimmerData != null) {
                    // The same steps as the fade-in branch, with the fade-out duration changed
                    // instead.
                    val updated = trimmerData.fadeEffect.copy(fadeOutDurationMs = progress.toLong())
                    viewModel.fadeLiveData.value = MusicTrimmerData.copy(trimmerData, updated, 0L, 0f, 6)
                    viewModel.fadeEditor.updateAudioFadeEffect(updated)
                }
            }
            else -> {
                val viewModel = dialog.viewModel
                // For example, progress 75 gives volume 0.75.
                val volume = progress.toFloat() / 100f
                val trimmerData = viewModel.fadeState.value
                if (trimmerData != null) {
                    viewModel.fadeLiveData.value = MusicTrimmerData.copy(trimmerData, null, 0L, volume, 3)
                    viewModel.fadeEditor.updateVolume(volume)
                }
            }
        }
    }
}
