package timeline

import app.editor7.StringColorGenerator

/** The colour of a text effect's timeline marker, made from its text. */
class ColorHelper {
    fun colorFor(text: String): Int = StringColorGenerator.colorFromString(text)
}
