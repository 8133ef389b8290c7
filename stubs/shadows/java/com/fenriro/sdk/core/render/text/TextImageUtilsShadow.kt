/*
 * Stand-in for the native TextImageUtils.nativeMakeTextTexture (library "imutils"): a Robolectric
 * shadow that lays the text out with the given TrueType/OpenType font (java.awt), one line per
 * '\n', at the largest pixel size that fits pixelsWidth x pixelsHeight, aligned start (-1),
 * centre (0) or end (1) and right to left when textDirection is 1, and draws it as an 8-bit
 * coverage mask into pixels (pixelsStride bytes a row). Answers that font size in pixels.
 */
package com.fenriro.sdk.core.render.text

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.awt.Font
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.nio.Buffer
import java.nio.ByteBuffer

@Implements(TextImageUtils::class)
class TextImageUtilsShadow {

    @Implementation
    protected fun nativeMakeTextTexture(fontData: Buffer, utf8Text: String, pixels: Buffer, pixelsWidth: Int, pixelsHeight: Int,
                                        pixelsStride: Int, textAlignment: Int, textDirection: Int): Int {
        val fontBuffer = (fontData as ByteBuffer).duplicate().apply { clear() }
        val bytes = ByteArray(fontBuffer.remaining()).also { fontBuffer.get(it) }
        val base = Font.createFont(Font.TRUETYPE_FONT, ByteArrayInputStream(bytes))
        val lines = utf8Text.split('\n')
        val context = FontRenderContext(null, true, true)

        fun fits(size: Int): Boolean {
            val font = base.deriveFont(size.toFloat())
            val lineHeight = font.getLineMetrics(utf8Text, context).height
            return lines.all { font.getStringBounds(it, context).width <= pixelsWidth } && lineHeight * lines.size <= pixelsHeight
        }
        var low = 1
        var high = maxOf(pixelsHeight, 1)
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (fits(mid)) low = mid else high = mid - 1
        }
        val size = low
        val font = base.deriveFont(size.toFloat())
        val image = BufferedImage(pixelsWidth, pixelsHeight, BufferedImage.TYPE_BYTE_GRAY)
        val graphics = image.createGraphics()
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        graphics.font = font
        val metrics = graphics.fontMetrics
        val top = (pixelsHeight - metrics.height * lines.size) / 2
        lines.forEachIndexed { index, line ->
            val width = metrics.stringWidth(line)
            val rtl = textDirection == 1
            val x = when (textAlignment) {
                0 -> (pixelsWidth - width) / 2
                1 -> if (rtl) 0 else pixelsWidth - width
                else -> if (rtl) pixelsWidth - width else 0
            }
            graphics.drawString(line, x, top + index * metrics.height + metrics.ascent)
        }
        graphics.dispose()
        val out = pixels as ByteBuffer
        val raster = image.raster
        val row = IntArray(pixelsWidth)
        for (y in 0 until pixelsHeight) {
            raster.getSamples(0, y, pixelsWidth, 1, 0, row)
            for (x in 0 until pixelsWidth) out.put(y * pixelsStride + x, row[x].toByte())
        }
        return size
    }
}
