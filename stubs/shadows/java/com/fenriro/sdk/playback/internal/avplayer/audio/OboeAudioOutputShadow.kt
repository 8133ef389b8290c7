/*
 * Stand-in for the natives of OboeAudioOutput (library "native-playback-sdk", Oboe): a Robolectric
 * shadow for an audio device with a buffer of bufferSize frames that, while playing, consumes
 * sampleRate frames a second of SystemClock time. nativeWrite takes what fits, nativeFlush empties
 * the buffer, and the playback position counts the frames consumed so far.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio

import android.os.SystemClock
import com.fenriro.sdk.ve.media.NativeHandles
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@Implements(OboeAudioOutput::class)
internal class OboeAudioOutputShadow {

    private class Device(val sampleRate: Int, val channelCount: Int) {
        val bufferSize = sampleRate / 10
        var framesWritten = 0L
        var framesRead = 0L
        var playingSinceNanos = -1L

        /** Moves framesRead on by the time played since the last look, up to what was written. */
        fun advance() {
            if (playingSinceNanos < 0) return
            val now = SystemClock.elapsedRealtimeNanos()
            val frames = (now - playingSinceNanos) * sampleRate / 1_000_000_000L
            if (frames > 0) {
                framesRead = minOf(framesWritten, framesRead + frames)
                playingSinceNanos += frames * 1_000_000_000L / sampleRate
            }
        }
    }

    @Implementation
    protected fun nativeCreate(format: Int, sampleRate: Int, channelCount: Int): Long = NativeHandles.put(Device(sampleRate, channelCount))

    @Implementation
    protected fun nativePlay(instance: Long) {
        val device = NativeHandles.get<Device>(instance) ?: return
        if (device.playingSinceNanos < 0) device.playingSinceNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Implementation
    protected fun nativePause(instance: Long) {
        val device = NativeHandles.get<Device>(instance) ?: return
        device.advance()
        device.playingSinceNanos = -1
    }

    @Implementation
    protected fun nativeFlush(instance: Long) {
        val device = NativeHandles.get<Device>(instance) ?: return
        device.advance()
        device.framesWritten = device.framesRead
    }

    @Implementation
    protected fun nativeRelease(instance: Long) {
        NativeHandles.remove<Device>(instance)
    }

    @Implementation
    protected fun nativeWrite(instance: Long, javaByteBuffer: ByteBuffer, offsetInFrames: Int, numFrames: Int): Int {
        val device = NativeHandles.get<Device>(instance) ?: return 0
        device.advance()
        val written = minOf(numFrames.toLong(), device.bufferSize - (device.framesWritten - device.framesRead)).coerceAtLeast(0)
        device.framesWritten += written
        return written.toInt()
    }

    @Implementation
    protected fun nativeGetPlaybackPosition(instance: Long, timestamp: AudioTimestampInfo) {
        val device = NativeHandles.get<Device>(instance) ?: return
        device.advance()
        timestamp.set(device.framesRead, (device.framesWritten - device.framesRead).toInt(), device.bufferSize, 0)
    }
}
