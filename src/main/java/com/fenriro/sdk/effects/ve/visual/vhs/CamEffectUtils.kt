/*
 * Sizes the text grid and packs characters into integer glyph codes.
 */
@file:JvmName("CamEffectUtilsKt")

package com.fenriro.sdk.effects.ve.visual.vhs

import android.util.Size
import kotlin.math.max
import kotlin.math.roundToInt

internal fun getSymbolsSize(width: Int, height: Int): Size {
    val w = width.toDouble()
    val h = height.toDouble()
    val symbolHeight = max(12, (h / w * 24.0 / 1.5).roundToInt())
    val symbolWidth = max(24L, java.lang.Math.round(symbolHeight / h / w / 1.5)).toInt()
    return Size(symbolWidth, symbolHeight)
}

/**
 * Each character becomes row<<16 | column<<8 | code, one column further along each time; the
 * column and code fit their fields only below 256.
 */
fun print(str: String, startX: Int, row: Int, text: MutableList<Int>) {
    var column = startX
    for (i in 0 until str.length) {
        val data = (row shl 16) or (column++ shl 8) or str[i].code
        text.add(data)
    }
}
