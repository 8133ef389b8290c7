/*
 * Wraps a native demuxer handle for one audio or video track. create resolves the Uri to a
 * readable path and gets a handle, and the constructor then asks native code to load the format.
 * The private callbacks, reached only from native code, fill trackFormat as a MediaFormat. After
 * that, callers move through samples with seekTo, advance, getCurrentSampleTime, isCurrentIFrame
 * and readSamples, all on the same handle, and finish with release.
 */
package com.fenriro.sdk.ve.media

import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import androidx.annotation.Keep
import kotlin.properties.Delegates
import androidx.media3.common.util.ParsableByteArray as ByteReader
import codecs.CsdParser
import java.nio.ByteBuffer

internal class FFmpegMediaExtractor private constructor(private val handle: Long){

    /**
     * Kept for lookup by name from native code; the duration goes into the format, and any extra
     * data goes in unparsed as csd-0.
     */
    @Keep
    @Suppress("unused")
    private fun onAudioFormatLoaded(
        codecName: String,
        sampleRate: Int,
        channelCount: Int,
        duration: Long,
        extraData: ByteArray?
    ) {
        trackFormat = MediaFormat.createAudioFormat("audio/$codecName", sampleRate, channelCount).apply {
            setLong(MediaFormat.KEY_DURATION, duration)
            extraData?.apply {
                setByteBuffer("csd-0", ByteBuffer.wrap(extraData))
            }
        }
    }

    @Keep
    @Suppress("unused")
    private fun onVideoFormatLoaded(
        codecName: String,
        width: Int,
        height: Int,
        rotation: Int,
        frameRate: Float,
        duration: Long,
        extraData: ByteArray?
    ) {
        // Only "h264" is renamed, so it becomes "video/avc" while a name such as "hevc" stays
        // "video/hevc"; these strings select the branches below.
        val mime = "video/" + codecName.replace("h264", "avc")

        trackFormat = MediaFormat.createVideoFormat(mime, width, height).apply {
            setInteger(MediaFormat.KEY_ROTATION, rotation)
            // Truncates the rate, so 29.97 is stored as 29.
            setInteger(MediaFormat.KEY_FRAME_RATE, frameRate.toInt())
            setLong(MediaFormat.KEY_DURATION, duration)
            // Input size estimate from the YUV 4:2:0 frame size, reduced for compressed codecs
            setInteger(
                MediaFormat.KEY_MAX_INPUT_SIZE, when (mime) {
                    // Rounds each side up to a multiple of 16 before taking three quarters of the
                    // area: 1920x1080 becomes 1920x1088, giving 1566720 bytes, while for the same
                    // size the HEVC branch gives 777600 and other codecs 3110400.
                    MediaFormat.MIMETYPE_VIDEO_AVC -> ((width + 15) / 16 * 16) * ((height + 15) / 16 * 16) * 3 / 4
                    MediaFormat.MIMETYPE_VIDEO_HEVC -> width * height * 3 / 8
                    else -> width * height * 3 / 2
                }
            )

            val allExtra = if (extraData == null) {
                emptyList()
            } else {
                // Parser errors are caught here, so a malformed header never stops the format from
                // being built.
                val runCatching = runCatching {
                    val csdBuffer = ByteReader(extraData)
                    when (mime) {
                        MediaFormat.MIMETYPE_VIDEO_AVC -> {
                            CsdParser.parseAvc(csdBuffer).initializationData
                        }
                        MediaFormat.MIMETYPE_VIDEO_HEVC -> {
                            CsdParser.parseHevc(csdBuffer).initializationData
                        }
                        else -> {
                            listOf(extraData)
                        }
                    }
                }
                // Falls back to the raw extra data when parsing fails
                val extra = listOf(extraData)
                runCatching.getOrDefault(extra)
            }

            // Each initialization entry becomes csd-0, csd-1 and so on in order; with no extra
            // data, no csd key is set.
            allExtra.forEachIndexed { index, bytes ->
                setByteBuffer("csd-$index", ByteBuffer.wrap(bytes))
            }
        }
    }

    /**
     * Reading this before a format callback has set it throws IllegalStateException.
     */
    var trackFormat: MediaFormat by Delegates.notNull()

    init {
        nativeLoadFormat(handle)
    }

    fun seekTo(microseconds: Long) = nativeSeekTo(handle, microseconds)

    fun advance() = nativeAdvance(handle)

    fun getCurrentSampleTime(): Long = getCurrentSampleTime(handle)

    fun isCurrentIFrame() = isCurrentSampleIFrame(handle)

    fun readSamples(buffer: ByteBuffer): Int {
        // The native read writes from position 0. Afterwards position is 0 and limit is the byte
        // count, so a read of 4096 bytes leaves 4096 readable. A result of -1 leaves an empty
        // buffer and is still returned to the caller.
        buffer.rewind()
        val count = readCurrentSamples(handle, buffer)
        buffer.position(0)
        buffer.limit(if (count == -1) 0 else count)
        return count
    }

    fun release() {
        nativeRelease(handle)
    }

    private external fun nativeLoadFormat(instanceHandle: Long)

    private external fun nativeRelease(instanceHandle: Long)

    private external fun nativeSeekTo(instanceHandle: Long, us: Long)

    private external fun nativeAdvance(instanceHandle: Long): Boolean

    private external fun readCurrentSamples(instanceHandle: Long, buffer: ByteBuffer): Int

    private external fun getCurrentSampleTime(instanceHandle: Long): Long

    private external fun isCurrentSampleIFrame(instanceHandle: Long): Boolean

    companion object {

        private external fun nativeInit(uri: String, isVideo: Boolean): Long

        /**
         * A null path is passed to native code as an empty string; a handle of 0 means native
         * setup failed, and null is returned instead of an extractor.
         */
        fun create(context: Context, uri: Uri, isVideo: Boolean): FFmpegMediaExtractor? {
            val instanceHandle = nativeInit(FFmpegHelper.getSafPathForRead(context, uri) ?: "", isVideo)
            if (instanceHandle != 0L) {
                return FFmpegMediaExtractor(instanceHandle)
            }
            return null
        }

        /**
         * Runs when the class is initialized, so the native library is loaded before any external
         * method is called.
         */
        init {
            System.loadLibrary("native-ve-sdk")
        }
    }
}
