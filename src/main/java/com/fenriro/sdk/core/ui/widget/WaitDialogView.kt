package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fenriro.sdk.core.ui.widget.blur.BlurView

/**
 * A waiting overlay: a blur of the screen behind it and, over it, an image (a frame just taken,
 * for example). Both start hidden; the screen shows what it needs.
 */
class WaitDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The views of the overlay. */
    class Views(val waitDialogBlurView: BlurView, val waitDialogImageView: AppCompatImageView)

    val binding: Views

    init {
        val blurView = BlurView(context, null)
        val imageView = AppCompatImageView(context)
        imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        addView(blurView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        blurView.visibility = GONE
        imageView.visibility = GONE
        binding = Views(blurView, imageView)
        // The overlay takes the taps, so nothing behind it reacts while it shows.
        isClickable = true
    }
}
