package com.fenriro.android.sdk.camera

import android.graphics.ImageFormat
import android.media.ImageReader
import android.util.Size
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PerformanceClass
import recording.CameraMessageHandler
import recording.PreviewSizeMode

/** A still capture (message 10) hands its JPEG to the listener, which answers the photo's requester. */
@RunWith(RobolectricTestRunner::class)
class ImageReaderListenerTest {
    @Test
    fun aCaptureWithNoImageAnswersTheRequesterWithAFailure() {
        val target = CameraMessageHandler(null)
        val camera = Camera2(target, null, RuntimeEnvironment.getApplication(), null, Size(720, 1280),
            PerformanceClass.PERF_C3_MEDIUM, PreviewSizeMode.FIXED)

        // The reader holds no image, so acquiring one gives none.
        ImageReaderListener(camera).onImageAvailable(ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 2))

        assertTrue(target.hasMessages(1))
    }
}
