/*
 * Passes the effects and their image loader straight to applyEffects.
 */
package app.camera3

import app.media.ImageLoader
import effects.ArEffect

suspend fun CameraViewModel.applyEffectsJob(effects: List<ArEffect>, effectSource: ImageLoader) {
    applyEffects(effects, effectSource)
}
