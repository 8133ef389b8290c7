package app.trimmer

/**
 * What the trimmer screen shows: idle, the preview of all ranges, one range in the trimmer, the
 * thumbs list or one transition. The view model holds the current one in editorStateLive.
 */
abstract class EditorState
