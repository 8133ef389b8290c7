package app.editor3

import app.editor7.EditorSnapshot

/**
 * Sets [captionsState] as the undo/redo snapshot and runs [callback] when that returns true.
 */
suspend fun invokeOnTrue(
    editor: EditorViewModel,
    captionsState: EditorSnapshot,
    flag: Boolean,
    callback: () -> Unit
) {
    val result = editor.effectsManager.setUndoRedoSnapshot(captionsState, flag)
    // The callback runs only when the snapshot was applied; on false nothing else happens.
    if (result) {
        callback()
    }
}
