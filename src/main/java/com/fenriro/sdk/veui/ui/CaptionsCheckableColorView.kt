/*
 * Draws a filled oval inset by a margin on each side, with a state-list drawable drawn over it
 * across the full view. Both the color and colors setters write to the same GradientDrawable, so
 * the last one assigned decides the fill. The overlay's state follows the view's activated flag
 * through setActivated.
 */
package com.fenriro.sdk.veui.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import com.fenriro.sdk.ve.demo.R

class CaptionsCheckableColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    private val background: GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
    }

    /**
     * The safe cast yields null if the resource is not a StateListDrawable; every use is
     * null-safe, so the view then draws only the oval.
     */
    private val stateDrawable: StateListDrawable? =
        context.getDrawable(R.drawable.bg_captions_checkable_color) as? StateListDrawable

    var color: Int = Color.TRANSPARENT
        set(value) {
            field = value
            background.setColor(value)
        }

    var colors: IntArray = intArrayOf(Color.WHITE)
        set(value) {
            field = value
            background.colors = value
        }

    override fun onDraw(canvas: Canvas) {
        background.draw(canvas)
        // This is drawn after the oval, so the state drawable overlays it.
        stateDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val margin = resources
            .getDimension(R.dimen.captions_color_selector_margin).toInt()
        // If the margin dimension resolves to 8 px, a 100×100 view gets oval bounds 8,8,92,92,
        // while the overlay below spans 0,0,100,100.
        background.setBounds(margin, margin, w - margin, h - margin)
        stateDrawable?.setBounds(0, 0, w, h)
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // An empty state array clears the activated state. The invalidate is needed because onDraw
        // only repaints what the drawable now shows.
        val states = if (activated) intArrayOf(android.R.attr.state_activated) else intArrayOf()
        stateDrawable?.setState(states)
        invalidate()
    }
}
