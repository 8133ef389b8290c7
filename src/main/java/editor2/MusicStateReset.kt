/*
 * Resets the editor's music state. It clears the trim bounds and readiness, drops applied effects,
 * updates the stored auto-cut settings and resets the session but keeps its camera-track effects.
 */
package editor2

import com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import core.AppDispatchers
import kotlinx.coroutines.withContext

class MusicStateReset(
    val viewModel: EditorViewModel2,
) {
    suspend fun reset() {
        viewModel.editorState.trimStart = -1f
        viewModel.editorState.trimEnd = -1f
        viewModel.isReady = false

        if (viewModel.hasPendingChanges()) {
            viewModel.clearAllEffects()
        }

        if (viewModel.editorState.effectsState.effects.isNotEmpty()) {
            viewModel.editorState.effectsState.effects.clear()
            // Only resetPending is switched to the main dispatcher; the rest of reset runs in the
            // caller's context.
            withContext(AppDispatchers.main) {
                viewModel.resetPending()
            }
        }

        // These are read before the session is reset so they can be saved back afterwards.
        val cameraEffects = viewModel.editorSession.source
            .getOrderedEffects()
            .filter { it.type == MusicEffectType.CAMERA_TRACK }

        // Without auto-cut the stored session params are cleared; with auto-cut, an empty theme
        // set is saved instead.
        if (!viewModel.isAutoCutEnabled) {
            viewModel.fileStorage.clearSessionParams()
        } else {
            viewModel.fileStorage.saveAutoCutThemes(SerializableAutoCutThemes(0, emptyList()))
        }

        viewModel.editorSession.resetSession()
        // Camera tracks survive the reset and are written back to the session
        val session = viewModel.editorSession.source
        session.saveObjectEffects(cameraEffects)
        // Publishing the new file lets sessionFile observers pick up the reset session.
        viewModel.editorSession.liveState.sessionFile.value = session.getSessionFile()
    }
}
