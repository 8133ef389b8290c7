/*
 * Stand-in for the natives of FFmpegAudioDecoder (library "native-ve-sdk"): a Robolectric shadow
 * that decodes the audio track (raw PCM, AAC, MP3 through NativeMediaStandIn), converts it to the
 * requested 16-bit format (channel count and sample rate; -1 keeps the source's) and hands each
 * chunk to the DecodeCallback (with its count of sample frames) in one of eight buffer slots, which
 * nativeReleaseBuffer gives back; while every slot is held, a decoder made with waitForNewBuffers waits
 * for one, the others hand the chunk in a buffer of its own (slot -1, nothing to give back).
 * The number of free slots goes to onBufferQueueStatusUpdated at the start and at each change.
 * nativeDecode answers 2 for a chunk, 1 at the end of the stream and 0 when there is nothing to decode,
 * which FFmpegAudioDecoder.getFrameCount reads as 3, 1 and 2.
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(FFmpegAudioDecoder::class)
class FFmpegAudioDecoderShadow {

    private class State(val reader: PcmReader?, val callback: FFmpegAudioDecoder.DecodeCallback, val format: AudioDecoder.Format,
                        val waitForNewBuffers: Boolean) {
        val free = BooleanArray(8) { true }
        var metaSent = false
        var resampler: LinearResampler? = null
        var skipUntilUs = -1L

        fun outChannels() = if (format.channelCount > 0) format.channelCount else reader?.channels ?: 2
        fun outRate() = if (format.sampleRate > 0) format.sampleRate else reader?.sampleRate ?: 48000
        fun freeCount() = synchronized(free) { free.count { it } }
    }

    @Implementation
    protected fun nativeInit(path: String, callback: FFmpegAudioDecoder.DecodeCallback, format: AudioDecoder.Format, waitForNewBuffers: Boolean): Long {
        val reader = NativeMediaFiles.openTrack(path, video = false)?.let { PcmReader(it) }
        val state = State(reader, callback, format, waitForNewBuffers)
        // The buffer queue reports its free slots from the start, as the playback's decoding workers wait for it.
        callback.onBufferQueueStatusUpdated(state.freeCount())
        return NativeHandles.put(state)
    }

    @Implementation
    protected fun nativeSeekTo(handle: Long, position: Long) {
        val state = NativeHandles.get<State>(handle) ?: return
        state.reader?.seekTo(position)
        state.resampler?.reset()
        state.skipUntilUs = position
    }

    @Implementation
    protected fun nativeDecode(handle: Long): Int {
        val state = NativeHandles.get<State>(handle) ?: return 0
        val reader = state.reader ?: return 0
        val slot = synchronized(state.free) {
            while (state.waitForNewBuffers && state.free.none { it }) (state.free as Object).wait()
            state.free.indexOfFirst { it }.also { if (it >= 0) state.free[it] = false }
        }
        while (true) {
            val chunk = reader.next()
            if (chunk == null) {
                synchronized(state.free) { if (slot >= 0) state.free[slot] = true }
                return 1
            }
            if (!state.metaSent) {
                state.metaSent = true
                state.callback.onMetaReceived(state.outChannels(), state.outRate(), reader.track.durationUs.toInt())
            }
            val inFrames = chunk.samples.size / maxOf(reader.channels, 1)
            val chunkEndUs = chunk.timeUs + inFrames * 1_000_000L / maxOf(reader.sampleRate, 1)
            if (chunkEndUs <= state.skipUntilUs) continue
            state.skipUntilUs = -1
            val resampler = state.resampler?.takeIf { it.inRate == reader.sampleRate }
                ?: LinearResampler(reader.sampleRate, state.outRate(), state.outChannels()).also { state.resampler = it }
            val samples = resampler.process(Pcm.mapChannels(chunk.samples, reader.channels, state.outChannels()))
            val buffer = ByteBuffer.allocateDirect(samples.size * 2).order(ByteOrder.nativeOrder())
            buffer.asShortBuffer().put(samples)
            val durationUs = samples.size / state.outChannels() * 1_000_000L / state.outRate()
            // The size is counted in frames (samples per channel), as the decoder's listeners read it.
            state.callback.onFrameDecoded(slot, buffer, samples.size / state.outChannels(), chunk.timeUs, durationUs)
            state.callback.onBufferQueueStatusUpdated(state.freeCount())
            return 2
        }
    }

    @Implementation
    protected fun nativeReleaseBuffer(handle: Long, frameIndex: Int) {
        val state = NativeHandles.get<State>(handle) ?: return
        synchronized(state.free) {
            if (frameIndex in state.free.indices) state.free[frameIndex] = true
            (state.free as Object).notifyAll()
        }
        state.callback.onBufferQueueStatusUpdated(state.freeCount())
    }

    @Implementation
    protected fun nativeClear(handle: Long) {
        NativeHandles.remove<State>(handle)?.reader?.track?.release()
    }

    /** Decoding here never blocks, so there is nothing to interrupt. */
    @Implementation
    protected fun nativeInterrupt(handle: Long) {
    }
}
