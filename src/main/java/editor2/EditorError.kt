package editor2

/**
 * An error of the V1 editor's Next that its screen shows once (EditorViewModel.exportErrorLive, shown by
 * EditorClickHandler kind 1): no space left on the device for the export.
 */
class EditorError
