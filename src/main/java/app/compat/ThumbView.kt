package app.compat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * The transition button between two clips on the editor timeline (TimelineVideoContainerView,
 * TimelineVideoContainerV2View): a frame with its icon centred.
 */
class ThumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val iconView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        isDuplicateParentStateEnabled = true
    }

    init {
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    /** The icon's width and height in pixels. */
    fun setIconSize(size: Int) {
        iconView.layoutParams = LayoutParams(size, size, Gravity.CENTER)
    }
}
