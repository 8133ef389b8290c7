/*
 * Stand-in for the natives of AudioFormatter (library "native-ve-sdk"): a Robolectric shadow that
 * runs the samples through the FFmpeg filter "filterName=filterParams" (AudioFilterGraph in
 * NativeMediaStandIn) and answers one converted buffer per call, at the input's timestamp, in a
 * slot that nativeReleaseBuffer gives back. A null input (flush) answers nothing.
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(AudioFormatter::class)
class AudioFormatterShadow {

    private class State(val format: AudioDecoder.Format, val graph: AudioFilterGraph) {
        val held = HashSet<Int>()
        var next = 0
    }

    @Implementation
    protected fun nativeInit(format: AudioDecoder.Format, filterName: String, filterParams: String): Long {
        val description = if (filterParams.isEmpty()) filterName else "$filterName=$filterParams"
        return NativeHandles.put(State(format, AudioFilterGraph(description, format.sampleRate, format.channelCount)))
    }

    @Implementation
    protected fun nativeFormat(handle: Long, inSamples: ByteBuffer?, offset: Int, sampleCount: Int, ptsNum: Long, ptsDen: Long): Array<AudioFormatter.ConvertResult>? {
        val state = NativeHandles.get<State>(handle) ?: return null
        if (inSamples == null || sampleCount == 0) return emptyArray()
        val input = inSamples.duplicate().order(ByteOrder.nativeOrder())
        input.position(offset)
        val converted = state.graph.process(Pcm.read(input, state.format.format, sampleCount, state.format.channelCount))
        val index = synchronized(state.held) { state.next++.also { state.held.add(it) } }
        return arrayOf(AudioFormatter.ConvertResult(index, Pcm.write(converted, state.format.format), ptsNum, ptsDen,
            converted.size / state.format.channelCount))
    }

    @Implementation
    protected fun nativeReleaseBuffer(handle: Long, index: Int) {
        val state = NativeHandles.get<State>(handle) ?: return
        synchronized(state.held) { state.held.remove(index) }
    }

    @Implementation
    protected fun nativeClear(handle: Long) {
        NativeHandles.remove<State>(handle)
    }
}
