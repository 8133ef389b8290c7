/*
 * Computes a scale for the ruler held by ExportDoneStep and then redraws it. It picks a total
 * length and part count, passes their ratio with the ruler's settings to resample, and stores the
 * result in scale.
 */
package app.compat

import app.media.SoundRawData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScaleSetupJob internal constructor(
    private val ruler: ExportDoneStep,
    private val calculator: SoundRawData,
) {

    internal suspend fun execute() {
        with(ruler) {
            val fullTotalTime: Float
            val fullParts: Float

            // In mode 0, the padded measured width is divided by visibleParts. For example, 500
            // minus 10 and 10 over 4 gives 120. Any other mode uses rulerWidth over rulerParts.
            if (widthMode == 0) {
                fullTotalTime = (measuredWidth - paddingStart - paddingEnd).toFloat()
                fullParts = visibleParts
            } else {
                fullTotalTime = rulerWidth
                fullParts = rulerParts
            }

            scale = calculator.resample(
                fullTotalTime / fullParts,
                rulerWidth,
                rulerLinesColor,
                rulerSpaceBetweenOffset
            )

            // Redraw on the main thread once the scale is computed
            withContext(Dispatchers.Main.immediate) { invalidate() }
        }
    }
}
