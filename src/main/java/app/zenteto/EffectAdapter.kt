/*
 * Lists equalizer choices as a RecyclerView ListAdapter, binding each item's title and picture. A
 * frame shows when the effect is checked or its status is SELECTED, and a tap passes the whole
 * item to the click function the owner gives. The diff treats two items as the same row when they
 * hold the same effect. It redraws that row when the items differ in any way.
 */
package app.zenteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.effects.EqualizerEffectData
import app.effects.SelectionState
import app.media.ImageLoader
import com.bumptech.glide.request.target.Target
import com.fenriro.sdk.ve.demo.R

/**
 * The equalizer choices of the music editor's effects sheet (EqualizerDialogFragment): each
 * EqualizerEffectData shows its effect's picture and title, a frame marks the checked or selected
 * one, and a tap hands the item to onItemClick (MusicEffectCallback kind 0, which applies it).
 */
class EffectAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClick: Function1<Any?, Any?>
) : ListAdapter<EqualizerEffectData, EffectAdapter.Holder>(DIFF) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val picture = view.findViewById<View>(R.id.thumbnailImageView) as ImageView
        val name = view.findViewById<View>(R.id.name) as TextView
        val frame = view.findViewById<View>(R.id.selectedBackground) as View
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_effect, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val effect = item.effect.effect
        holder.name.text = effect.title
        // Uses the effect's own uri when it has no preview picture, and loads the picture at the
        // source's full size.
        imageLoader.loadInto(holder.picture, effect.previewUri ?: effect.effectUri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        val marked = item.effect.checked || item.status == SelectionState.SELECTED
        // INVISIBLE, rather than GONE, keeps the frame's layout space whether it is shown or not.
        holder.frame.visibility = if (marked) View.VISIBLE else View.INVISIBLE
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<EqualizerEffectData>() {
            override fun areItemsTheSame(oldItem: EqualizerEffectData, newItem: EqualizerEffectData): Boolean =
                oldItem.effect.effect == newItem.effect.effect

            override fun areContentsTheSame(oldItem: EqualizerEffectData, newItem: EqualizerEffectData): Boolean =
                oldItem == newItem
        }
    }
}
