/*
 * Stand-in for the natives of FFmpegVideoDecoder (library "native-ve-sdk"): a Robolectric shadow
 * that decodes the video track (H.264, through NativeMediaStandIn) into I420 frames of
 * width x height x 3 / 2 bytes and hands them to the DecodeCallback, holding at most
 * decoderQueueSizeLimit frames until nativeReleaseBuffer gives their slot back. The end of the
 * stream is signalled by an empty buffer.
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(FFmpegVideoDecoder::class)
internal class FFmpegVideoDecoderShadow {

    private class State(val reader: VideoFrameReader?, val callback: FFmpegVideoDecoder.DecodeCallback, slots: Int) {
        val free = BooleanArray(maxOf(slots, 1)) { true }
        var metaSent = false
        var skipUntilUs = -1L
        var lastTimeUs = 0L
    }

    @Implementation
    protected fun nativeInit(file: String?, decoderQueueSizeLimit: Int, callback: FFmpegVideoDecoder.DecodeCallback): Long {
        val reader = NativeMediaFiles.openTrack(file, video = true)?.let { VideoFrameReader(it) }
        return NativeHandles.put(State(reader, callback, decoderQueueSizeLimit))
    }

    /** Decodes one frame into a free slot. False once the stream has ended (or can't be read). */
    @Implementation
    protected fun nativeDecode(instanceHandle: Long): Boolean {
        val state = NativeHandles.get<State>(instanceHandle) ?: return false
        val reader = state.reader
        if (reader == null) {
            state.callback.onFrameDecoded(-1, ByteBuffer.allocateDirect(0), 0)
            return false
        }
        if (!state.metaSent) {
            state.metaSent = true
            val track = reader.track
            state.callback.onMetaReceived(track.frameRate().toInt(), reader.width * reader.height * 3 / 2,
                reader.width, reader.height, reader.rotation, track.durationUs, track.sampleCount.toLong())
        }
        val slot = synchronized(state.free) { state.free.indexOfFirst { it }.also { if (it >= 0) state.free[it] = false } }
        // All slots are held by the consumer: nothing is decoded until one comes back.
        if (slot < 0) return true
        while (true) {
            val frame = reader.next()
            if (frame == null) {
                synchronized(state.free) { state.free[slot] = true }
                state.callback.onFrameDecoded(-1, ByteBuffer.allocateDirect(0), state.lastTimeUs)
                return false
            }
            // After a seek the frames before the target are decoded but not shown.
            if (frame.timeUs < state.skipUntilUs) continue
            state.skipUntilUs = -1
            state.lastTimeUs = frame.timeUs
            val buffer = ByteBuffer.allocateDirect(frame.data.size).order(ByteOrder.nativeOrder())
            buffer.put(frame.data).flip()
            state.callback.onFrameDecoded(slot, buffer, frame.timeUs)
            return true
        }
    }

    /** Decoding here never blocks, so there is nothing to interrupt. */
    @Implementation
    protected fun nativeInterrupt(instanceHandle: Long) {
    }

    @Implementation
    protected fun nativeClear(instanceHandle: Long) {
        NativeHandles.remove<State>(instanceHandle)?.reader?.track?.release()
    }

    @Implementation
    protected fun nativeSeekTo(instanceHandle: Long, us: Long) {
        val state = NativeHandles.get<State>(instanceHandle) ?: return
        state.reader?.seekTo(us)
        state.skipUntilUs = us
        state.callback.onSeekPerformed(us)
    }

    @Implementation
    protected fun nativeReleaseBuffer(instanceHandle: Long, index: Int) {
        val state = NativeHandles.get<State>(instanceHandle) ?: return
        synchronized(state.free) { if (index in state.free.indices) state.free[index] = true }
    }
}
