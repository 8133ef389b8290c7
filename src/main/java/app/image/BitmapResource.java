/*
 * Wraps either a Bitmap (kind 0, first constructor) or a BitmapDrawable built from Resources and
 * an inner resource (kind 1, second constructor). Each interface method switches on kind. Kind 0
 * works on the Bitmap held in value and the kb.d_2 held in pool. Kind 1 forwards to the inner
 * resource held in pool, while value holds the Resources.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements jb.d0_2, jb.a0_2 {
    public final int kind;
    public final Object pool;
    public final Object value;

    /**
     * Throws NullPointerException for a null bitmap, checked first, or for a null pool; wrapBitmap
     * tolerates a null bitmap.
     */
    public BitmapResource(Bitmap bitmap, kb.d_2 bitmapPool) {
        this.kind = 0;
        if (bitmap != null) {
            this.value = bitmap;
            if (bitmapPool != null) {
                this.pool = bitmapPool;
                return;
            }
            throw new NullPointerException("BitmapPool must not be null");
        }
        throw new NullPointerException("Bitmap must not be null");
    }

    @Override
    public final int a() {
        int c;
        switch (this.kind) {
            case 0:
                // Kind 1 reports the inner resource's figure rather than computing one from the
                // drawable.
                c = bc.l_2.c((Bitmap) this.value);
                return c;
            default:
                c = ((jb.d0_2) this.pool).a();
                return c;
        }
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                ((Bitmap) this.value).prepareToDraw();
                return;
            default:
                jb.d0_2 resource = (jb.d0_2) this.pool;
                // Forwarded only when the inner resource also implements jb.a0_2; otherwise
                // nothing happens.
                if (resource instanceof jb.a0_2) {
                    ((jb.a0_2) resource).b();
                    return;
                }
                return;
        }
    }

    @Override
    public final Class c() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final void d() {
        switch (this.kind) {
            case 0:
                ((kb.d_2) this.pool).b((Bitmap) this.value);
                return;
            default:
                ((jb.d0_2) this.pool).d();
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.value;
            default:
                // Every call builds a new BitmapDrawable around the inner resource's current
                // bitmap, so callers do not share one drawable.
                return new BitmapDrawable((Resources) this.value, (Bitmap) ((jb.d0_2) this.pool).get());
        }
    }

    public BitmapResource(Resources resources, jb.d0_2 resource) {
        this.kind = 1;
        com.bumptech.glide.d_2.m(resources);
        this.value = resources;
        com.bumptech.glide.d_2.m(resource);
        this.pool = resource;
    }

    public static BitmapResource wrapBitmap(Bitmap bitmap, kb.d_2 bitmapPool) {
        // Returns null instead of throwing for a null bitmap; a null pool with a non-null bitmap
        // still throws.
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }
}
