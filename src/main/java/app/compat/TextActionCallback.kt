package app.compat

/**
 * What the buttons of the text editor's actions bar (EditorTextActionsView) ask for.
 */
interface TextActionCallback {

    /** The typeface button: shows or hides the typefaces. */
    fun onTextTypeface()

    /** The colour button: shows or hides the colours. */
    fun onTextColor()

    /** The done button: the text is finished. */
    fun onDone()

    /** The alignment button: the next alignment. */
    fun onAlignLeftRight()

    /** The fill button: the background fill on or off. */
    fun onFillBackground()
}
