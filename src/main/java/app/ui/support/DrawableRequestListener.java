/*
 * Glide request listener that hands a loaded Drawable to a success callback, or calls a failure
 * callback when loading fails. Both handlers return false, so Glide still goes on to update the
 * target itself. The mode field selects a switch branch, and in each switch every branch does the
 * same thing.
 */
package app.ui.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableRequestListener implements RequestListener {
    public final Function1 successCallback;
    public final Function0 failureCallback;
    public final int mode;

    /**
     * Argument order is failure callback, success callback, then mode.
     */
    public DrawableRequestListener(Function0 function0, Function1 function1, int i) {
        this.mode = i;
        this.failureCallback = function0;
        this.successCallback = function1;
    }

    public final boolean showDrawable(Drawable drawable) {
        int i = this.mode;
        Function1 callback = this.successCallback;
        switch (i) {
            case 0:
                callback.invoke(drawable);
                return false;
            default:
                callback.invoke(drawable);
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        int i = this.mode;
        Function0 callback = this.failureCallback;
        switch (i) {
            case 0:
                callback.invoke();
                return false;
            default:
                callback.invoke();
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        switch (this.mode) {
            case 0:
                // The resource is cast to Drawable, so this listener fits only requests that
                // produce Drawables; any other resource type throws ClassCastException.
                return showDrawable((Drawable) obj);
            default:
                return showDrawable((Drawable) obj);
        }
    }
}
