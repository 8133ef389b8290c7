/*
 * Shows arbitrary items in cells that each take a third of a given pixel width, binds each item
 * through its view holder and reports clicks through onItemClick. Both diffing and stable ids rest
 * on item equality and hashCode.
 */
package app.editor6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import app.garnerex.MultiTypeViewHolder
import app.effects.ui.ItemViewHolder
import com.fenriro.sdk.ve.demo.R
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil

class PipActionAdapter(
    val columns: Int,
    val onItemClick: (Any) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemComparator) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Equal items get equal ids, which matches ItemComparator, so a resubmitted equal item is
        // treated as the same row.
        return getItem(position).hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = MultiTypeViewHolder(
        this,
        LayoutInflater.from(parent.context).inflate(R.layout.item_pip_action, parent, false).apply{
            // columns acts as a total pixel width: with 1080 and 8 px margins on each side, a cell
            // is 1080/3 - 16 = 344 px wide.
            layoutParams = this.layoutParams.apply {
                // three items share the available width
                width = columns/3 - marginStart - marginEnd
            }
        }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(getItem(position))
    }
}

/** PiP actions and states are plain values: the same item is an equal one, with the same contents. */
private object ItemComparator : DiffUtil.ItemCallback<Any>() {
    /**
     * Because identity is plain equality, areContentsTheSame is only reached for equal items, and
     * a changed item appears as a removal plus an insertion rather than a change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
