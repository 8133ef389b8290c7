/*
 * Stand-in for the natives of SingleAudioFormatter (library "native-ve-sdk"): a Robolectric shadow
 * that runs each added chunk through the FFmpeg filter chain (AudioFilterGraph in
 * NativeMediaStandIn) and hands the result, with the chunk's timestamp, to the NativeListener in a
 * slot of the shared BufferQueue. An empty chunk ends the stream: the listener then gets status 1.
 * Answers as the native does: 0 finished, 1 taken, 2 ended (nothing more is taken), 3 no free slot.
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(SingleAudioFormatter::class)
class SingleAudioFormatterShadow {

    private class State(val format: AudioDecoder.Format, filters: String?, val listener: SingleAudioFormatter.NativeListener,
                        val queue: BufferQueueShadow.Slots?) {
        val graph = AudioFilterGraph(filters, format.sampleRate, format.channelCount)
        var ended = false
    }

    @Implementation
    protected fun nativeInit(format: AudioDecoder.Format, filters: String?, asyncOperation: Boolean,
                             callback: SingleAudioFormatter.NativeListener, queueHandle: Long): Long {
        val queue = NativeHandles.get<BufferQueueShadow.Slots>(queueHandle)
        // The queue tells its free slots as soon as a formatter uses it.
        queue?.report()
        return NativeHandles.put(State(format, filters, callback, queue))
    }

    @Implementation
    protected fun nativeReleaseBuffer(instanceHandle: Long, index: Int) {
        NativeHandles.get<State>(instanceHandle)?.queue?.give(index)
    }

    @Implementation
    protected fun nativeAdd(handle: Long, inSamples: ByteBuffer?, offset: Int, numSamples: Int, ptsNum: Long, ptsDen: Long): Int {
        val state = NativeHandles.get<State>(handle) ?: return 0
        if (state.ended) return 2
        if (inSamples == null || numSamples == 0) {
            state.ended = true
            state.listener.onAudioBufferConverted(1, null, 0, 1, -1)
            return 1
        }
        val slot = state.queue?.take() ?: 0
        if (slot < 0) return 3
        val input = inSamples.duplicate().order(ByteOrder.nativeOrder())
        input.position(offset)
        val samples = Pcm.read(input, state.format.format, numSamples, state.format.channelCount)
        val out = Pcm.write(state.graph.process(samples), state.format.format)
        state.listener.onAudioBufferConverted(0, out, ptsNum, ptsDen, slot)
        return 1
    }

    @Implementation
    protected fun nativeClear(handle: Long) {
        NativeHandles.remove<State>(handle)
    }

    @Implementation
    protected fun nativeFlush(handle: Long): Int {
        val state = NativeHandles.get<State>(handle) ?: return 0
        return if (state.ended) 2 else 1
    }
}
