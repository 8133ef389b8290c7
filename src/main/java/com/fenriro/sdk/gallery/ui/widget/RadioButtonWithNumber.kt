/*
 * Draws a circular selection badge: a bordered ring, a filled disc and, once checked, the
 * serialNumber string centred in it. Colours, font and the showAlways flag are read once from
 * styled attributes at construction. Every radius is recomputed from the current width on each
 * draw, with a slice of the width reserved for a glow when a shadow colour is set.
 * setCheckedAnimated starts a 250 ms animator and sets the public animating flag. While that flag
 * is set, onDraw clears a hole of animatedRadius through the fill instead of drawing a plain disc.
 */
package com.fenriro.sdk.gallery.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.FontRes

import app.gallery3.ModeAnimatorListener
import app.gallery3.RadioCountAnimatorListener

import com.fenriro.sdk.ve.demo.R

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat

internal class RadioButtonWithNumber(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    companion object {
        /**
         * A font resource id above this counts as supplied; the attribute read defaults to -1 when
         * absent.
         */
        private const val UNSET = 0
    }

    /**
     * Reused by onDraw to measure serialNumber's bounds.
     */
    private val rect = Rect()

    @set:ColorInt
    private var checkedColor = ContextCompat.getColor(context, R.color.neutralLight)

    @set:ColorInt
    private var uncheckedColor = ContextCompat.getColor(context, R.color.transparent)

    @set:ColorInt
    private var borderColor = ContextCompat.getColor(context, R.color.white)

    @set:ColorInt
    private var textColor = ContextCompat.getColor(context, R.color.white)

    @set:ColorInt
    private var shadowColor = ContextCompat.getColor(context, R.color.transparent)

    private var typeface: Typeface? = Typeface.DEFAULT

    /**
     * When true, the border ring stays drawn after checking, and the checked fill keeps the inner
     * radius instead of covering the ring.
     */
    private val showAlways: Boolean

    /**
     * Built on first use without synchronisation. Its stroke width and colour are captured from
     * width and borderColor at that moment, so a later resize does not update them.
     */
    private val circlePaintLazy = lazy(LazyThreadSafetyMode.NONE) { circlePaintFactory() }
    private val circlePaint
        get() = circlePaintLazy.value

    /**
     * Its text size is fixed at half the width seen on first use, likewise never refreshed.
     */
    private val textPaintLazy = lazy(LazyThreadSafetyMode.NONE) { textPaintFactory() }
    private val textPaint
        get() = textPaintLazy.value

    /**
     * SRC mode writes the fill colour, alpha included, over what lies beneath, so a translucent
     * fill replaces the ring's pixels rather than blending with them.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        style = Paint.Style.FILL
    }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Erases a transparent disc during animation, relying on the software layer set in init.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var animating: Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    var animatedRadius = 0.0f

    var serialNumber: String = ""

    /**
     * A shadow colour of 0, the transparent default, turns off both the glow and its reserved
     * margin.
     */
    private val applyShadow
        get() = shadowColor != 0

    private val horizontalCenter: Float
        get() = width / 2f

    private val verticalCenter: Float
        get() = height / 2f

    /**
     * Example at width 100 with a shadow: shadowRadius = 50 − 46 = 4, innerCircleRadius = 46 − 2 =
     * 44, circleRadius = 50 − 2 = 48, and the ring stroke is 50 − 44 = 6, centred at 47 so it
     * spans 44 to 50. Without a shadow the values are 0, 46, 50 and a 4-wide stroke.
     */
    private val shadowRadius: Float
        get() = if (applyShadow) width / 2f - width / 2f * 0.92f else 0f

    private val innerCircleRadius: Float
        get() = width / 2f * 0.92f - if (applyShadow) shadowRadius / 2f else 0f

    private val circleRadius: Float
        get() = width / 2f - if (applyShadow) shadowRadius / 2f else 0f

    /**
     * setChecked writes this directly; setCheckedAnimated writes it only when the value changes.
     */
    private var checked: Boolean = false

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.zoomVideoWithNumber)
        checkedColor = attr.getColor(R.styleable.zoomVideoWithNumber_checkedColor, checkedColor)
        uncheckedColor =
            attr.getColor(R.styleable.zoomVideoWithNumber_uncheckedColor, uncheckedColor)
        borderColor = attr.getColor(R.styleable.zoomVideoWithNumber_borderColor, borderColor)
        showAlways = attr.getBoolean(R.styleable.zoomVideoWithNumber_showAlways, false)

        @FontRes val typefaceId = attr.getResourceId(R.styleable.zoomVideoWithNumber_typeface, -1)
        // If the font cannot be loaded the typeface becomes null, which the text paint treats as
        // the default face.
        if (typefaceId > UNSET) {
            typeface = try {
                ResourcesCompat.getFont(context, typefaceId)
            } catch (e: Resources.NotFoundException) {
                Log.w("CoreContextEx", "Cannot get font resource", e)
                null
            }
        }

        textColor = attr.getColor(R.styleable.zoomVideoWithNumber_textColor, Color.WHITE)
        shadowColor = attr.getColor(R.styleable.zoomVideoWithNumber_shadowColor, shadowColor)
        // The TypedArray must not be read after recycle, so this stays after the last attribute
        // read.
        attr.recycle()

        // Software rendering lets setShadowLayer apply to circles (hardware acceleration supports
        // it only for text before API 28) and gives the CLEAR paint an offscreen bitmap to erase.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        fillPaint.color = uncheckedColor
        fillPaint.isDither = true
        // ringPaint keeps the unchecked colour and is drawn only over the cleared hole while
        // animating.
        ringPaint.color = uncheckedColor
    }

    private fun circlePaintFactory() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = width / 2f - innerCircleRadius
    }

    private fun textPaintFactory() = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        style = Paint.Style.FILL
        isFakeBoldText = true
        textAlign = Paint.Align.LEFT
        textSize = width * 0.5f
        this.typeface = this@RadioButtonWithNumber.typeface
    }

    /**
     * Only records the state: no animation starts and no invalidate is issued here, so the change
     * shows on the next draw.
     */
    fun setChecked(value: Boolean) {
        checked = value
    }

    /**
     * Checking animates from innerCircleRadius down to 0, and unchecking from 0 up to it. Each
     * animation lasts 250 ms, with listeners given direction flag 0 or 1. An unchanged value only
     * requests a redraw.
     */
    fun setCheckedAnimated(value: Boolean) {
        if (checked != value) {
            checked = value
            if (value) {
                animating = true
                ValueAnimator.ofFloat(innerCircleRadius, 0f).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(RadioCountAnimatorListener(this@RadioButtonWithNumber, 0))
                    addListener(ModeAnimatorListener(this@RadioButtonWithNumber, 0))
                }.start()
            } else {
                animating = true
                ValueAnimator.ofFloat(0f, innerCircleRadius).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(RadioCountAnimatorListener(this@RadioButtonWithNumber, 1))
                    addListener(ModeAnimatorListener(this@RadioButtonWithNumber, 1))
                }.start()
            }
        } else {
            invalidate()
        }
    }

    @Suppress("MagicNumber", "NestedBlockDepth")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val isChecked = checked
        // This local holds the shadow colour, used below as the glow colour for both ring and
        // fill.
        val borderColor = shadowColor

        // The ring is drawn whenever unchecked, and while checked only if showAlways is set.
        if ((isChecked && showAlways) || !isChecked) {
            if (applyShadow) {
                circlePaint.setShadowLayer(shadowRadius, 0f, 0f, borderColor)
            }

            canvas.drawCircle(
                horizontalCenter,
                verticalCenter,
                innerCircleRadius + circlePaint.strokeWidth / 2,
                circlePaint
            )
        }

        // When checked without showAlways, the fill uses the full circleRadius, covering the area
        // where the ring would be.
        val innerCircle =
            if (isChecked && !showAlways) circleRadius else innerCircleRadius
        val checkedColor = checkedColor
        val fillPainter = fillPaint
        val x = horizontalCenter
        val y = verticalCenter
        // While animating, the whole disc is drawn, then CLEAR erases a centred hole of
        // animatedRadius, and ringPaint repaints it in the unchecked colour. When unchecking, the
        // fill keeps its last colour and loses its glow.
        if (animating) {
            if (isChecked) {
                fillPainter.color = checkedColor
            } else {
                fillPainter.clearShadowLayer()
            }

            canvas.drawCircle(x, y, innerCircle, fillPainter)
            canvas.drawCircle(x, y, animatedRadius, clearPaint)
            canvas.drawCircle(x, y, animatedRadius, ringPaint)
        } else {
            fillPainter.color = if (!isChecked) uncheckedColor else checkedColor
            if (applyShadow) {
                fillPainter.setShadowLayer(
                    shadowRadius, 0f, 0f, borderColor
                )
                // With a glow, the fill shrinks by half the ring's stroke width: at width 100 that
                // is 44 − 3 = 41 unchecked, or 48 − 3 = 45 when checked without showAlways.
                canvas.drawCircle(x, y, innerCircle - circlePaint.strokeWidth / 2, fillPainter)
            } else {
                canvas.drawCircle(x, y, innerCircle, fillPainter)
            }
        }

        if (isChecked) {
            val textPainter = textPaint
            textPainter.apply {
                val text = serialNumber
                getTextBounds(text, 0, text.length, rect)
                // Centres the glyphs on their measured ink bounds, not the baseline. Bounds left
                // 2, right 22, top −30, bottom 0 give x − 12 and baseline y + 15, so the ink spans
                // x ± 10 and y ± 15.
                val xText = x - rect.width() / 2f - rect.left.toFloat()
                canvas.drawText(
                    text,
                    xText,
                    y + rect.height() / 2f - rect.bottom.toFloat(),
                    textPainter
                )
            }
        }
    }
}
