/*
 * Stand-in for the natives of FFmpegMediaExtractor (library "native-ve-sdk"): a Robolectric shadow
 * that demuxes the first video or audio track with media3's MediaExtractorCompat and reports its
 * format through the class's own onVideoFormatLoaded / onAudioFormatLoaded, with FFmpeg's codec
 * names and extradata (an avcC record for H.264).
 */
package com.fenriro.sdk.ve.media

import android.media.MediaExtractor
import android.media.MediaFormat
import androidx.media3.exoplayer.MediaExtractorCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.ByteBuffer

@Implements(FFmpegMediaExtractor::class)
class FFmpegMediaExtractorShadow {
    @RealObject
    private lateinit var real: FFmpegMediaExtractor

    @Implementation
    protected fun nativeLoadFormat(instanceHandle: Long) {
        val track = NativeHandles.get<TrackReader>(instanceHandle) ?: return
        val codec = codecName(track.mime)
        if (track.mime.startsWith("video/")) {
            ReflectionHelpers.callInstanceMethod<Any>(real, "onVideoFormatLoaded",
                ClassParameter.from(String::class.java, codec),
                ClassParameter.from(Int::class.javaPrimitiveType, track.int(MediaFormat.KEY_WIDTH, 0)),
                ClassParameter.from(Int::class.javaPrimitiveType, track.int(MediaFormat.KEY_HEIGHT, 0)),
                ClassParameter.from(Int::class.javaPrimitiveType, track.int(MediaFormat.KEY_ROTATION, 0)),
                ClassParameter.from(Float::class.javaPrimitiveType, track.frameRate()),
                ClassParameter.from(Long::class.javaPrimitiveType, track.durationUs),
                ClassParameter.from(ByteArray::class.java, extraData(track)))
        } else {
            ReflectionHelpers.callInstanceMethod<Any>(real, "onAudioFormatLoaded",
                ClassParameter.from(String::class.java, codec),
                ClassParameter.from(Int::class.javaPrimitiveType, track.int(MediaFormat.KEY_SAMPLE_RATE, 0)),
                ClassParameter.from(Int::class.javaPrimitiveType, track.int(MediaFormat.KEY_CHANNEL_COUNT, 0)),
                ClassParameter.from(Long::class.javaPrimitiveType, track.durationUs),
                ClassParameter.from(ByteArray::class.java, extraData(track)))
        }
    }

    @Implementation
    protected fun nativeRelease(instanceHandle: Long) {
        NativeHandles.remove<TrackReader>(instanceHandle)?.release()
    }

    @Implementation
    protected fun nativeSeekTo(instanceHandle: Long, us: Long) {
        NativeHandles.get<TrackReader>(instanceHandle)?.extractor?.seekTo(us, MediaExtractorCompat.SEEK_TO_PREVIOUS_SYNC)
    }

    @Implementation
    protected fun nativeAdvance(instanceHandle: Long): Boolean =
        NativeHandles.get<TrackReader>(instanceHandle)?.extractor?.advance() ?: false

    @Implementation
    protected fun readCurrentSamples(instanceHandle: Long, buffer: ByteBuffer): Int {
        val sample = NativeHandles.get<TrackReader>(instanceHandle)?.readSample() ?: return -1
        val count = minOf(sample.data.remaining(), buffer.capacity())
        sample.data.limit(sample.data.position() + count)
        buffer.position(0)
        buffer.limit(buffer.capacity())
        buffer.put(sample.data)
        return count
    }

    @Implementation
    protected fun getCurrentSampleTime(instanceHandle: Long): Long =
        NativeHandles.get<TrackReader>(instanceHandle)?.extractor?.sampleTime ?: -1

    @Implementation
    protected fun isCurrentSampleIFrame(instanceHandle: Long): Boolean =
        NativeHandles.get<TrackReader>(instanceHandle)?.extractor?.sampleFlags?.and(MediaExtractor.SAMPLE_FLAG_SYNC) == MediaExtractor.SAMPLE_FLAG_SYNC

    companion object {
        /** FFmpeg's codec names for the MIME types media3 reports. */
        fun codecName(mime: String): String = when (mime) {
            MediaFormat.MIMETYPE_VIDEO_AVC -> "h264"
            MediaFormat.MIMETYPE_VIDEO_HEVC -> "hevc"
            MediaFormat.MIMETYPE_AUDIO_AAC -> "aac"
            MediaFormat.MIMETYPE_AUDIO_MPEG -> "mp3"
            // Raw PCM is always named pcm_s16le here, even when the track's PCM encoding is float
            // or 8-bit, which FFmpeg names pcm_f32le and pcm_u8. A MIME type not listed gives the
            // part after the slash, so video/x-vnd.on2.vp9 gives x-vnd.on2.vp9, where FFmpeg's
            // name is vp9.
            MediaFormat.MIMETYPE_AUDIO_RAW -> "pcm_s16le"
            else -> mime.substringAfter('/')
        }

        /** FFmpeg's extradata: an avcC record built from the SPS and PPS for H.264, else csd-0. */
        fun extraData(track: TrackReader): ByteArray? {
            val csd0 = track.csd(0)?.let { bytes(it) } ?: return null
            if (track.mime != MediaFormat.MIMETYPE_VIDEO_AVC) return csd0
            val sps = stripStartCode(csd0)
            val pps = stripStartCode(track.csd(1)?.let { bytes(it) } ?: return csd0)
            return byteArrayOf(1, sps[1], sps[2], sps[3], 0xFF.toByte(), 0xE1.toByte(),
                (sps.size shr 8).toByte(), sps.size.toByte()) + sps +
                byteArrayOf(1, (pps.size shr 8).toByte(), pps.size.toByte()) + pps
        }

        private fun bytes(buffer: ByteBuffer) = ByteArray(buffer.remaining()).also { buffer.get(it) }

        private fun stripStartCode(nal: ByteArray): ByteArray = when {
            nal.size > 4 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 0 && nal[3].toInt() == 1 -> nal.copyOfRange(4, nal.size)
            nal.size > 3 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 1 -> nal.copyOfRange(3, nal.size)
            else -> nal
        }
    }
}

/** Stand-in for FFmpegMediaExtractor's companion native nativeInit: opens the track, 0 when it can't. */
@Implements(className = "com.fenriro.sdk.ve.media.FFmpegMediaExtractor\$Companion")
class FFmpegMediaExtractorCompanionShadow {
    @Implementation
    protected fun nativeInit(uri: String, isVideo: Boolean): Long =
        NativeMediaFiles.openTrack(uri, isVideo)?.let { NativeHandles.put(it) } ?: 0L
}
