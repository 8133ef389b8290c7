/*
 * Binds one color resource id to a checkable color swatch and forwards throttled clicks to the
 * owning ColorAdapter.
 */
package editor.text

import android.view.View
import androidx.core.content.ContextCompat
import app.effects.ui.ItemViewHolder
import app.util.AppUtils
import com.fenriro.sdk.veui.ui.widget.CheckableColorView

class ColorViewHolder(
    val adapter: ColorAdapter,
    itemView: View,
) : ItemViewHolder(itemView) {

    init {
        AppUtils.setThrottledClickListener(itemView, 3) {
            adapter.onItemClick(it)
        }
    }

    override fun bind(obj: Any?) {
        val resId = obj as Int
        itemView.tag = resId
        val view = itemView as CheckableColorView
        view.color = ContextCompat.getColor(itemView.context, resId)
        // Activated only when the first index of this id in the adapter's list equals
        // selectedPosition, so later duplicates never light up.
        itemView.isActivated = (adapter.currentList.indexOf(resId) == adapter.selectedPosition)
    }
}
