package editor.text

import app.compat.TextActionCallback
import app.compat.TextActionsClickAction

/**
 * Takes the text actions bar's buttons to [fragment]: each button does what TextActionsClickAction
 * does for it (0 typeface, 1 colour, 2 done, 3 alignment, 4 fill).
 */
class EditorTextActionCallback(@JvmField val fragment: EditorTextFragment) : TextActionCallback {

    private fun click(action: Int) {
        val actionsView = fragment.binding.textActions
        TextActionsClickAction(actionsView, action).handleClick(actionsView)
    }

    override fun onTextTypeface() = click(0)

    override fun onTextColor() = click(1)

    override fun onDone() = click(2)

    override fun onAlignLeftRight() = click(3)

    override fun onFillBackground() = click(4)

    /**
     * The background fill was turned on or off: the colour picked so far moves to what the fill
     * colours (the background when filled, the text otherwise), and the other gets its contrast.
     */
    fun onTextFillBackgroundChanged(fill: Boolean) {
        if (fill) {
            fragment.backgroundColor = fragment.textColor
            fragment.textColor = fragment.textStyles.resolveContrastColor(fragment.backgroundColor, false)
        } else {
            fragment.textColor = fragment.backgroundColor
            fragment.backgroundColor = fragment.textStyles.resolveContrastColor(fragment.textColor, true)
        }
        fragment.applyTextStyle()
    }
}
