/*
 * Shows a tinted icon and a text label for video volume, sized to the timeline row. The
 * constructor inflates its layout and throws NullPointerException naming the resource if either
 * child is missing. It reads the icon, tint, background and text scale from one styleable set and
 * the row height from the timeline's set, then sizes the text from that height. setVolumeText only
 * replaces the text.
 */
package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import ui.bindings.ActionItemBinding
import com.fenriro.sdk.ve.demo.R
import app.styleables.StyleableAttrs

class VideoVolumeView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: ActionItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_volume, this)
        val iconView = ViewBindings.findChildViewById<ImageView>(this, R.id.videoVolumeIconView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.videoVolumeIconView)
            )
        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.videoVolumeTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.videoVolumeTextView)
            )
        binding = ActionItemBinding(this, iconView, textView, 18, 0)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsSixteenth)
        val iconRes =
            typedArray.getResourceId(2, R.drawable.ic_default)
        val tint = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.white)
        )
        // A resource id of 0 clears the background when the attribute is absent.
        setBackgroundResource(typedArray.getResourceId(0, 0))
        val scale = typedArray.getFloat(3, 0.5F)
        typedArray.recycle()

        val typedArray2 = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsTwelfth)
        // Same attribute index and default as the timeline's timelineHeight, so the text scales
        // with the same row height.
        val height = typedArray2.getDimensionPixelSize(
            27,
            context.resources.getDimensionPixelSize(R.dimen.timeline_video_height)
        )
        typedArray2.recycle()

        val icon = context.resources.getDrawable(iconRes, null)
        DrawableCompat.setTint(icon, tint)
        iconView.setImageDrawable(icon)

        // The sp size is a fraction of the height: 80 px, scale 0.5 and a scaledDensity of 2 give
        // 20 sp, which renders at 40 px, half the row.
        val textSize = height * scale / resources.displayMetrics.scaledDensity
        textView.setTextColor(tint)
        textView.textSize = textSize
    }

    fun setVolumeText(text: String) {
        (binding.text as TextView).text = text
    }

}
