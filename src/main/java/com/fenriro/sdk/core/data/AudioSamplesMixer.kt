/*
 * Exposes two native buffer routines that mix samples with a gain and erase a buffer.
 */
package com.fenriro.sdk.core.data

import java.nio.ByteBuffer

abstract class AudioSamplesMixer {

    companion object {

        /**
         * Loads native-core-sdk when the companion first initializes, before either external
         * function runs.
         */
        init {
            System.loadLibrary("native-core-sdk")
        }

        @JvmStatic
        external fun mixSamples(source: ByteBuffer?, target: ByteBuffer?, gain: Int)
        @JvmStatic
        external fun erase(buffer: ByteBuffer?)


    }
}
