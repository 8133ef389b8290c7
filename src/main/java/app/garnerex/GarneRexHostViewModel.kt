package app.garnerex

import androidx.lifecycle.ViewModel

/**
 * What the host activity keeps across the audio browser's openings: whether it already handled
 * a selection (then closing the browser reports nothing more), and the length of its video, which
 * a local track is checked against before it is applied.
 */
class GarneRexHostViewModel : ViewModel() {
    var isSelectionHandled: Boolean = false
    var durationMs: Long = 0L
}
