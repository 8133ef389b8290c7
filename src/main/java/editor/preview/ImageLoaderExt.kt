package editor.preview

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.media.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [uri] into [imageView] through the loader's Glide request manager (or the view's), then
 * calls [onFailed] when the load fails or [onLoaded] once the picture is shown.
 */
fun ImageLoader.load(
    imageView: ImageView,
    uri: Uri,
    onFailed: () -> Unit = {},
    onLoaded: () -> Unit = {}
) {
    val manager = (this as? app.editor.model.ImageLoader)?.requestManager ?: Glide.with(imageView)
    manager.load(uri).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onFailed()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onLoaded()
            return false
        }
    }).into(imageView)
}
