/*
 * Decodes an ImageDecoder.Source into a Bitmap and returns it wrapped in a BitmapResource. decode
 * reads four option values and passes them, with the requested width and height, to a pb.c_2
 * listener. That listener is handed to ImageDecoder.decodeBitmap. b accepts every source.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements hb.m_2 {
    public final qb.w_2 pool;
    public final b5.g_2 transformer;

    public BitmapImageDecoder() {
        this.pool = qb.w_2.a();
        this.transformer = new b5.g_2();
    }

    @Override
    public final jb.d0_2 a(Object obj, int i, int i2, hb.k_2 options) throws IOException {
        // Interface entry point; it casts the model to ImageDecoder.Source, so any other type
        // throws ClassCastException.
        return decode((ImageDecoder.Source) obj, i, i2, options);
    }

    public final BitmapResource decode(ImageDecoder.Source source, int i, int i2, hb.k_2 options) throws IOException {
        hb.b_2 decodeFormat = (hb.b_2) options.c(qb.r.f);
        qb.o_2 sampleOption = (qb.o_2) options.c(qb.o_2.f);
        hb.j_2 flagOption = qb.r.i;
        // A missing flag option counts as false instead of causing an unboxing failure.
        boolean enabled = options.c(flagOption) != null && ((Boolean) options.c(flagOption)).booleanValue();
        hb.l_2 colorOption = (hb.l_2) options.c(qb.r.g);
        pb.c_2 listener = new pb.c_2(this, i, i2, enabled, decodeFormat, sampleOption, colorOption);
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, listener);
        // Level 2 is Log.VERBOSE. Example message: "Decoded [800x600] for [400x300]", which
        // compares the actual size with the requested size.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            StringBuilder stringBuilder = new StringBuilder("Decoded [");
            stringBuilder.append(decodeBitmap.getWidth());
            stringBuilder.append("x");
            stringBuilder.append(decodeBitmap.getHeight());
            stringBuilder.append("] for [");
            stringBuilder.append(i);
            stringBuilder.append("x");
            stringBuilder.append(i2);
            stringBuilder.append("]");
            Log.v("BitmapImageDecoder", stringBuilder.toString());
        }
        return new BitmapResource(decodeBitmap, this.transformer);
    }

    @Override
    public final boolean b(Object obj, hb.k_2 options) {
        androidx.emoji2.text.b_2.w(obj);
        return true;
    }
}
