/*
 * Holds one colour swatch in a list and resizes it. updateSize sets the swatch to the selected or
 * unselected size from dimension resources. The EditorItemAdapter passed in is kept as a public
 * field next to the binding.
 */
package app.editor3

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.fenriro.sdk.ve.demo.R
import app.garnerex.EditorItemAdapter
import viewbinding.ItemColorsBinding

class ColorViewHolder(
    val listener: EditorItemAdapter?,
    val binding: ItemColorsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Width and height get the same value, so the swatch stays square. toInt truncates the float
     * dimension, so 24.5 px becomes 24.
     */
    fun updateSize(isSelected: Boolean) {
        val colorView = binding.colorView
        val context = colorView.context
        val size = context.resources.getDimension(
            if (isSelected) {
                R.dimen.text_color_size_selected
            } else {
                R.dimen.text_color_size_unselected
            }
        ).toInt()

        colorView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = size
            width = size
        }
    }
}
