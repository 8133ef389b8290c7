/*
 * Turns an already-decoded model into a resource without decoding it. Kind 0 wraps a Bitmap, kind
 * 1 a Drawable, and any other kind a File. The requested width, height and options are ignored,
 * and b accepts every model of the expected type.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceFactory implements hb.m_2 {
    public final int kind;

    public ResourceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final jb.d0_2 a(Object model, int width, int i, hb.k_2 options) {
        jb.d0_2 result = null;
        Bitmap bitmap;
        switch (this.kind) {
            case 0:
                bitmap = (Bitmap) model;
                result = new TypedResource(bitmap);
                return result;
            case 1:
                Drawable drawable = (Drawable) model;
                // Only the Drawable path checks for null; a null Drawable returns null, while the
                // Bitmap and File paths wrap whatever they get.
                if (drawable != null) {
                    result = new rb.b_2(drawable, 0);
                }
                return result;
            default:
                File file = (File) model;
                result = new TypedResource(file);
                return result;
        }
    }

    @Override
    public final boolean b(Object model, hb.k_2 options) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException for a model of the wrong type before true is
                // returned.
                Bitmap bitmap = (Bitmap) model;
                return true;
            case 1:
                Drawable drawable = (Drawable) model;
                return true;
            default:
                File file = (File) model;
                return true;
        }
    }
}
