package app.editor3

import app.effects4.TimelineEffect

/**
 * Undo of an effect's removal: puts [effect] back on the timeline and selects it. Kind 0 is the
 * undo of a deleted effect (EditorViewModel.deleteSelectedEffect), kind 1 of a text removed
 * because it was left blank (EditorActionHandler); both restore the same way.
 */
class EffectRestoreAction(
    private val viewModel: EditorViewModel,
    private val effect: TimelineEffect,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(snapshot: Any?): Any? {
        val manager = viewModel.effectsManager
        manager.addEffects(listOf(effect))
        manager.selectEffect(effect, true)
        viewModel.setEditorState(viewModel.resolveEditorState(effect), true)
        return Unit
    }
}
