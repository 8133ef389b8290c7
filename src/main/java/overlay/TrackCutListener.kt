package overlay

import androidx.lifecycle.viewModelScope
import app.editor.ui.IndexListener
import app.editor.ui.PlaybackListener
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView
import editor2.EditorEventListener
import editor2.EditorViewModel
import editor2.WaveformLoader
import kotlinx.coroutines.launch

/**
 * The adjust-sound panel's track strip (EditorOverlayView's autoCutTrackCutView) to the editor: the strip's bar
 * count asks for the tried track's wave at that many points, and a start picked by a drag or a fling becomes the
 * tried track's start on its source, from where the preview plays again.
 */
class TrackCutListener(private val overlay: EditorOverlayView) : IndexListener, PlaybackListener {

    /** The bar count the wave was last asked for (the strip reports it on every draw). */
    private var waveBlocks = -1

    private val viewModel: EditorViewModel?
        get() = (overlay.callback as EditorEventListener?)?.fragment?.getViewModel()

    override fun onIndex(n: Int) {
        val viewModel = viewModel ?: return
        if (n <= 0 || n == waveBlocks) return
        waveBlocks = n
        viewModel.viewModelScope.launch { WaveformLoader(viewModel, n).load() }
    }

    /**
     * Only a gesture moves the start: the strip also reports where it stands when a new wave is set, before it has
     * scrolled to the track's start.
     */
    override fun onProgress(l: Long, l2: Long, bl: Boolean) {
        if (!bl) return
        val viewModel = viewModel ?: return
        val effect = viewModel.musicEffect ?: return
        if (effect.startOnSourceMs == l) return
        viewModel.musicEffect = effect.copy(startOnSourceMs = l)
        viewModel.updateMusicTimeline()
        viewModel.restorePlayback(true)
    }

    /** A fling's steps: the start it ends on comes through onProgress. */
    override fun onSeek(l: Long) {
    }
}
