/*
 * Checks MetadataReader's aspect ratio against metadata that Robolectric's retriever shadow holds
 * for a path. Each reader first registers its width, height and rotation keys under that path,
 * then hands the path to the retriever.
 */
package app.draft

import android.media.MediaMetadataRetriever
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import player.AspectRatios

/** The aspect ratio of a video as it is shown: its frame size turned by its rotation. */
@RunWith(RobolectricTestRunner::class)
class MetadataReaderTest {

    private fun reader(path: String, vararg metadata: Pair<Int, String>): MetadataReader {
        metadata.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), key, value) }
        return MetadataReader(MediaMetadataRetriever().apply { setDataSource(path) })
    }

    @Test
    fun portraitVideoRecordedSidewaysAndVideoWithoutSize() {
        val portrait = reader("/sdcard/portrait.mp4",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "1920",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1080",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "90")
        // Width 1920 and height 1080 turned by 90 degrees are shown as 1080 by 1920, so the
        // expected ratio is 0.5625, not 1.78.
        assertEquals(1080.0 / 1920.0, portrait.aspectRatio.aspect, 1e-9)

        // With no keys registered for this path, the ratio is expected to be AspectRatios.ZERO.
        assertEquals(AspectRatios.ZERO, reader("/sdcard/audio.m4a").aspectRatio)
    }
}
