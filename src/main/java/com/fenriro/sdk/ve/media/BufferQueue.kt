package com.fenriro.sdk.ve.media

import androidx.annotation.Keep
import com.fenriro.sdk.playback.internal.avplayer.audio.BufferActivityCallback
import app.audio.mixer.Releasable

class BufferQueue : Releasable {
    @JvmField val listeners: ArrayList<BufferActivityCallback> = arrayListOf()
    internal val nativeHandle = nativeInit(20)

    /**
     * Written from the native status callback and read by other threads, so it is volatile. Only
     * onNativeBufferQueueStatusUpdated writes it.
     */
    @JvmField @Volatile
    var queueStatus = 0

    @Keep
    private fun onNativeBufferQueueStatusUpdated(state: Int) {
        queueStatus = state
        listeners.forEach { it.setState(state) }
    }

    override fun release() {
        nativeRelease(nativeHandle)
    }

    private external fun nativeInit(size: Int): Long

    private external fun nativeRelease(handle: Long)
}
