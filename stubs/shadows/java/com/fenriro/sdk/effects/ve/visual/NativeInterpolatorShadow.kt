/*
 * Stand-in for the natives of NativeInterpolator (library "native-ve-effects-sdk"): a Robolectric
 * shadow easing a value from start to finish over time (seconds) with the timing packed by
 * BNBValuesAnimatorParameters: durationMs, startDelayMs, endDelayMs, repeatDelayMs (Long),
 * repeatCount and reverse (Int), in native byte order. Before the start delay the value is start;
 * each cycle eases over durationMs, holds for endDelayMs and waits repeatDelayMs; after the last of
 * 1 + repeatCount cycles it stays at the end; with reverse every second cycle runs backwards.
 */
package com.fenriro.sdk.effects.ve.visual

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

@Implements(NativeInterpolator::class)
class NativeInterpolatorShadow {

    @Implementation
    protected fun animatedFloatLinearEaseInOut(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) { it }

    @Implementation
    protected fun animatedFloatExpoEaseIn(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) { if (it == 0f) 0f else 2f.pow(10 * (it - 1)) }

    @Implementation
    protected fun animatedFloatExpoEaseInOut(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) {
            when {
                it == 0f || it == 1f -> it
                it < 0.5f -> 2f.pow(20 * it - 10) / 2
                else -> (2 - 2f.pow(-20 * it + 10)) / 2
            }
        }

    @Implementation
    protected fun animatedFloatSineEaseIn(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) { 1 - cos(it * PI.toFloat() / 2) }

    @Implementation
    protected fun animatedFloatSineEaseOut(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) { sin(it * PI.toFloat() / 2) }

    @Implementation
    protected fun animatedFloatQuadEaseInOut(params: ByteBuffer, time: Float, start: Float, finish: Float) =
        ease(params, time, start, finish) { if (it < 0.5f) 2 * it * it else 1 - (-2 * it + 2).pow(2) / 2 }

    private fun ease(params: ByteBuffer, time: Float, start: Float, finish: Float, curve: (Float) -> Float): Float {
        val p = params.duplicate().order(ByteOrder.nativeOrder())
        val duration = p.getLong(0)
        val startDelay = p.getLong(8)
        val endDelay = p.getLong(16)
        val repeatDelay = p.getLong(24)
        val repeatCount = p.getInt(32)
        val reverse = p.getInt(36) != 0
        val ms = time * 1000 - startDelay
        if (ms <= 0 || duration <= 0) return if (duration <= 0 && ms > 0) finish else start
        val cycleLength = duration + endDelay + repeatDelay
        val cycle = (ms / cycleLength).toLong()
        val progress = if (cycle > repeatCount) 1f else minOf((ms - cycle * cycleLength) / duration, 1f)
        val last = minOf(cycle, repeatCount.toLong())
        val forward = !reverse || last % 2 == 0L
        val eased = curve(if (forward) progress else 1 - progress)
        return start + (finish - start) * eased
    }
}
