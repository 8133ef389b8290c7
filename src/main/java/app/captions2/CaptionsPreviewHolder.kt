/*
 * Shows one color in a color list: the item is a color resource id, drawn on a
 * CaptionsCheckableColorView and marked activated if it is the adapter's selected color. A click
 * hands the stored id to the adapter's clickListener.
 */
package app.captions2

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.effects.ui.ItemViewHolder
import app.util.setThrottledClickListener
import com.fenriro.sdk.veui.ui.CaptionsCheckableColorView

class CaptionsPreviewHolder(
    val adapter: ColorAdapter,
    itemView: View
) : ItemViewHolder(itemView) {

    init {
        // The tag read here is the resource id written by applyState, so clicks report the last
        // bound color.
        itemView.setThrottledClickListener(3) {
            adapter.clickListener.invoke(it.tag as Int)
        }
    }

    override fun bind(item: Any) {
        applyState(item as Int)
    }

    fun applyState(@ColorRes color: Int) {
        with(itemView) {
            tag = color
            (this as CaptionsCheckableColorView).color = ContextCompat.getColor(context, color)
            // Activated only when the color's index matches selectedPosition. A color missing from
            // the list gives -1.
            isActivated = adapter.currentList.indexOf(color) == adapter.selectedPosition
        }
    }
}
