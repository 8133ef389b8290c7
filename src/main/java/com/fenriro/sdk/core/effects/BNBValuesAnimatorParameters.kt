package com.fenriro.sdk.core.effects

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Timing of one animated value, in milliseconds: after startDelayMs the value eases from start to
 * finish over durationMs, holds endDelayMs, and after repeatDelayMs runs again, repeatCount more
 * times; with reverse every second run goes backwards.
 *
 * [packed] holds the same values for the native interpolator in a direct buffer of native byte
 * order: the four delays and duration as longs in constructor order, then repeatCount and reverse
 * (1 or 0) as ints.
 */
class BNBValuesAnimatorParameters(
    val durationMs: Long,
    val startDelayMs: Long,
    val endDelayMs: Long,
    val repeatDelayMs: Long,
    val repeatCount: Int,
    val reverse: Boolean,
) {
    val packed: ByteBuffer = ByteBuffer.allocateDirect(4 * 8 + 2 * 4).order(ByteOrder.nativeOrder()).apply {
        putLong(durationMs)
        putLong(startDelayMs)
        putLong(endDelayMs)
        putLong(repeatDelayMs)
        putInt(repeatCount)
        putInt(if (reverse) 1 else 0)
        rewind()
    }
}
