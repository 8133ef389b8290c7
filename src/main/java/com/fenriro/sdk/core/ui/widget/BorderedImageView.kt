/*
 * Draws an image clipped to a rounded rectangle, with a state-driven border on top. The corner
 * radius and border resource come from styled attributes at construction. onSizeChanged rebuilds
 * the clip path and the border bounds from the new size. onDraw clips first, draws the image, then
 * draws the border, and drawBorder switches the border's activated state.
 */
package com.fenriro.sdk.core.ui.widget

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.effects.ui.ThemeAttrs

class BorderedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()

    /**
     * This is a StateListDrawable so drawBorder can choose its look through states.
     */
    private var borderDrawable = StateListDrawable()

    var drawBorder = false
        set(value) {
            field = value
            // An empty state set drops the activated look and falls back to the list's stateless
            // item, if it has one.
            borderDrawable.setState(
                if (value)
                    intArrayOf(android.R.attr.state_activated)
                else
                    intArrayOf()
            )
            invalidate()
        }

    init {
        with(context.obtainStyledAttributes(attrs, ThemeAttrs.twoAttrs)) {
            // The clip path reads cornerRadius only in onSizeChanged, so a value set here is used
            // at the first layout.
            cornerRadius = getDimension(1, 0f)
            setBorderDrawable(getResourceId(0, 0))
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping comes before both draws, so the image and the border are both cut to the
        // rounded shape.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // The border is drawn last, so it sits over the image.
        borderDrawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )

        // The border covers the whole view and ignores padding.
        borderDrawable.setBounds(0, 0, w, h)
    }

    fun setBorderDrawable(@DrawableRes drawableId: Int) {
        // Missing resources fall back to an empty border
        val drawable: Drawable? = try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (e: Resources.NotFoundException) {
            Log.w("ContextEx", "getDrawableOrNull", e)
            null
        }
        // A drawable that is not a StateListDrawable, or a missing one, becomes an empty
        // StateListDrawable that draws nothing.
        borderDrawable = drawable as? StateListDrawable
            ?: StateListDrawable()
        requestLayout()
    }
}
