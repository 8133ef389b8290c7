/*
 * Fills the wave view's resampled amplitudes on the caller's dispatcher, then switches to the main
 * thread only to invalidate the view.
 */
package ui.music

import app.media.SoundRawData
import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runWaveUpdate(waveView: SoundWaveView, amplitudeSource: SoundRawData, amplitude: Float) {
    waveView.apply {
        E = amplitudeSource.resample(amplitude, B, A, C)
        withContext(Dispatchers.Main.immediate) { invalidate() }
    }
}
