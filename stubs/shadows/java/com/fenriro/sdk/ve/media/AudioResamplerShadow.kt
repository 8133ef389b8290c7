/*
 * Stand-in for the natives of AudioResampler (library "native-ve-sdk"): a Robolectric shadow that
 * converts samples from inFormat to outFormat (channel mapping, then linear resampling that carries
 * over between calls) and tells the delay of the input it still holds.
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(AudioResampler::class)
class AudioResamplerShadow {

    private class State(val inFormat: AudioDecoder.Format, val outFormat: AudioDecoder.Format) {
        val resampler = LinearResampler(inFormat.sampleRate, outFormat.sampleRate, outFormat.channelCount)
        var next = 0
    }

    @Implementation
    protected fun nativeInit(inFormat: AudioDecoder.Format, outFormat: AudioDecoder.Format, waitForNewBuffers: Boolean): Long =
        NativeHandles.put(State(inFormat, outFormat))

    @Implementation
    protected fun nativeFormat(handle: Long, inSamples: ByteBuffer?, offset: Int, sampleCount: Int): AudioResampler.ResampleResult? {
        val state = NativeHandles.get<State>(handle) ?: return null
        if (inSamples == null || sampleCount == 0) return null
        val input = inSamples.duplicate().order(ByteOrder.nativeOrder())
        input.position(offset)
        val samples = Pcm.read(input, state.inFormat.format, sampleCount, state.inFormat.channelCount)
        val out = state.resampler.process(Pcm.mapChannels(samples, state.inFormat.channelCount, state.outFormat.channelCount))
        return AudioResampler.ResampleResult(state.next++, Pcm.write(out, state.outFormat.format),
            out.size / state.outFormat.channelCount, state.resampler.pendingFrames.toLong(), state.inFormat.sampleRate.toLong())
    }

    /** The converted buffers are plain Java buffers: giving one back frees nothing more. */
    @Implementation
    protected fun nativeReleaseBuffer(handle: Long, index: Int) {
    }

    @Implementation
    protected fun nativeDropOldSamples(handle: Long) {
        NativeHandles.get<State>(handle)?.resampler?.reset()
    }

    @Implementation
    protected fun nativeRelease(handle: Long) {
        NativeHandles.remove<State>(handle)
    }
}
