/*
 * One loader class with three behaviours chosen by kind. Kind 0 wraps another decoder's result as
 * a drawable resource using the given Resources. Kind 1 loads an android.resource Uri through an
 * rb.c_2 and converts the Drawable with pe.g0_2.p. Any other kind decodes an InputStream with a
 * qb.r, using a pooled bc.e_2 around the stream and releasing it in finally. delegate and pool
 * hold different types for each kind.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

public final class DelegatingResourceLoader implements hb.m_2 {
    public final int kind;
    public final Object delegate;
    public final Object pool;

    public DelegatingResourceLoader(Resources resources, hb.m_2 decoder) {
        this.kind = 0;
        this.pool = resources;
        this.delegate = decoder;
    }

    /**
     * Callers must pass objects that match the casts in a for that kind. Kind 1 takes an rb.c_2
     * and a kb.d_2; kind 2 and above take a qb.r and a kb.h_2.
     */
    public DelegatingResourceLoader(Object obj, int i, Object obj2) {
        this.kind = i;
        this.delegate = obj;
        this.pool = obj2;
    }

    @Override
    public final jb.d0_2 a(Object obj, int i, int i2, hb.k_2 options) throws IOException {
        switch (this.kind) {
            case 0: {
                jb.d0_2 resource = ((hb.m_2) this.delegate).a(obj, i, i2, options);
                // A null inner result is returned as null rather than wrapped.
                resource = resource == null ? null : new BitmapResource((Resources) this.pool, resource);
                return resource;
            }
            case 1: {
                jb.d0_2 result = null;
                Uri uri = (Uri) obj;
                // A null from the delegate yields null, and pe.g0_2.p is not called.
                jb.d0_2 c = ((rb.c_2) this.delegate).c(uri);
                if (c != null) {
                    Drawable drawable = (Drawable) ((rb.a_2) c).get();
                    result = pe.g0_2.p((kb.d_2) this.pool, drawable, i, i2);
                }
                return result;
            }
            default: {
                InputStream inputStream = (InputStream) obj;
                qb.x_2 stream;
                boolean ownsStream;
                // A stream that is already a qb.x_2 is used as is and left open. Any other stream
                // is wrapped here, so only that new wrapper is closed with j() in finally.
                if (inputStream instanceof qb.x_2) {
                    stream = (qb.x_2) inputStream;
                    ownsStream = false;
                } else {
                    stream = new qb.x_2(inputStream, (kb.h_2) this.pool);
                    ownsStream = true;
                }
                ArrayDeque arrayDeque = bc.e_2.y;
                bc.e_2 pooledStream;
                // The pool deque is static and shared, so poll is synchronized. When the deque is
                // empty, poll returns null and a fresh bc.e_2 is created.
                synchronized (arrayDeque) {
                    pooledStream = (bc.e_2) arrayDeque.poll();
                }
                if (pooledStream == null) {
                    pooledStream = new bc.e_2();
                }
                pooledStream.w = stream;
                bc.i_2 wrappedStream = new bc.i_2(pooledStream);
                lb.d_2 callbacks = new lb.d_2(stream, 4, pooledStream);
                try {
                    qb.r decoder = (qb.r) this.delegate;
                    List list = decoder.d;
                    kb.h_2 decoderPool = decoder.c;
                    return decoder.a(new e.d_2(decoderPool, wrappedStream, list), i, i2, options, callbacks);
                } finally {
                    pooledStream.d();
                    if (ownsStream) {
                        stream.j();
                    }
                }
            }
        }
    }

    @Override
    public final boolean b(Object obj, hb.k_2 options) throws IOException {
        boolean b;
        switch (this.kind) {
            case 0:
                b = ((hb.m_2) this.delegate).b(obj, options);
                return b;
            case 1:
                // Only Uris whose scheme is exactly "android.resource" are accepted.
                b = "android.resource".equals(((Uri) obj).getScheme());
                return b;
            default:
                ((qb.r) this.delegate).getClass();
                return true;
        }
    }
}
