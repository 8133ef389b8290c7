package editor2

/** Which of the editor's tools have something applied after a session restore, and what may be done. */
data class EditorToolsState(
    val hasFxEffects: Boolean,
    val hasTransitionEffects: Boolean,
    val hasColorEffects: Boolean,
    val hasTextEffects: Boolean,
    val hasObjectEffects: Boolean,
    val hasMusicEffects: Boolean,
    val hasVoiceEffects: Boolean,
    val hasPendingChanges: Boolean,
    val hasBlurEffects: Boolean,
    val canEditAudio: Boolean,
    val isPreviewMode: Boolean,
    val canExport: Boolean
)
