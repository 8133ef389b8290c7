/*
 * Applies the view model's predefined video, if one is set. A BackgroundSource uses the
 * repository's selected resource wrapped in BackgroundFile, or BackgroundFile.Resource if none is
 * selected. Other sources always use BackgroundFile.Resource. The commands built are posted to the
 * effect handler.
 */
package app.camera3

internal class ResourceObserverCoroutine(private val viewModel: CameraViewModel) {

    suspend fun invokeSuspend() {
        val resource = viewModel.predefinedVideo.value

        if (resource != null) {

            val effectSource = if (resource is BackgroundSource) {
                viewModel.cameraRepository.selectedResource?.let { selected -> BackgroundFile(selected) }
                    ?: BackgroundFile.Resource
            } else {
                BackgroundFile.Resource
            }

            val commands = resource.buildCommands(effectSource)
            viewModel.effectHandler.post(commands)
        }

    }
}
