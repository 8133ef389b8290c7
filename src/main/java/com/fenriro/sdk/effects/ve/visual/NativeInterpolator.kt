/*
 * Kotlin entry point to the native easing functions. Each public method unpacks
 * BNBValuesAnimatorParameters into its packed ByteBuffer and forwards time, start and finish to
 * the private external function of the same name. The interpolated value comes back from native
 * code unchanged.
 */
package com.fenriro.sdk.effects.ve.visual

import com.fenriro.sdk.core.effects.BNBValuesAnimatorParameters
import java.nio.ByteBuffer

object NativeInterpolator {

    init {
        // Runs when the object is first accessed, so the library is loaded before any external
        // call. If the library cannot be loaded, the error surfaces during that first use.
        System.loadLibrary("native-ve-effects-sdk")
    }

    /**
     * Private JNI declarations; the native library must export matching symbols for this object's
     * class, or a call fails with UnsatisfiedLinkError.
     */
    private external fun animatedFloatLinearEaseInOut(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float

    private external fun animatedFloatExpoEaseIn(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float

    private external fun animatedFloatExpoEaseInOut(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float

    private external fun animatedFloatSineEaseIn(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float

    private external fun animatedFloatSineEaseOut(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float

    private external fun animatedFloatQuadEaseInOut(
        params: ByteBuffer,
        time: Float,
        start: Float,
        finish: Float
    ): Float


    /**
     * Overload resolution picks the private ByteBuffer version because packed is passed, so the
     * call does not recurse into this method.
     */
    fun animatedFloatLinearEaseInOut(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatLinearEaseInOut(params.packed, time, start, finish)
    }

    fun animatedFloatExpoEaseIn(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatExpoEaseIn(params.packed, time, start, finish)
    }

    fun animatedFloatExpoEaseInOut(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatExpoEaseInOut(params.packed, time, start, finish)
    }

    fun animatedFloatSineEaseIn(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatSineEaseIn(params.packed, time, start, finish)
    }

    fun animatedFloatSineEaseOut(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatSineEaseOut(params.packed, time, start, finish)
    }

    fun animatedFloatQuadEaseInOut(params: BNBValuesAnimatorParameters, time: Float, start: Float, finish: Float): Float {
        return animatedFloatQuadEaseInOut(params.packed, time, start, finish)
    }
}
