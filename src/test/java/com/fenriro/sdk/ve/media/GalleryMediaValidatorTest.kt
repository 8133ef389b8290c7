package com.fenriro.sdk.ve.media

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.draft.ImportStatus
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/** The gallery's check of a picked video: playable by the device's decoder, unplayable, or broken. */
@RunWith(RobolectricTestRunner::class)
class GalleryMediaValidatorTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The 100x60 H.264 clip of the test resources, copied to a file of its own. */
    private fun clip(name: String) = Uri.fromFile(File(context.filesDir, name).apply {
        writeBytes(GalleryMediaValidatorTest::class.java.getResourceAsStream("/media/clip.mp4")!!.readBytes())
    })

    /** The device's H.264 decoder, which plays frames up to [width] x [height]. */
    private fun avcDecoder(width: Int, height: Int) {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply {
                profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51
            }))
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.decoder")
            .setCapabilities(capabilities).build())
    }

    @Before
    fun forgetDecoders() = MediaCodecUtil.clearDecoderInfoCache()

    @Test
    fun acceptsVideoTheDecoderPlaysAndProbesItOnce() {
        avcDecoder(1920, 1080)
        val validator = GalleryMediaValidator(context)
        val uri = clip("picked.mp4")
        assertEquals(ImportStatus.VALID_FILE, validator.check(uri))

        // the answer is kept for the uri: the file is not opened again
        File(uri.path!!).delete()
        assertEquals(ImportStatus.VALID_FILE, validator.check(uri))
    }

    @Test
    fun rejectsBrokenFilesAndVideoTheDecoderCannotPlay() {
        avcDecoder(64, 48)
        val validator = GalleryMediaValidator(context)
        val text = Uri.fromFile(File(context.filesDir, "notes.mp4").apply { writeText("not a video") })
        assertEquals(ImportStatus.BROKEN_FILE, validator.check(text))
        assertEquals(ImportStatus.UNSUPPORTED_FORMAT, validator.check(Uri.EMPTY))
        assertEquals(ImportStatus.UNSUPPORTED_FORMAT, validator.check(clip("large.mp4")))
    }
}
