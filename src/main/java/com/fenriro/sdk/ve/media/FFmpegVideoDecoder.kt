/*
 * Drives a native video decoder through the AudioDecoderSession methods. The constructor hands
 * native code a callback object and keeps the returned handle, which every method forwards to
 * native code. The callback writes back into the decoder: onMetaReceived builds params from the
 * reported size and rotation and passes them to formatListener, onFrameDecoded forwards non-empty
 * frames with those params and sets finished, and onSeekPerformed clears finished. getFrameCount
 * combines a native decode step with finished to report whether decoding should continue.
 */
package com.fenriro.sdk.ve.media

import android.content.Context
import android.media.MediaCodecInfo
import android.net.Uri
import androidx.annotation.Keep
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

internal class FFmpegVideoDecoder constructor(
    context: Context,
    sourceUri: Uri,
    queueLimit: Int,
    @JvmField val frameListener: VideoFrameCallback,
    @JvmField val formatListener: DecodeListener
) : AudioDecoderSession {

    private val handle: Long

    /**
     * Null until onMetaReceived has run, so frames delivered earlier reach frameListener with null
     * params.
     */
    @JvmField var params: DecodeParams? = null

    /**
     * Set by the callback when an empty frame arrives, and cleared on a non-empty frame or a seek.
     */
    @JvmField var finished = false

    init {
        val callback = VideoDecodeCallback(this)
        val uri = FFmpegHelper.getSafPathForRead(context, sourceUri)
        handle = nativeInit(uri ?: "", queueLimit, callback)
    }

    override fun prepare() {
        // Interrupts the native decoder rather than setting anything up.
        nativeInterrupt(handle)
    }

    override fun seekTo(us: Long) {
        nativeSeekTo(handle, us)
    }

    override fun getFrameCount(): Int {
        // A handle of -1 skips the native call. The result is 1 only when the native step returned
        // true and no empty frame has been seen, else 2.
        val loop = (handle != -1L && nativeDecode(handle))
        return if (loop && !finished) {
            1
        } else {
            2
        }
    }

    override fun clear() {
        nativeClear(handle)
    }

    override fun selectTrack(track: Int) {
        // The track argument is used as the index of the native buffer to release.
        nativeReleaseBuffer(handle, track)
    }

    private external fun nativeInit(file: String?, decoderQueueSizeLimit: Int, callback: DecodeCallback): Long

    private external fun nativeDecode(instanceHandle: Long): Boolean

    private external fun nativeInterrupt(instanceHandle: Long)

    private external fun nativeClear(instanceHandle: Long)

    private external fun nativeSeekTo(instanceHandle: Long, us: Long)

    private external fun nativeReleaseBuffer(instanceHandle: Long, index: Int)

    @Keep
    private class VideoDecodeCallback constructor(instance: FFmpegVideoDecoder) : DecodeCallback {

        // Held weakly so the reference kept by native code does not keep the decoder alive;
        // callbacks after collection do nothing.
        private val instanceRef: WeakReference<FFmpegVideoDecoder> = WeakReference(instance)

        override fun onFrameDecoded(channel: Int, buffer: ByteBuffer, timeStampUs: Long) {
            val instance = instanceRef.get()
            if (instance != null) {
                // An empty buffer marks the end and is not forwarded.
                instance.finished = buffer.remaining() == 0
                if (!instance.finished) {
                    instance.frameListener.onFrameDecoded(instance.params, channel, buffer, timeStampUs, 0)
                }
            }
        }

        override fun onMetaReceived(
            fps: Int, bpf: Int, width: Int, height: Int, rotation: Int,
            duration: Long, totalFrames: Long
        ) {
            instanceRef.get()?.also {
                // The listener gets the time range and rotation first, then the params, which
                // later frames carry to frameListener. Frames are planar YUV 4:2:0.
                it.formatListener.onDecodeStatus(LongRange(0L, duration), rotation)
                val drawParams = it.formatListener.drawParams
                it.params = DecodeParams(
                    width,
                    height,
                    rotation,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                    drawParams.drawParams,
                    drawParams.drawSize
                )
                it.formatListener.setDecodeParams(it.params)
            }
        }

        override fun onSeekPerformed(us: Long) {
            instanceRef.get()?.also {
                it.finished = false
            }
        }
    }

    @Keep
    interface DecodeCallback {

        fun onFrameDecoded(index: Int, buffer: ByteBuffer, timeStampUs: Long)

        fun onMetaReceived(
            fps: Int,
            bpf: Int,
            width: Int,
            height: Int,
            rotation: Int,
            duration: Long,
            totalFrames: Long
        )

        fun onSeekPerformed(currentTimeSizeUs: Long)
    }

    companion object {
        init {
            System.loadLibrary("native-ve-sdk")
        }
    }
}
