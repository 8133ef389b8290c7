/*
 * Adds a music track to the editor timeline at a given time and records the change for undo. A
 * play range is reserved first, and if none is available the user gets a message and nothing else
 * happens. Otherwise the selected effect may be removed, then the audio is added at the next free
 * timeline index. A successful add switches the editor into the audio editing state and pushes a
 * history entry that holds both the removed and added effects.
 */
package app.editor3

import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import app.editor7.EditorSnapshot
import app.editor7.HistoryEntry
import app.captions5.TimelineUtils
import kotlinx.coroutines.CoroutineScope
import app.draft.TrackData

/**
 * Adds a music effect for [trackData] at [startTime] and records the change in the undo history.
 */
suspend fun applyMusicEffect(
    scope: CoroutineScope,
    editor: EditorViewModel,
    startTime: Long,
    replaceSelected: Boolean,
    trackData: TrackData
) {
    val musicEffect = Effect("Music", 2011)

    val playRange = editor.timelineManager.createPlayRange(startTime, musicEffect, null, null)

    // A null range means the position cannot take the effect, so the function returns before
    // removing or adding anything.
    if (playRange == null) {
        editor.messageEvent.postValue(editor.positionUnavailableMessage)
        return
    }

    // The removal runs before the add so the replaced effect can be stored in the history entry;
    // without replacement that slot is null.
    val removedEffect = if (replaceSelected) {
        editor.effectsManager.removeSelectedEffect(true, true)
    } else {
        null
    }

    // The index is picked from a fresh ArrayList copy of every effect, additional ones included.
    val addedEffect = editor.effectsManager.addAudio(
        trackData,
        TimelineUtils.nextFreeTimelineIndex(ArrayList(editor.effectsManager.getEffectsWithAdditional(applyAddAudio = true))),
        startTime,
        replaceSelected
    )

    if (addedEffect != null) {
        // When the added effect is not an EditorMusicEffect, `as?` yields null and the state is
        // still set.
        val zenteToEffect = addedEffect as? EditorMusicEffect
        editor.setEditorState(
            EditAudioState(!replaceSelected, zenteToEffect, editor.musicMenuItems),
            false,
        )

        editor.pushToUndo(
            HistoryEntry(
                EditorSnapshot(removedEffect, addedEffect, null, null, null, null, null, null, null, null, null, 0x1FC),
                EditorStateHandler2(editor, replaceSelected),
                EffectStateAction(editor, addedEffect, 2)
            )
        )
    }
}
