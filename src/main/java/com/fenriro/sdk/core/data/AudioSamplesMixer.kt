package com.fenriro.sdk.core.data

import java.nio.ByteBuffer

abstract class AudioSamplesMixer {

    companion object {

        /**
         * Loads the native library once, before any external function can run.
         */
        init {
            System.loadLibrary("native-core-sdk")
        }

        @JvmStatic
        external fun mixSamples(target: ByteBuffer?, source: ByteBuffer?, size: Int)
        @JvmStatic
        external fun erase(buffer: ByteBuffer?)


    }
}
