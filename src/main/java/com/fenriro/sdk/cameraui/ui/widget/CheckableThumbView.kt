/*
 * Inflates a gallery thumbnail item, binds its duration text and bordered image, and reads scale
 * and padding settings from the CheckableEffectView attributes. The image padding becomes equal
 * margins on all four sides of the image. The two scales are exposed as checkedScale and
 * uncheckedScale for a holder to animate with. setResource stores the item, draws the border only
 * for a checked item and resets the view to the default scale.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.capture.CheckableGalleryResource
import app.ui.binding.BorderedImageBinding
import app.util.AppUtils
import com.fenriro.sdk.core.ui.widget.BorderedImageView
import com.fenriro.sdk.ve.demo.R

class CheckableThumbView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val selectedScale: Float

    private val defaultScale: Float

    private var resource: CheckableGalleryResource? = null

    val checkableGalleryItemBinding: BorderedImageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkable_gallery_item, this)
        // If either view is missing from the layout, construction stops with an exception that
        // names the absent id.
        val durationView = ViewBindings.findChildViewById<TextView>(this, R.id.durationView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.durationView)
            )
        val thumbImageView = ViewBindings.findChildViewById<BorderedImageView>(this, R.id.thumbImageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.thumbImageView)
            )
        checkableGalleryItemBinding = BorderedImageBinding(durationView, thumbImageView)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckableEffectView)
        // Without the attribute, a checked thumb scales to 1.2 and an unchecked one stays at 1.
        selectedScale = attributes.getFloat(10, 1.2f)
        defaultScale = attributes.getFloat(11, 1f)

        val imagePadding = attributes.getDimensionPixelOffset(5, 0)
        AppUtils.setMarginsIfSupported(checkableGalleryItemBinding.image,
            imagePadding,
            imagePadding,
            imagePadding,
            imagePadding
        )

        attributes.recycle()

        // Lets children draw outside this layout's bounds.
        clipChildren = false
    }

    /** The scales a checked and an unchecked thumb animate to (GalleryThumbViewHolder reads them). */
    @JvmField val checkedScale: Float = selectedScale
    /**
     * These are declared after init, so they take the values init has already read.
     */
    @JvmField val uncheckedScale: Float = defaultScale

    /** The item shown, as GalleryThumbViewHolder reads it; setResource sets it. */
    @JvmField var galleryResource: CheckableGalleryResource? = null

    fun setResource(newEffect: CheckableGalleryResource) {
        resource = newEffect
        galleryResource = newEffect

        checkableGalleryItemBinding.image.drawBorder = newEffect.checked
        defaultScale.also { scale ->
            scaleX = scale
            scaleY = scale
        }
    }
}
