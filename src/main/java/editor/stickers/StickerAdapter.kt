package editor.stickers

import android.view.ViewGroup
import android.widget.ImageView
import com.fenriro.sdk.ve.demo.R
import extensions.inflater
import androidx.recyclerview.widget.ListAdapter
import list.ListActions
import app.media.ImageLoader
import androidx.recyclerview.widget.DiffUtil
import app.effects.ui.ItemViewHolder

// View types: loaded sticker and loading progress
private const val TYPE_ITEM = 1
private const val TYPE_IDLE = 3

class StickerAdapter(
    val imageLoader: ImageLoader,
    eventHandler: StickersEventHandler
) : ListAdapter<StickerState, ItemViewHolder>(StickerDiffCallback) {

    /**
     * One listener instance is shared by every sticker holder rather than built per bind.
     */
    val clickListener = ListActions(14, this)

    val listener = eventHandler

    var itemWidth: Int = 0

    /**
     * Each state type maps to exactly one view type; Idle rows show the loading progress.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SuccessState -> TYPE_ITEM
        else -> TYPE_IDLE
    }

    /**
     * Only sticker holders take data; the progress holder needs none.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is StickerViewHolder -> holder.bind(items[position] as SuccessState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        TYPE_ITEM -> StickerViewHolder(
            this, parent.context.inflater().inflate(R.layout.item_editor_sticker, parent, false).apply {
                // Cells are square at itemWidth; it must be set before holders are created, or
                // views get 0x0 size.
                layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            } as ImageView
        )
        TYPE_IDLE -> VoidStateAction(
            parent.context.inflater().inflate(R.layout.item_editor_gif_progress, parent, false)
        )
        else -> throw IllegalArgumentException("Unknown view type of sticker view holder")
    }

    /** The rows shown: stickers, and the loading row while a page loads. */
    val items: List<StickerState>
        get() = currentList

    /** Shows [list] in place of the rows shown. */
    fun submitItems(list: List<StickerState>) = submitList(list)
}

/** Rows are the same when their states are equal (the same sticker, or both the loading row). */
object StickerDiffCallback : DiffUtil.ItemCallback<StickerState>() {
    override fun areItemsTheSame(oldItem: StickerState, newItem: StickerState) = oldItem == newItem

    override fun areContentsTheSame(oldItem: StickerState, newItem: StickerState) = oldItem == newItem
}
