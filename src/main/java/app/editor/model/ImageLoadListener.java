/*
 * Glide request listener that watches loads for an animated result; both handlers return false, so
 * Glide still finishes the request and updates the target itself.
 */
package app.editor.model;

import kotlin.jvm.functions.Function1;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.u1_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load failures are ignored. Only GifDrawable results reach the callback, and all others are
 * dropped.
 */
public final class ImageLoadListener implements RequestListener {
    public final Function1 callback;

    public ImageLoadListener(u1_2 function) {
        callback = function;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as an error placeholder, to Glide and the
        // target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof GifDrawable) {
            // The same drawable still reaches the target as well, because false is returned below.
            callback.invoke(drawable);
        }
        return false;
    }
}
