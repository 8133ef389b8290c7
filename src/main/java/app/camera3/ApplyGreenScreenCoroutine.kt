/*
 * Applies a chosen media source as the green-screen effect. It logs the source, asks the camera
 * repository to refresh effects with it, and passes each resource the repository hands back to the
 * view model with the callback.
 */
package app.camera3

import android.util.Log

internal class ApplyGreenScreenCoroutine(
    private val viewModel: CameraViewModel,
    private val callback: ResourceCallback,
    private val resource: MediaSource
) {

    suspend fun invokeSuspend() {
        val resource = resource

        Log.d(
            "GreenScreenDialog",
            "Apply green screen resource = $resource"
        )

        viewModel.cameraRepository.refreshEffects(resource) { appliedResource ->
            viewModel.applyVideoDetails(appliedResource, callback)
        }
    }
}
