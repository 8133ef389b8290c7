/*
 * Has the auto-cut controller refresh its sounds from a coroutine.
 */
package editor2

suspend fun autoCutRequester(viewModel: EditorViewModel) {
    viewModel.autoCutController.refreshSounds()
}
