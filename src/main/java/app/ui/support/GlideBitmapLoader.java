package app.ui.support;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.d0_2;

import com.bumptech.glide.n_2;
import com.bumptech.glide.o_2;

import app.editor4.p0_2;

import app.image.r;
import app.image.y_2;

import sb.i_2;

public final class GlideBitmapLoader {
    public final o_2 requestManager;

    public GlideBitmapLoader(d0_2 fragment) {
        // A null fragment ends in an exception here, before any request manager is created.
        if (fragment == null) {
            p0_2.u(null);
            throw null;
        }
        o_2 requestManager = com.bumptech.glide.b_2.c(fragment.H()).g(fragment);
        p0_2.w(requestManager, "when {\n        fragment \u2026ontext!!)\n        }\n    }");
        this.requestManager = requestManager;
    }

    // Loads the bitmap synchronously and returns it in ARGB_8888.
    public final Bitmap loadBitmap(Uri uri, int i) {
        p0_2.x(uri, "uri");
        o_2 requestManager = this.requestManager;
        xb.a_2 apply2 = new n_2(requestManager.w, requestManager, Bitmap.class, requestManager.x).x(o_2.G);
        // A positive i adds a y_2 transform, while zero or negative leaves the request without it.
        if (i > 0) {
            apply2.r(new y_2(i), true);
        }
        // ARGB_8888 is requested from both decoders, yet the result is still checked below.
        hb.b_2 format = hb.b_2.PREFER_ARGB_8888;
        n_2 request = ((n_2) apply2.n(r.f, format).n(i_2.a, format)).E(uri);
        xb.e_2 target = new xb.e_2();
        request.C(target, target, request, fg.y_2.b);
        Object obj = target.get();
        p0_2.w(obj, "glideRequestManager\n    \u2026bmit()\n            .get()");
        Bitmap bitmap = com.bumptech.glide.c_2.M(2400, (Bitmap) obj);
        // A decoder may still hand back another config, so this copy makes ARGB_8888 hold for
        // every bitmap returned.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            // Passing false yields an immutable bitmap, so callers cannot draw into the result.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            p0_2.w(bitmap, "{\n            bitmap.cop\u2026GB_8888, false)\n        }");
        }
        return bitmap;
    }
}
