package app.jallalio.style

/**
 * A copy of these text appearance params with the values given; the others are kept. effectId is
 * the text style's id (0 for the plain style).
 */
fun AppearanceParams.copy(
    text: String = this.text,
    originalText: String? = this.originalText,
    alignment: Int = this.alignment,
    textSize: Float = this.textSize,
    lineLengths: IntArray? = this.lineLengths,
    textColor: Int = this.textColor,
    backgroundColor: Int = this.backgroundColor,
    typefaceId: Int = this.typefaceId,
    fillBackground: Boolean = this.fillBackground,
    typefaceName: String? = this.typefaceName,
    isBold: Boolean = this.isBold,
    effectId: Long = this.effectId,
): AppearanceParams = AppearanceParams(
    text, originalText, alignment, textSize, lineLengths, textColor, backgroundColor, typefaceId,
    fillBackground, typefaceName, isBold, effectId,
)
