package app.editor.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.draft.ImageCache;

public final class ImageLoader implements app.media.ImageLoader {
    public final com.bumptech.glide.o_2 requestManager;
    public final ImageCache listener;

    public ImageLoader(Context context, View view, androidx.fragment.app.d0_2 fragment, ImageCache listener, int mask) {
        // Bits of the mask drop the context, view and fragment arguments
        if ((mask & 1) != 0) {
            context = null;
        }
        if ((mask & 2) != 0) {
            view = null;
        }
        if ((mask & 4) != 0) {
            fragment = null;
        }
        this.listener = listener;
        com.bumptech.glide.o_2 manager;
        // The first non-null source wins: fragment, then view, then fragment activity, then plain
        // activity, then bare context. The last branch expects a non-null context.
        if (fragment != null) {
            manager = com.bumptech.glide.b_2.c(fragment.H()).g(fragment);
        } else if (view != null) {
            manager = com.bumptech.glide.b_2.f(view);
        } else if (context instanceof androidx.fragment.app.g0_2) {
            androidx.fragment.app.g0_2 fragmentActivity = (androidx.fragment.app.g0_2) context;
            manager = com.bumptech.glide.b_2.c(fragmentActivity).h(fragmentActivity);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            manager = com.bumptech.glide.b_2.c(activity).e(activity);
        } else {
            pe.p0_2.u(context);
            manager = com.bumptech.glide.b_2.c(context).f(context);
        }
        pe.p0_2.w(manager, "when {\n        fragment \u2026ontext!!)\n        }\n    }");
        this.requestManager = manager;
    }

    /**
     * Waits on futureTarget.get(), so the call blocks until loading finishes or fails. Keep it off
     * the main thread.
     */
    public final Bitmap loadBitmap(boolean skipMemoryCache, Uri uri) {
        pe.p0_2.x(uri, "uri");
        xb.a_2 requestOptions = new xb.g_2();
        // Only skipMemoryCache adds jb.o_2.a and q() to the options. Otherwise the default options
        // are used.
        if (skipMemoryCache) {
            requestOptions.e(jb.o_2.a);
            requestOptions.q();
        }
        com.bumptech.glide.o_2 glideRequestManager = this.requestManager;
        com.bumptech.glide.n_2 request = new com.bumptech.glide.n_2(glideRequestManager.w, glideRequestManager, Bitmap.class, glideRequestManager.x).x(com.bumptech.glide.o_2.G).E(uri).x(requestOptions);
        xb.e_2 futureTarget = new xb.e_2();
        request.C(futureTarget, futureTarget, request, fg.y_2.b);

		Object obj = futureTarget.get();
        
        pe.p0_2.w(obj, "glideRequestManager\n    \u2026bmit()\n            .get()");
        // The loaded bitmap goes through M with 4096 before it is returned.
        return com.bumptech.glide.c_2.M(4096, (Bitmap) obj);
    }

    public final void loadInto(ImageView imageView, Uri uri, boolean hasSignature, int width, int height) {
        pe.p0_2.x(uri, "uri");
        // hasSignature is wrapped in ac.b_2 for the options, and width and height are passed to i.
        requestManager.k(uri).x(((xb.g_2) new xb.g_2().o(new ac.b_2(hasSignature))).i(width, height)).B(imageView);
    }
}
