/*
 * Loads images through one Glide RequestManager chosen at construction, either as a full bitmap
 * the caller waits for or straight into an ImageView. The manager follows the most specific owner
 * given: fragment, then view, then a FragmentActivity or Activity context, then any context, so
 * Glide ties requests to that owner's lifecycle. loadBitmap blocks on a future through awaitBitmap
 * and belongs off the main thread; loadInto returns at once and lets Glide fill the view later.
 */
package app.editor.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.draft.ImageCache;

public final class ImageLoader implements app.media.ImageLoader {
    public final RequestManager requestManager;
    public final ImageCache listener;

    public ImageLoader(Context context, View view, androidx.fragment.app.Fragment fragment, ImageCache listener, int mask) {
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
        RequestManager manager;
        // Example: mask 5 (bits 1 and 4) leaves only view, so Glide.with(view) is used even when a
        // fragment was passed.
        if (fragment != null) {
            manager = Glide.with(fragment);
        } else if (view != null) {
            manager = Glide.with(view);
        } else if (context instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) context;
            manager = Glide.with(fragmentActivity);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            manager = Glide.with(activity);
        } else {
            pe.p0_2.u(context);
            manager = Glide.with(context);
        }
        pe.p0_2.w(manager, "when {\n        fragment \u2026ontext!!)\n        }\n    }");
        this.requestManager = manager;
    }

    public final Bitmap loadBitmap(boolean skipMemoryCache, Uri uri) {
        pe.p0_2.x(uri, "uri");
        RequestOptions requestOptions = new RequestOptions();
        // Only skipMemoryCache turns the disk and memory caches off. Otherwise the default options
        // are used.
        if (skipMemoryCache) {
            // NONE plus skipMemoryCache forces a fresh decode from the uri, bypassing both caches.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);
        }
        RequestManager glideRequestManager = this.requestManager;
		// submit() with no size asks for the original dimensions; awaitBitmap waits for it on this
		// thread.
		Object obj = awaitBitmap(glideRequestManager.asBitmap().load(uri).apply(requestOptions).submit());
        
        pe.p0_2.w(obj, "glideRequestManager\n    \u2026bmit()\n            .get()");
        return com.bumptech.glide.c_2.M(4096, (Bitmap) obj);
    }

    public final void loadInto(ImageView imageView, Uri uri, boolean hasSignature, int width, int height) {
        pe.p0_2.x(uri, "uri");
        // The signature is keyed on the boolean alone, so a uri is cached under at most two keys
        // and flipping it forces a reload; override fixes the decode size, e.g. 200x200.
        requestManager.load(uri).apply(new RequestOptions().signature(new ObjectKey(hasSignature)).override(width, height)).into(imageView);
    }

    /** Blocks on the request; a failure is thrown on unchanged, as the Kotlin caller sees it. */
    public static Bitmap awaitBitmap(java.util.concurrent.Future<Bitmap> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw ImageLoader.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing checks or wraps: a checked ExecutionException or
        // InterruptedException from get leaves awaitBitmap as the same object, and the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
