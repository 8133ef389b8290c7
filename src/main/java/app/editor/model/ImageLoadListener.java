package app.editor.model;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.u1_2;

/**
 * Load failures are ignored. Only drawables of type sb.c_2 reach the callback, and all others are
 * dropped.
 */
public final class ImageLoadListener implements xb.f_2 {
    public final yf.b_2 callback;

    public ImageLoadListener(u1_2 function) {
        callback = function;
    }

    @Override
    public final void c(jb.z_2 e) {
    }

    @Override
    public final void k(Object resource, Object model, yb.e_2 target, hb.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof sb.c_2) {
            callback.a(drawable);
        }
    }
}
