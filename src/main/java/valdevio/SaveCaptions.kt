/*
 * Saves caption edits in three steps. First it publishes each effect that was in initialEffects
 * but is no longer held in memory. Next it runs updateCaptions with the current effects on the
 * configured IO dispatcher. Last, when a language is selected, it writes that language as JSON
 * into the session file's "captionsMetadata" section.
 */
package valdevio

import player.ConfigHolder
import flows.MusicEffectFlows
import kotlinx.coroutines.withContext
import lists.ListUtils
import org.json.JSONObject
import session.EditSession
import session.SessionFileRepository
import kotlin.Pair as Pair2

suspend fun saveCaptions(viewModel: CaptionsEditorViewModel) {
    // The effects taken off since the editor opened are published: their files go (EffectUuidEvent).
    val iterable = viewModel.initialEffects - viewModel.getObjectEffectInMemoryAll().toSet()
    for (effect in iterable) {
        // The cast throws ClassCastException for any removed effect that is not an
        // app.effects4.TimelineEffect. Effects published before that point stay published.
        viewModel.publishEffectUuid(effect as app.effects4.TimelineEffect)
    }
    val list = viewModel.getEffects()
    val cfg = ConfigHolder.config
    withContext(cfg.ioDispatcher) {
        updateCaptions(viewModel, list)
    }
    val language = viewModel.selectedLanguageLiveData.getValue()
    // With no selected language, the metadata section is not written, and the captions update
    // above has already run.
    if (language != null) {
        val editSession = viewModel.sessionSource as EditSession
        val file = editSession.getSessionFile()
        val sessionStore = editSession.sessionStore
        SessionFileRepository.logWithThreadInfo("serializeCaptions")
        val s = language.toString()
        // The section holds a single key. For example, it is {"captions_language":
        // language.toString()}.
        val map = mapOf(Pair2("captions_language", s))
        sessionStore.writeJsonSection(file, "captionsMetadata", JSONObject(map))
    }
}
