/*
 * Loads the imutils native library and passes text-rendering requests to it. makeTextTexture
 * checks that both buffers are direct, replaces a zero stride with the width, shifts the alignment
 * and direction values down by one, and returns the native result unchanged.
 */
package com.fenriro.sdk.core.render.text

import app.effects.ui.Alignment
import java.nio.Buffer
import java.nio.ByteBuffer

object TextImageUtils {

    /**
     * Kotlin runs an object's init on first access, so the library is loaded before
     * nativeMakeTextTexture can be called.
     */
    init {
        //Load shared library
        System.loadLibrary("imutils")
    }

    /**
     * Renders [utf8Text] with the given font into [pixels] in native code.
     * A [pixelsStride] of 0 means the stride equals [pixelsWidth].
     */
    fun makeTextTexture(
        fontData: ByteBuffer,
        utf8Text: String,
        pixels: ByteBuffer,
        pixelsWidth: Int,
        pixelsHeight: Int,
        pixelsStride: Int,
        textAlignment: Alignment,
        textDirection: Int
    ): Int {
        //Check buffers
        assert(fontData.isDirect)
        // Kotlin assert only checks when JVM assertions are enabled, so these lines do not guard
        // normal runs.
        assert(pixels.isDirect)
        assert(pixels.capacity() >= pixelsStride * pixelsHeight)
        // For example, a stride of 0 with width 256 becomes 256, while a stride of 300 passes
        // through.
        val stride = if (pixelsStride == 0) pixelsWidth else pixelsStride
        // The enum ordinal and the direction each lose one, so ordinal 1 reaches native code as 0.
        return nativeMakeTextTexture(
            fontData,
            utf8Text,
            pixels,
            pixelsWidth,
            pixelsHeight,
            stride,
            textAlignment.ordinal - 1,
            textDirection - 1
        )
    }

    private external fun nativeMakeTextTexture(
        fontData: Buffer,
        utf8Text: String,
        pixels: Buffer,
        pixelsWidth: Int,
        pixelsHeight: Int,
        pixelsStride: Int,
        textAlignment: Int,
        textDirection: Int
    ): Int
}
