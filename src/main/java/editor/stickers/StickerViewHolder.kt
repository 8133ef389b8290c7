/*
 * Binds one loaded sticker row. It resets the image view, then loads the sticker's preview URL
 * through the adapter's Glide request manager with a placeholder and a cross-fade. Clicks on every
 * row go to the adapter's one shared listener.
 */
package editor.stickers

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.u1_2
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.editor.model.ImageLoader as GlideImageLoader
import app.editor.model.ImageLoadListener
import app.effects.ui.ItemViewHolder

class StickerViewHolder(
    val adapter: StickerAdapter,
    view: ImageView
) : ItemViewHolder(view) {

    override fun bind(obj: Any?) = with(itemView as ImageView) {
        // The adapter creates this holder only for SuccessState rows, so the cast holds for every
        // bind it makes.
        val state = obj as SuccessState
        // Holders are recycled, so both tags are cleared and the placeholder is set first.
        // Otherwise a reused view would show the previous sticker and keep its tags until the new
        // load finishes.
        setTag(R.id.tag_editor_sticker_resource, null)
        setTag(R.id.tag_editor_sticker_data, null)
        setImageResource(R.drawable.ic_gif_placeholder)

        val uri = Uri.parse(state.sticker.previewUrl)
        val onLoaded = u1_2(this, 21, state)
        // Placeholder stays until the sticker is loaded, then the image cross-fades in
        val options = RequestOptions().placeholder(R.drawable.ic_gif_placeholder)
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        (adapter.imageLoader as GlideImageLoader).requestManager
            .load(uri)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
            .listener(ImageLoadListener(onLoaded) as RequestListener<Drawable>)
            .into(this)

        // Every row gets the same listener instance from the adapter rather than one of its own.
        setOnClickListener(adapter.clickListener)
    }
}
