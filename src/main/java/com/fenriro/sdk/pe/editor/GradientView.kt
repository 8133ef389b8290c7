/*
 * Fills its whole area with the assigned linear gradient on each draw, drawing nothing while
 * gradient is null; the shader is set on the shared paint just before drawing.
 */
package com.fenriro.sdk.pe.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

internal class GradientView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    var gradient: LinearGradient? = null
    val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (gradient != null) {
            paint.shader = gradient
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }
}
