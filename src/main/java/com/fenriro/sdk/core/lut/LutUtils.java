/*
 * Prepares LUT bitmaps for native texture upload. computeBlockSize checks that an image's pixel
 * count forms a whole color cube. bitmapToRgbBuffer strips alpha into a packed three-byte RGB
 * buffer.
 */
package com.fenriro.sdk.core.lut;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public abstract class LutUtils {

    public static native int loadLUTTexture(ByteBuffer lutRgb, int width, int height);

    public static int computeBlockSize(int w, int h) {
        //from 2 to 64 cube
        int blockSize = 0;
        // Pixel count must equal n cubed for n a power of two from 2 to 64, and both sides must
        // divide by n. For example, 512x512 = 64^3 gives 64, 64x64 = 16^3 gives 16, and 100x100
        // gives 0.
        switch (w * h) {
            case 2 * 2 * 2:
                blockSize = 2;
                break;
            case 4 * 4 * 4:
                blockSize = 4;
                break;
            case 8 * 8 * 8:
                blockSize = 8;
                break;
            case 16 * 16 * 16:
                blockSize = 16;
                break;
            case 32 * 32 * 32:
                blockSize = 32;
                break;
            case 64 * 64 * 64:
                blockSize = 64;
                break;
            default:
                return 0;
        }
        return (w % blockSize == 0) && (h % blockSize == 0) ? blockSize : 0;
    }

    public static ByteBuffer bitmapToRgbBuffer(Bitmap lutBitmap) {
        int w = lutBitmap.getWidth(), h = lutBitmap.getHeight(), p = w * h;

        /**
         * store in 3byte plane rgb
         */
        ByteBuffer rgbBuf = ByteBuffer.allocateDirect(p * 3);
        ByteBuffer rgbaBuf = ByteBuffer.allocateDirect(p * 4);
        lutBitmap.copyPixelsToBuffer(rgbaBuf);
        rgbaBuf.rewind();
        // The reads are sequential, so the nesting only sets the count, p. Each pixel keeps its
        // first three bytes (R, G, B for ARGB_8888) and drops the fourth.
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                rgbBuf.put(rgbaBuf.get());//r
                rgbBuf.put(rgbaBuf.get());//g
                rgbBuf.put(rgbaBuf.get());//b
                rgbaBuf.get();//ignored
            }
        }
        rgbaBuf.rewind();
        // Rewind so the caller reads from byte 0.
        rgbBuf.rewind();

        return rgbBuf;
    }
}
