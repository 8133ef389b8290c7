/*
 * Builds one SerializableEditorEffects from the editor's color, trim range, music, objects, visual
 * and timed effects, and saves it through the project provider. It then takes an undo/redo
 * snapshot on the IO scope, only after saveEditorEffects has returned. The editor state must be an
 * EditorEffectsRepository and the provider an EditSession, or the casts throw ClassCastException.
 */
package editor2

import app.editor7.EditorEffectsRepository
import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects
import kotlinx.coroutines.withContext
import player.ConfigHolder
import session.EditSession
import session.SerializableColorV1Effect
import session.SerializableEditorEffects
import app.editor4.EffectUtils

suspend fun autoCutSaver(viewModel: EditorViewModel, onComplete: () -> Unit) {
    val musicEffects = EffectUtils.toSerializableMusicEffects((viewModel.editorState as EditorEffectsRepository).getMusicEffects())

    // The cast is unchecked, so the element type is not verified here; a set of other items fails
    // only when its elements are read.
    val selectedEffectsSet = viewModel.selectedEffectsLive.getValue() as Set<app.effects6.ObjectEffect>?
    val customProject = viewModel.getProjectInfo()

    // With no selection the project's stored objects are kept; otherwise they are rebuilt from the
    // selection, whatever the counts, so added, removed and moved objects are all saved.
    val effectItems =
        if (selectedEffectsSet == null) {
            // A null project info gives an empty object list.
            customProject?.objects ?: emptyList<Any>()
        } else {
            EffectUtils.toSerializableObjectEffects(
                selectedEffectsSet ?: emptySet(),
                viewModel.musicSelector
            )
        }

    val editorEffectsState = viewModel.editorState as EditorEffectsRepository
    val effectsState = editorEffectsState.getEffectsState()

    val editorEffects = SerializableEditorEffects(
        SerializableColorV1Effect(viewModel.trackController.getEffect().getName()),
        editorEffectsState.getTrimStart(),
        editorEffectsState.getTrimEnd(),
        musicEffects,
        effectItems,
        EffectUtils.toSerializableVisualEffects(effectsState),
        SerializableAutoCutEffects(
            EffectUtils.toSerializableTimedEffects(effectsState.getTimedEffects())
        )
    )

    (viewModel.getProjectProvider() as EditSession)
        .saveEditorEffects(editorEffects)

    // withContext suspends until the snapshot block ends, so autoCutSaver returns only after it.
    withContext(
        ConfigHolder.config.ioScope
    ) {
        undoRedoSnapshot(onComplete)
    }
}
