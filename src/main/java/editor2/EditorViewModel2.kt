package editor2

/**
 * The editor's view model (EditorFragment's EditorViewModel) under the name its coroutine helpers
 * use.
 */
typealias EditorViewModel2 = EditorViewModel
