package app.captions

/**
 * The buttons of the captions style bar (CaptionsStyleActionView): typeface, text color,
 * alignment, filled background and text style. CaptionsItemHolder passes them to a captions sheet.
 */
interface CaptionsStyleCallback {
    fun onTextTypefaceClick()

    fun onTextColorClick()

    fun onTextAlignClick()

    fun onTextFillClick()

    fun onTextStyleClick()
}
