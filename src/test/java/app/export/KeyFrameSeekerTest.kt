package app.export

import android.net.Uri
import com.fenriro.sdk.ve.media.FFmpegMediaExtractor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How the player and the exporter fit a clip's range to its frames. The clip: 10 frames at 0, 100 ... 900 ms,
 * key frames at 0 and 500 ms.
 */
@RunWith(RobolectricTestRunner::class)
class KeyFrameSeekerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val clip = Uri.fromFile(File(context.filesDir, "clip.mp4").apply {
        writeBytes(KeyFrameSeekerTest::class.java.getResourceAsStream("/media/clip.mp4")!!.readBytes())
    })

    private fun seeker() = KeyFrameSeeker(FFmpegMediaExtractor.create(context, clip, true)!!)

    @Test
    fun fitsRangeAndTrackBoundsToFrames() {
        // the bounds the exporter asks for: the first frame and the last one
        assertEquals(0L, seeker().findNextSyncTime(Long.MIN_VALUE))
        assertEquals(900_000L, seeker().findPreviousSyncTime(Long.MAX_VALUE))
        // a range between frames: its start moves up to a frame, its end down to one
        assertEquals(300_000L, seeker().findNextSyncTime(250_000))
        assertEquals(600_000L, seeker().findPreviousSyncTime(650_000))
        // a start past the last frame falls back to the last frame
        assertEquals(900_000L, seeker().findNextSyncTime(950_000))
    }
}
