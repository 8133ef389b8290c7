package app.photoplayer

/** Commands for the photo editor's effect parameters (see photo.license.PhotoEditor.sendCommand). */
enum class EditorState {
    /** Resets the effect, then replays the parameters set so far. */
    RELOAD_PARAMS,

    /** Replays the parameters set so far into the effect. */
    APPLY_PARAMS,
}
