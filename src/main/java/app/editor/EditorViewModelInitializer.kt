package app.editor

import valdevio.CaptionsEditorViewModel

/**
 * The lazy first values of the timeline editors' view models, chosen by kind. Kind 8: the
 * captions editor's starting captions style (CaptionsEditorViewModel.initializedState).
 */
class EditorViewModelInitializer(private val kind: Int, private val owner: Any) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            8 -> (owner as CaptionsEditorViewModel).defaultCaptionsStyle()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
}
