/*
 * Maps each auto-cut state to view model updates, then forwards it unchanged to previewFlow. An
 * error disposes the renderer, clears musicJob and progress, and posts export true. Success
 * applies the track's music and posts true, progress posts false, and any other state only reaches
 * previewFlow.
 */
package editor2

import app.autocut2.ErrorState
import app.autocut2.PlaybackController
import app.autocut2.TrackProgress
import app.autocut2.TrackSuccess
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val viewModel: EditorViewModel2) : FlowCollector<PlaybackController> {

    override suspend fun emit(value: PlaybackController) {
        when (value) {
            is ErrorState -> {
                viewModel.disposeRenderer()
                viewModel.musicJob = null
                viewModel.cutProgressLive.postValue(null)
                viewModel.exportLive.postValue(true)
            }
            is TrackSuccess -> {
                viewModel.applyAutoCutMusic(value.trackId, value.file)
                viewModel.exportLive.postValue(true)
            }
            is TrackProgress -> {
                viewModel.exportLive.postValue(false)
            }
            else -> Unit
        }
        // Runs after every branch, so previewFlow also receives errors and unmatched states.
        viewModel.previewFlow.emit(value)
    }
}
