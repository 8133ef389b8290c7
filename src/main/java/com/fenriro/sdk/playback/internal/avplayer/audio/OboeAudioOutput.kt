/*
 * Streams audio frames to a native stream created once with fixed settings, reached through a
 * handle and a one-permit semaphore that serialises most native calls. Positions and sizes cross
 * the native boundary in frames of frameSize bytes. The reported position comes from a reused
 * timestamp object passed to the native call, and hasBufferSpace reads the counters left by the
 * latest such call.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio

import java.nio.ByteBuffer
import java.util.concurrent.Semaphore

internal class OboeAudioOutput : AudioOutput {

    override fun getPlaybackPosition(): Long {
        lock.acquire()
        try {
            // Position is frames read minus latency frames, so 48000 frames read with 960 latency
            // frames reports 47040.
            return nativeGetPlaybackPosition(nativeHandle, timestamp).run { timestamp.framesRead - timestamp.latencyFrames }
        } finally {
            lock.release()
        }
    }

    override fun setPlaying(isPlaying: Boolean) {
        // Repeated calls with the current state return before any native call.
        if (playing == isPlaying) return
        playing = isPlaying

        lock.acquire()
        try {
            when (isPlaying) {
                true -> nativePlay(nativeHandle)
                else -> nativePause(nativeHandle)
            }
        } finally {
            lock.release()
        }
    }

    override fun hasBufferSpace(): Boolean {
        return timestamp.bufferSize == 0 || timestamp.framesAvailable < timestamp.bufferSize
    }

    override fun flush() {
        lock.acquire()
        try {
            // A playing stream is paused around the flush and resumed after it.
            if (playing) {
                nativePause(nativeHandle)
            }
            nativeFlush(nativeHandle)
            if (playing) {
                nativePlay(nativeHandle)
            }
        } finally {
            lock.release()
        }
    }

    override fun release() {
        lock.acquire()
        try {
            nativeRelease(nativeHandle)
        } finally {
            lock.release()
        }
    }

    override fun write(buffer: ByteBuffer) {
        lock.acquire()
        try {
            // With position 8 and 400 bytes remaining, 100 frames are offered from frame 2; if 60
            // are written, position moves to 248.
            val n = nativeWrite(nativeHandle, buffer, buffer.position() / frameSize, buffer.remaining() / frameSize)
            buffer.position(buffer.position() + frameSize * n)
        } finally {
            lock.release()
        }
    }

    private external fun nativeCreate(format: Int, sampleRate: Int, channelCount: Int): Long
    private external fun nativePlay(instance: Long)
    private external fun nativePause(instance: Long)
    private external fun nativeFlush(instance: Long)
    private external fun nativeRelease(instance: Long)
    private external fun nativeWrite(instance: Long, javaByteBuffer: ByteBuffer, offsetInFrames: Int, numFrames: Int): Int
    private external fun nativeGetPlaybackPosition(instance: Long, timestamp: AudioTimestampInfo)

    private val nativeHandle: Long = nativeCreate(2, 48000, 2)
    private val frameSize: Int = 4
    /**
     * bufferSize starts at 0, so hasBufferSpace reports space until a position query has run.
     */
    private val timestamp: AudioTimestampInfo = AudioTimestampInfo(0, -1, 0, 0)
    private var playing: Boolean = false

    private val lock: Semaphore = Semaphore(1)

    companion object {
        init {
            System.loadLibrary("native-playback-sdk")
        }
    }
}
