package app.editorui

/**
 * Commands the V1 editor screen's view model sends to its fragment: show or hide the bottom and top
 * timeline panels, or close the editor. NONE is the state after a command has been handled.
 */
enum class EditorCommand {
    NONE,
    SHOW_BOTTOM,
    HIDE_BOTTOM,
    SHOW_TOP,
    HIDE_TOP,
    EXPAND_TOP,
    COLLAPSE_TOP,
    CLOSE
}
