package ui.musiclibrary

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.media.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/** The music library rows' view lookup: the child of [view] with [id], or null when the layout lacks it. */
internal fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

/** Loads a local cover [uri] into this view, cropped with [roundedCornersPx] corners; [errorImageResId] shows when it fails. */
internal fun ImageView.loadImage(imageLoader: ImageLoader, uri: Uri, errorImageResId: Int, roundedCornersPx: Int) {
    loadCover(imageLoader, uri, errorImageResId, roundedCornersPx, DiskCacheStrategy.AUTOMATIC)
}

/** Loads a remote cover [url] into this view, keeping the download in the disk cache; otherwise as [loadImage]. */
internal fun ImageView.loadImageCached(imageLoader: ImageLoader, url: Uri, errorImageResId: Int, roundedCornersPx: Int) {
    loadCover(imageLoader, url, errorImageResId, roundedCornersPx, DiskCacheStrategy.ALL)
}

private fun ImageView.loadCover(
    imageLoader: ImageLoader,
    uri: Uri,
    errorImageResId: Int,
    roundedCornersPx: Int,
    cacheStrategy: DiskCacheStrategy
) {
    if (imageLoader is app.editor.model.ImageLoader) {
        var options = RequestOptions().error(errorImageResId).diskCacheStrategy(cacheStrategy)
        options = if (roundedCornersPx > 0) options.transform(CenterCrop(), RoundedCorners(roundedCornersPx)) else options.centerCrop()
        imageLoader.requestManager.load(uri).apply(options).into(this)
    } else {
        // Another loader has no Glide request to shape: it loads the picture at its own size.
        setImageResource(errorImageResId)
        imageLoader.loadInto(this, uri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }
}

/** True when this view lays out right to left. */
internal val View.isLayoutRtl: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL
