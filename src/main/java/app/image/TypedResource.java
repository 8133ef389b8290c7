/*
 * Holds a Bitmap (type 0), a byte array (type 1) or a File (type 2); the constructor used sets the
 * type. a, c and get switch on type. a reports bc.l_2.c of the bitmap for type 0, the array length
 * for type 1 and 1 for a file. d does nothing for any type.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.File;

public final class TypedResource implements jb.d0_2 {
    public final Object data;
    public final int type;

    public TypedResource(File file) {
        this.type = 2;
        com.bumptech.glide.d_2.m(file);
        this.data = file;
    }

    public TypedResource(byte[] bArr) {
        this.type = 1;
        com.bumptech.glide.d_2.m(bArr);
        this.data = bArr;
    }

    public TypedResource(Bitmap bitmap) {
        this.type = 0;
        // Unlike the other two constructors, this one does not check its argument for null.
        this.data = bitmap;
    }

    @Override
    public final int a() {
        switch (this.type) {
            case 0:
                return bc.l_2.c((Bitmap) this.data);
            case 1:
                // Example: a 1024-byte array reports 1024.
                return ((byte[]) this.data).length;
            default:
                return 1;
        }
    }

    @Override
    public final Class c() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            default:
                // For a file this returns the stored object's runtime class.
                return this.data.getClass();
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (Bitmap) this.data;
            case 1:
                return (byte[]) this.data;
            default:
                return this.data;
        }
    }
}
