package editor.text

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fenriro.sdk.ve.demo.R
import extensions.inflater

/**
 * The text editor's colours: colour resource ids, one swatch each; [selectedPosition] is the
 * swatch shown as picked (-1: none). A tap gives the swatch's colour to [onColorPicked].
 */
class ColorAdapter(private val onColorPicked: (Any?) -> Unit) : ListAdapter<Int, ColorViewHolder>(SameColor) {

    var selectedPosition = -1

    /** A swatch was tapped: its colour (the view's tag) is picked. */
    fun onItemClick(view: Any?) {
        val resId = (view as View).tag as? Int ?: return
        onColorPicked(resId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColorViewHolder(this, parent.context.inflater().inflate(R.layout.item_text_checkable_color, parent, false))

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) = holder.bind(getItem(position))

    private object SameColor : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
}
