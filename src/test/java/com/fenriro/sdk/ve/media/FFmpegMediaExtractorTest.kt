/*
 * Runs FFmpegMediaExtractor over a bundled clip copied into filesDir. The create flag picks the
 * track: true for video, false for audio. The video test checks the track format, including its
 * codec-specific data split into csd-0 and csd-1. It then reads samples, advances a frame, seeks
 * to a key frame and runs to the end of the stream. The audio test checks the audio format, and
 * that a missing file gives no extractor at all.
 */
package com.fenriro.sdk.ve.media

import android.media.MediaFormat
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 1 s, 100x60, 10 fps H.264 clip (a key frame every 5 frames) with a mono 22050 Hz AAC track. */
@RunWith(RobolectricTestRunner::class)
class FFmpegMediaExtractorTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The property initialiser copies the clip afresh for each test instance, which JUnit builds
     * once for every test method.
     */
    private val clip = Uri.fromFile(File(context.filesDir, "clip.mp4").apply {
        writeBytes(FFmpegMediaExtractorTest::class.java.getResourceAsStream("/media/clip.mp4")!!.readBytes())
    })

    /**
     * Copies the bytes from the buffer's position to its limit; it::get advances the buffer's
     * position as it reads.
     */
    private fun csd(format: MediaFormat, index: Int) = format.getByteBuffer("csd-$index")!!.let { ByteArray(it.remaining()).also(it::get) }

    @Test
    fun readsVideoTrackFrameByFrame() {
        val extractor = FFmpegMediaExtractor.create(context, clip, true)!!
        val format = extractor.trackFormat
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, format.getString(MediaFormat.KEY_MIME))
        // 112 * 64 * 3 / 4 = 5376 for the 100x60 clip; 112 and 64 are 100 and 60 rounded up to
        // multiples of 16.
        assertEquals(112 * 64 * 3 / 4, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
        // the avcC extra data is split into the SPS (csd-0) and the PPS (csd-1), each after a start code
        assertEquals(listOf(0, 0, 0, 1, 7), csd(format, 0).take(5).mapIndexed { i, b -> if (i == 4) b.toInt() and 0x1f else b.toInt() })
        // Masking with 0x1f keeps the low five bits of the byte after the four-byte start code,
        // which is the H.264 NAL unit type.
        assertEquals(listOf(0, 0, 0, 1, 8), csd(format, 1).take(5).mapIndexed { i, b -> if (i == 4) b.toInt() and 0x1f else b.toInt() })

        // Sized at the reported max input size, so that one sample fits.
        val buffer = ByteBuffer.allocate(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
        // The asserts below show that the sample is written from position 0 and that the limit is
        // set to the byte count.
        val count = extractor.readSamples(buffer)
        assertTrue(count > 0)
        assertEquals(0, buffer.position())
        assertEquals(count, buffer.limit())
        assertTrue(extractor.isCurrentIFrame())
        assertTrue(extractor.advance())
        // At 10 fps the second frame is at 100 ms, which is 100_000 µs.
        assertEquals(100_000L, extractor.getCurrentSampleTime())
        assertFalse(extractor.isCurrentIFrame())

        // With a key frame every 5 frames at 10 fps, key frames fall at 0 and 500 ms; a seek to
        // 700 ms lands on the earlier one, 500_000.
        extractor.seekTo(700_000)
        assertEquals(500_000L, extractor.getCurrentSampleTime())
        assertTrue(extractor.isCurrentIFrame())

        // Advances until advance returns false, which leaves the extractor past the last sample.
        while (extractor.advance()) Unit
        // Past the end, readSamples returns -1 and sets the buffer's limit to 0.
        assertEquals(-1, extractor.readSamples(buffer))
        assertEquals(0, buffer.limit())
        extractor.release()
    }

    @Test
    fun readsAudioTrackAndRefusesWhatItCannotOpen() {
        val format = FFmpegMediaExtractor.create(context, clip, false)!!.trackFormat
        assertEquals("audio/aac", format.getString(MediaFormat.KEY_MIME)) // "audio/" + FFmpeg's codec name, not rewritten
        assertEquals(22050, format.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        assertEquals(1, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
        assertNotNull(format.getByteBuffer("csd-0"))
        // The AAC track carries a single csd buffer, so csd-1 is absent.
        assertNull(format.getByteBuffer("csd-1"))

        // create returns null, rather than throwing, for a file that does not exist.
        assertNull(FFmpegMediaExtractor.create(context, Uri.fromFile(File(context.filesDir, "missing.mp4")), true))
    }
}
