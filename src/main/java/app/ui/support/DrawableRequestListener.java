package app.ui.support;

import android.graphics.drawable.Drawable;

import jb.z_2;

import xb.f_2;

public final class DrawableRequestListener implements f_2 {
    public final yf.b_2 successCallback;
    public final yf.a_2 failureCallback;
    public final int mode;

    /**
     * The failure callback comes first, then the success callback, then mode, the reverse of the
     * field declarations.
     */
    public DrawableRequestListener(yf.a_2 function0, yf.b_2 function1, int i) {
        this.mode = i;
        this.failureCallback = function0;
        this.successCallback = function1;
    }

    /**
     * Hands the drawable to the success callback and returns false.
     */
    public final boolean showDrawable(Drawable drawable) {
        int i = this.mode;
        yf.b_2 callback = this.successCallback;
        switch (i) {
            case 0:
                callback.a(drawable);
                return false;
            default:
                callback.a(drawable);
                return false;
        }
    }

    /**
     * On load failure only the failure callback runs, and the exception is not passed on.
     */
    @Override
    public final void c(z_2 glideException) {
        int i = this.mode;
        yf.a_2 callback = this.failureCallback;
        switch (i) {
            case 0:
                callback.c();
                return;
            default:
                callback.c();
                return;
        }
    }

    @Override
    public final void k(Object obj, Object obj2, yb.e_2 target, hb.a_2 dataSource, boolean z) {
        switch (this.mode) {
            case 0:
                showDrawable((Drawable) obj);
                return;
            default:
                showDrawable((Drawable) obj);
                return;
        }
    }
}
