package com.fenriro.sdk.effects.ve.blur

/**
 * A blur (pixelation) drawable whose mask bitmap the editor redraws in place when the blurred area
 * is moved or scaled: [e] tells the drawable that the mask has changed, and its renderer uploads
 * the bitmap again before the next frame it draws.
 */
interface MaskReloader {
    fun e()
}
