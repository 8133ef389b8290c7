package editor2

import app.editor7.InteractionType

/** Whether a part of the editor is offered. */
fun interface InteractionsFeature {
    fun isEnabled(): Boolean
}

/** The interaction kind [item] picked in the interactions sheet. */
data class SelectedInteraction(val item: InteractionType)
