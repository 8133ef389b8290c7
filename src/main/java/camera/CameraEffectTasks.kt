@file:JvmName("CameraEffectTasks")

package camera

import app.camera3.CameraViewModel
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The camera's AR list taps (SwitchClickListener kind 2, ApplyMaskEffectTask, ApplyFilterEffectTask,
 * ClearFilterEffectTask): the effect handler keeps its state in LiveData, so the change is made on
 * the main thread.
 */

/** Puts the mask [effect] on the camera. */
suspend fun applyMaskEffect(viewModel: CameraViewModel, effect: ArEffect) = withContext(Dispatchers.Main) {
    viewModel.effectHandler.applyEffect(effect)
}

/** Puts the colour filter [effect] on the camera and keeps it as the selected one. */
suspend fun applyFilterEffect(viewModel: CameraViewModel, effect: ArEffect) = withContext(Dispatchers.Main) {
    viewModel.effectHandler.applyMask(effect)
}

/** Takes the colour filter off the camera. */
suspend fun clearFilterEffect(viewModel: CameraViewModel) = withContext(Dispatchers.Main) {
    viewModel.effectHandler.cancelLutEffect()
}
