package androidx.emoji2.text;

import android.opengl.GLES30;

/**
 * A GL helper of the program, kept under the name that the release build gave it: reads the bound framebuffer's
 * RGBA pixels into the bound pixel-pack buffer (the read lands in GPU memory and is mapped later).
 */
public final class b0_2 {

    private b0_2() {
    }

    public static void p(int width, int height) {
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, 0);
    }
}
