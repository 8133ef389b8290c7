package fg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.view.Gravity
import kotlin.math.ceil
import kotlin.math.max

/**
 * The size of [lines] of text drawn with [textPaint], one line under the other with [lineSpacing]
 * between them and [padding] around the block: (width, height).
 */
fun measureTextBlock(textPaint: TextPaint, padding: Float, lineSpacing: Int, lines: List<String>): Pair<Float, Float> {
    val lineHeight = textPaint.fontMetrics.let { it.descent - it.ascent }
    val width = lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f
    val height = lines.size * lineHeight + max(lines.size - 1, 0) * lineSpacing
    return (width + 2 * padding) to (height + 2 * padding)
}

/**
 * Draws [lines] of text into a bitmap as the text editor shows them: each line placed by [gravity]
 * (Gravity.START, CENTER or END) in the width of the longest line, [padding] around the block and,
 * when [fillBackground] is set, a rounded rectangle of [backgroundPaint] with corners of
 * [cornerRadius] behind each line. Lines that hold [url] (a link's host) are underlined.
 */
fun renderTextBitmap(
    context: Context,
    lines: List<String>,
    url: String?,
    textPaint: TextPaint,
    backgroundPaint: Paint,
    fillBackground: Boolean,
    gravity: Int,
    padding: Float,
    cornerRadius: Float,
): Bitmap {
    val (width, height) = measureTextBlock(textPaint, padding, 0, lines)
    val bitmap = Bitmap.createBitmap(max(ceil(width).toInt(), 1), max(ceil(height).toInt(), 1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val metrics = textPaint.fontMetrics
    val lineHeight = metrics.descent - metrics.ascent
    val blockWidth = width - 2 * padding
    val horizontal = Gravity.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection) and
        Gravity.HORIZONTAL_GRAVITY_MASK
    lines.forEachIndexed { index, line ->
        val lineWidth = textPaint.measureText(line)
        val left = padding + when (horizontal) {
            Gravity.RIGHT -> blockWidth - lineWidth
            Gravity.CENTER_HORIZONTAL -> (blockWidth - lineWidth) / 2
            else -> 0f
        }
        val top = padding + index * lineHeight
        if (fillBackground && line.isNotEmpty()) {
            // The background reaches into the padding around the line, as the on-screen span does.
            val rect = RectF(left - padding, top - padding / 2, left + lineWidth + padding, top + lineHeight + padding / 2)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        }
        textPaint.isUnderlineText = url != null && line.contains(url)
        canvas.drawText(line, left, top - metrics.ascent, textPaint)
    }
    textPaint.isUnderlineText = false
    return bitmap
}
