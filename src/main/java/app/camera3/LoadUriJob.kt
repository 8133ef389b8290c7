/*
 * Extracts the effect URI on the config's default dispatcher. It then posts the URI to
 * toggleBeauty as a one-time EmptySource or ContentSource event, chosen by the check on the URI.
 */
package app.camera3

import app.effects.ui.OneTimeEvent
import kotlinx.coroutines.withContext
import player.ConfigHolder

suspend fun CameraViewModel.loadUriJob() {
    val uri = withContext(ConfigHolder.config.defaultDispatcher) {
        extractEffectUri()
    }
    toggleBeauty.value = if (com.bumptech.glide.d_2.Y(uri)) {
        OneTimeEvent(EmptySource)
    } else {
        OneTimeEvent(ContentSource(uri))
    }
}
