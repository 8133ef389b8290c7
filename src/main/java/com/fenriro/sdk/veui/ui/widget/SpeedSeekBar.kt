/*
 * A 0..100 seek bar centred on 50 that paints a band between the track centre and the current
 * progress before the standard drawing. onDraw calls drawRightFill above 50 and drawLeftFill below
 * it, and draws no band at exactly 50. Both fills turn progress into pixels with the same rate,
 * half the width divided by 50, and centre the band vertically at the resource height.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.fenriro.sdk.ve.demo.R

class SpeedSeekBar(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.AppCompatSeekBar(context, attrs) {

    private val paint: Paint = Paint()
    private val bounds: Rect = Rect()
    private val activeColorLazy: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(context, R.color.gray_icon_secondary)
    }

    private val seekbarHeightLazy: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.editor_speed_control_seekbar_height)
    }

    private fun getCenterHeight() = height / 2
    private fun getCenterWidth() = width / 2

    /**
     * Starts at 50, the centre, so no band is drawn at first.
     */
    init {
        max = 100
        progress = 50
    }

    /**
     * With a width of 400, the centre is 200 and each progress unit spans 4 px; width/2 uses
     * integer division before the float division.
     */
    private fun getWidthPerHalfProgress(): Float {
        return (getCenterWidth() / 50f)
    }

    /**
     * At progress 25 with width 400, the band runs from x 100 to the centre at 200.
     */
    fun drawLeftFill(canvas: Canvas) {
        val left = (progress * getWidthPerHalfProgress()).toInt()

        bounds.run {
            this.left = left
            top = getCenterHeight() - (seekbarHeightLazy / 2)
            right = getCenterWidth()
            bottom = getCenterHeight() + (seekbarHeightLazy / 2)
        }

        paint.color = activeColorLazy
        canvas.drawRect(bounds, paint)
    }

    /**
     * At progress 75 with width 400, the band runs from the centre at 200 to 200 + 25 × 4 = 300.
     */
    fun drawRightFill(canvas: Canvas) {
        bounds.run {
            set(getCenterWidth(), getCenterHeight() - (seekbarHeightLazy / 2), getCenterWidth() + ((progress - 50) * getWidthPerHalfProgress()).toInt(), getCenterHeight() + (seekbarHeightLazy / 2))
        }

        paint.color = activeColorLazy
        canvas.drawRect(bounds, paint)
    }

    /**
     * The band is drawn before super.onDraw, so the standard track and thumb are painted over it.
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        if (progress > 50) {
            drawRightFill(canvas)
        }
        if (progress < 50) {
            drawLeftFill(canvas)
        }
        super.onDraw(canvas)
    }
}
