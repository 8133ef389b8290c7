/*
 * Rows come from the list given to submitList, and each bind sets the row's text, typeface,
 * activated state and click listener from the item at that position. Assigning selectedPosition
 * redraws nothing by itself, so rows show a new choice only when they are next bound.
 */
package editor.text

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.jallalio.style.JallaLioTypeface
import com.fenriro.sdk.ve.demo.R
import extensions.inflater

/**
 * The text editor's typefaces, each shown by its name in itself; [selectedPosition] is the one
 * shown as picked (-1: none). A tap gives the typeface to [onTypefacePicked].
 */
class TypefaceAdapter(
    private val onTypefacePicked: (Any?) -> Unit,
) : ListAdapter<JallaLioTypeface, TypefaceAdapter.TypefaceHolder>(SameTypeface) {

    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TypefaceHolder(
        parent.context.inflater().inflate(R.layout.item_editor_text_typeface, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TypefaceHolder, position: Int) {
        val typeface = getItem(position)
        holder.view.text = typeface.name
        holder.view.typeface = typeface.typeface
        // Recomputed on every bind, so a recycled row drops an earlier highlight; -1 matches no
        // position.
        holder.view.isActivated = position == selectedPosition
        holder.view.setOnClickListener { onTypefacePicked(typeface) }
    }

    class TypefaceHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private object SameTypeface : DiffUtil.ItemCallback<JallaLioTypeface>() {
        /**
         * Same name means same row, so a changed typeface under an old name is rebound in place.
         */
        override fun areItemsTheSame(oldItem: JallaLioTypeface, newItem: JallaLioTypeface) = oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: JallaLioTypeface, newItem: JallaLioTypeface) = oldItem == newItem
    }
}
