package com.fenriro.sdk.core.ui.widget

/** Layout choices of the effect item views. */
object Layout {

    /** Where the title of an effect item sits; the ordinal is the styleable value (absent: TOP, no title). */
    enum class Position {
        CENTER,
        START,
        TOP
    }
}
