/*
 * Binds one interaction kind to an image item: its icon is resolved from a theme attribute, and a
 * tap reports the kind to the owning InteractionListAdapter.
 */
package app.editor.interactions

import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.editor7.InteractionType
import app.effects.ui.ItemViewHolder

class InteractionIconViewHolder(
    private val adapter: InteractionListAdapter,
    view: View,
) : ItemViewHolder(view) {

    companion object {
        const val ITEM_TYPE = 0
    }

    override fun bind(data: Any) {
        bindItem(data as InteractionType)
    }

    fun bindItem(item: InteractionType) {
        val imageView = itemView as AppCompatImageView
        val context = imageView.context
        val outValue = TypedValue()
        // The icon is given as a theme attribute, so resolve it to a drawable resource first
        context.theme.resolveAttribute(item.attrRes, outValue, true)
        imageView.setImageResource(outValue.resourceId)
        // The listener is set again on each bind, so a recycled view reports its current kind.
        imageView.setOnClickListener { adapter.onItemClick(item) }
    }
}
