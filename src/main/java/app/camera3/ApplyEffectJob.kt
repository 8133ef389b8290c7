/*
 * Builds and applies the current background source's extra effect commands, if a source is set. A
 * file-backed source gets the selected thumbnail as a BackgroundFile, and any other source gets
 * NoBackgroundFile.
 */
package app.camera3

import app.media.BackgroundFile
import app.media.FileBackgroundSource
import app.media.NoBackgroundFile

suspend fun CameraViewModel.applyEffectJob() {
    val backgroundSource = backgroundSource.value
    if(backgroundSource != null) {
        if(backgroundSource.getEffectInfo().withAutoStop) {
            // When the effect auto-stops, its duration is stored in recordingStartTime.
            recordingStartTime = backgroundSource.getEffectInfo().effectDuration
        }

        val selectedFromThumb = if(backgroundSource is FileBackgroundSource) {
            featureFlags.selectedSource
        } else null
        val extraCommands = backgroundSource.getExtraCommands(selectedFromThumb?.let(::BackgroundFile)
                ?: NoBackgroundFile)
        effectHandler.applyEffects(extraCommands)
    }
}
