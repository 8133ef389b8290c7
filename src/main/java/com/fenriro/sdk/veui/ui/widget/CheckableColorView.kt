/*
 * Draws a circular color swatch with a theme-supplied state-list background on top, which shows a
 * checked look while the view is activated. The oval is inset by a padding dimension, and both
 * drawables get their bounds only in onSizeChanged.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import animation2.resolveAttributeResourceId
import com.fenriro.sdk.ve.demo.R

class CheckableColorView : View {
    private val gradient: GradientDrawable
    private val padding: Int
    private val stateDrawable: StateListDrawable?

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs, 0) {
        gradient = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
        }


        padding = resources.getDimensionPixelSize(R.dimen.editor_text_color_padding)

        val checkableBackgroundResId = context.resolveAttributeResourceId(R.attr.editorTextColorItemBackground)

        // The safe cast leaves stateDrawable null when the resolved drawable is not a
        // StateListDrawable; onDraw, onSizeChanged and setActivated then skip the overlay.
        stateDrawable = context.getDrawable(checkableBackgroundResId) as? StateListDrawable
    }

    /**
     * Setting colors fills the oval with a gradient, while setting color switches it to a solid
     * fill, so whichever property was set last decides the look.
     */
    var colors: IntArray = intArrayOf(Color.WHITE)
        set(value) {
            field = value
            gradient.colors = value
        }

    var color: Int = 0
        set(value) {
            field = value
            gradient.setColor(value)
        }

    override fun onDraw(canvas: Canvas) {
        gradient.draw(canvas)
        stateDrawable?.draw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // With a 48 px view and 6 px padding, the oval spans 6..42 on both axes while the overlay
        // covers 0..48.
        gradient.setBounds(padding, padding, width - padding, height - padding)
        stateDrawable?.setBounds(0, 0, width, height)
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        val states = if (activated) intArrayOf(android.R.attr.state_activated) else intArrayOf()
        stateDrawable?.state = states
        invalidate()
    }
}
