/*
 * Suspends until the sounds repository's refreshSounds call returns.
 */
package editor2

internal suspend fun EditorViewModel2.awaitTimeline() {

    soundsRepository.refreshSounds()
}
