/*
 * Creates an effect from the "Background" folder under effectHandler.label and hands its
 * sub-effects to featureFlags.
 */
package app.camera3

import java.io.File

suspend fun CameraViewModel.copyBackgroundJob() {
    val backgroundEffectPath = File(effectHandler.label, "Background")
    val tempEffect = effectHandler.createEffect(backgroundEffectPath.absolutePath)
    featureFlags.applyEffects(tempEffect.subEffects)
}
