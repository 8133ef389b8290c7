/*
 * Pauses briefly, rewinds the player to zero, then resumes playback.
 */
package app.trimmer

import kotlinx.coroutines.delay

suspend fun VideoTrimmerViewModel.delayedFinish() {
    delay(100)
    // With no player the seek is skipped, but resumePlayback still runs.
    player?.seekTo(0, false)
    resumePlayback()
}
