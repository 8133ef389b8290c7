package app.editor3

import effects3.TransitionData

/**
 * Hands a transition's on/off state to [target] (the editor screen's transition button update,
 * EditorEffectClickHandler kind 3); nothing happens while no screen is attached.
 */
class TransitionStateCallback {

    @JvmField
    var target: ((TransitionData, Boolean) -> Any?)? = null

    /** [transition] is a TransitionData (history snapshots keep their transitions untyped). */
    fun update(transition: Any, enabled: Boolean) {
        target?.invoke(transition as TransitionData, enabled)
    }
}
