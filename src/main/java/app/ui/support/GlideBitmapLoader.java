/*
 * Loads an image from a Uri as a Bitmap through a Glide request manager tied to the given
 * fragment. loadBitmap builds a bitmap request, rounds its corners when asked, prefers ARGB_8888
 * decoding and waits for the result. It then passes the result to c_2.M with 2400 and converts the
 * returned bitmap to ARGB_8888 if needed.
 */
package app.ui.support;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.editor4.p0_2;


public final class GlideBitmapLoader {
    public final RequestManager requestManager;

    public GlideBitmapLoader(Fragment fragment) {
        // A null fragment ends in an exception here: throw null raises NullPointerException if the
        // call before it returns.
        if (fragment == null) {
            p0_2.u(null);
            throw null;
        }
        RequestManager requestManager = Glide.with(fragment);
        p0_2.w(requestManager, "when {\n        fragment \u2026ontext!!)\n        }\n    }");
        this.requestManager = requestManager;
    }

    // Loads the bitmap synchronously and returns it in ARGB_8888.
    public final Bitmap loadBitmap(Uri uri, int i) {
        p0_2.x(uri, "uri");
        RequestManager requestManager = this.requestManager;
        RequestBuilder<Bitmap> apply2 = requestManager.asBitmap();
        // A radius of zero or below skips the RoundedCorners transform; a radius of 16, for
        // example, rounds the corners by 16 pixels.
        if (i > 0) {
            apply2.transform(new RoundedCorners(i));
        }
        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        RequestBuilder<Bitmap> request = apply2.format(format).load(uri);
        Object obj = app.editor.model.ImageLoader.awaitBitmap(request.submit());
        p0_2.w(obj, "glideRequestManager\n    \u2026bmit()\n            .get()");
        Bitmap bitmap = com.bumptech.glide.c_2.M(2400, (Bitmap) obj);
        // PREFER_ARGB_8888 is only a preference, so the bitmap can still have another config. Such
        // a bitmap, for example an RGB_565 one, is copied into an immutable ARGB_8888 bitmap,
        // while an ARGB_8888 bitmap is returned as it is.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            p0_2.w(bitmap, "{\n            bitmap.cop\u2026GB_8888, false)\n        }");
        }
        return bitmap;
    }
}
