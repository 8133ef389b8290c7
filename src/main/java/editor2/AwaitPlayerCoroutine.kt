/*
 * Suspends until the captions processor's awaitPlayer call returns.
 */
package editor2

internal suspend fun EditorViewModel2.awaitPlayer() {

    captionsProcessor.awaitPlayer()
}
