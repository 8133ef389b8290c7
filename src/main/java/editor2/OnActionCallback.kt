package editor2

/**
 * The host of EditorFragment (its parent fragment or activity) that takes what the editor reports:
 * its events, and which kinds of effects the session holds when it is left.
 */
interface OnActionCallback {

    /** An event of the editor's view model that the host handles. */
    fun onEditorEvent(event: Any?)

    /** The kinds of effects applied, reported when the editor is left. */
    fun onAppliedEffectsChanged(state: AppliedEffectsState?)
}
