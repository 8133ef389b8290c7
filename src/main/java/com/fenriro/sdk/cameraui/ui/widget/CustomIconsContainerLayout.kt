/*
 * Lays out a column of icons so that titled icons line up and their picker rows start at one
 * shared offset. After the normal measure it finds the widest picker row and the widest titled
 * icon, capping the icon width at the picker width. It then sets start margins on each child group
 * and on the picker inside it. Its own width becomes the sum of the two widths, and the measured
 * height is kept.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.fenriro.sdk.core.ui.widget.TitledImageView
import com.fenriro.sdk.ve.demo.R

class CustomIconsContainerLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Needs at least one ViewGroup child, since maxOf throws on an empty sequence; a group without
     * an ItemPickerView counts as 0.
     */
    private val maxPickerWidth: Int
        get() = children.filter { it is ViewGroup }.maxOf { group ->
            (group as ViewGroup).children.firstOrNull { it is ItemPickerView }?.measuredWidth ?: 0
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val maxPickerWidth = maxPickerWidth

        // Example: a picker width of 120 and icon widths of 80, 150 and 60 give 80, then 120 from
        // the cap, then 120 again.
        val maxElementWidth = children.fold(0) { acc, view ->
            val measuredWidth = when (view) {
                is TitledImageView -> {
                    view.measuredWidth
                }

                is ViewGroup -> {
                    view.children.firstOrNull { it is TitledImageView }?.measuredWidth
                }

                else -> {
                    null
                }
            } ?: 0

            // an element never gets wider than the widest picker
            return@fold if (maxPickerWidth != 0 && measuredWidth > maxPickerWidth) {
                maxPickerWidth
            } else if (measuredWidth > acc) {
                measuredWidth
            } else {
                acc
            }
        }

        // modify margins of picker view groups
        children.filterIsInstance(ViewGroup::class.java).forEach { view ->
            view.updateLayoutParams<MarginLayoutParams> {
                // Centres each group within the element width, shifted past the picker width.
                setMarginStart(maxPickerWidth + (maxElementWidth - view.measuredWidth) / 2)
            }
        }

        // modify margins of picker-title view pairs
        children.filter { it is ViewGroup }.forEach { view ->
            if (view is ViewGroup) {
                val titledImage = view.children.firstOrNull { it is TitledImageView }
                val titledImageMeasuredWidth: Int
                val imageViewPadding: Int
                if (titledImage != null) {
                    titledImageMeasuredWidth = titledImage.measuredWidth
                    // Half the gap between the titled view and its inner image, e.g. (80 - 48) / 2
                    // = 16.
                    imageViewPadding =
                        (titledImage.measuredWidth -
                            requireNotNull(titledImage.findViewById<View>(R.id.titledImageImage)).measuredWidth) / 2
                } else {
                    titledImageMeasuredWidth = 0
                    imageViewPadding = 0
                }

                view.children.firstOrNull { it !is TitledImageView }?.let { pickerView ->
                    pickerView.updateLayoutParams<MarginLayoutParams> {
                        // With an element width of 120 and a titled width of 80, this is 16 + 20 =
                        // 36.
                        setMarginStart(imageViewPadding + (maxElementWidth - titledImageMeasuredWidth) / 2)
                        marginEnd = 0
                    }
                }
            }
        }

        setMeasuredDimension(
            maxPickerWidth + maxElementWidth,
            MeasureSpec.getSize(measuredHeight)
        )
    }
}
