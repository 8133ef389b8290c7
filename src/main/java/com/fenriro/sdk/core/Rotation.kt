/*
 * Lists the quarter-turn rotations, each carrying its angle in degrees.
 */
package com.fenriro.sdk.core

import androidx.annotation.Keep

@Keep
enum class Rotation(val angle: Int) {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    companion object

    /**
     * Steps to the next quarter turn, so 270 wraps to 0 and four calls return the original.
     */
    fun rotate(): Rotation = when (this) {
        ROTATION_0 -> ROTATION_90
        ROTATION_90 -> ROTATION_180
        ROTATION_180 -> ROTATION_270
        ROTATION_270 -> ROTATION_0
    }
}
