package app.editor.interactions

/** The panel that shows an interaction being made: told whether the interaction can be added. */
interface InteractionReadyListener {

    /** The done button shows [isReady]: the interaction has what it needs. */
    fun setDoneAlpha(isReady: Boolean)
}

/**
 * The panel that searches interests for the interest field (InterestView); the field's text
 * watcher starts the search in the panel's interest view model.
 */
interface QueryListener
