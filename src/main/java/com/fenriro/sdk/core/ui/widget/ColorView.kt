/*
 * Draws an oval filled by a GradientDrawable and layers a state-list drawable from resources on
 * top to show view state. Setting color gives a solid fill and setting colors a gradient; each
 * setter pushes its value to the drawable and redraws. onSizeChanged keeps both drawables' bounds
 * equal to the view size.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import com.fenriro.sdk.ve.demo.R

class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    private val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
    }
    /**
     * This is null when the resource is not a StateListDrawable; every use is null-safe, so the
     * view then draws only the oval.
     */
    private val stateDrawable: StateListDrawable? =
        context.getDrawable(R.drawable.bg_color) as? StateListDrawable

    var color: Int = 0
        set(value) {
            field = value
            gradientDrawable.setColor(field)
            invalidate()
        }

    /**
     * The white initial value is not pushed to the drawable, because a property initializer skips
     * the setter. Between color and colors, the last one assigned decides the fill.
     */
    var colors: IntArray = intArrayOf(Color.WHITE)
        set(value) {
            field = value
            gradientDrawable.colors = field
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        gradientDrawable.draw(canvas)
        stateDrawable?.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The state drawable shows the view's pressed, selected and other states.
        if (stateDrawable?.setState(drawableState) == true) invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Before the first layout the bounds are empty, so nothing is drawn.
        gradientDrawable.setBounds(0, 0, w, h)
        stateDrawable?.setBounds(0, 0,w, h)
    }
}
