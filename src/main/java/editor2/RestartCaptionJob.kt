/*
 * Replaces the auto-cut job with a new one running resetDelay, marks the editor busy, stores the
 * session's editor effects as projectInfo, then applies them on the configured IO context.
 */
package editor2

import androidx.lifecycle.viewModelScope
import session.EditSession
import player.ConfigHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

suspend fun EditorViewModel2.restartCaptionJob() {
    // Cancelling first leaves only the new job from this function running.
    autoCutJob?.cancel()
    autoCutJob = viewModelScope.launch(EmptyCoroutineContext) {
        resetDelay()
    }
    // This function never clears the flag.
    isBusy.set(true)
    (projectProvider as EditSession).getSessionFile()
    val effects = (projectProvider as EditSession).getEditorEffects()
    projectInfo = effects
    withContext(ConfigHolder.config.ioScope) {
        applyEffectsCoroutine(effects)
    }
}
