/*
 * Tests which media the repository lists and how it groups them into albums, using a test media
 * store under Robolectric. Entries are added with a video flag, bucket name, date, length and
 * size. The test checks the lists filtered by type and by shortest length, and the album list that
 * starts with one album of all media.
 */
package app.gallery2

import app.audio.mixer.MediaType
import app.draft.FileStatusResolver
import app.gallery.GalleryResource
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import gallery.MediaValidator
import gallery.ValidFileChecker
import gallery2.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaStoreRepositoryTest {

    /** As the photo flow's gallery builds it (gallery.GalleryProviders), with a shortest video length. */
    private fun repository(minDurationMs: Long): MediaStoreRepository {
        val app = RuntimeEnvironment.getApplication()
        // A new repository is built for each call, so every query reads the store as it stands,
        // with the given minimum length.
        return MediaStoreRepository(app, minDurationMs, FileStatusResolver(app, ValidFileChecker(), MediaValidator(app, 0)))
    }

    @Test
    fun listsMediaOfTheChosenTypesNewestFirstAndGroupsThemIntoAlbumsAfterOneOfAll() {
        val store = TestMediaStore.install()
        val video = VideoFlowLauncher.makeVideo("v.mp4", 3)
        // The same video file is added three times, so these entries differ only in their store
        // fields; each add returns the uri that the repository later reports as sourceUri.
        val oldVideo = store.add(video, true, "Camera", 100, 3000, 320, 180)
        val picture = store.add(VideoFlowLauncher.makeImage("p.jpg"), false, "Screenshots", 200, 0, 64, 64)
        val newVideo = store.add(video, true, "Camera", 300, 3000, 320, 180)
        // Its 1000 ms is below the 2000 ms minimum used below, so it is in no list and in no album
        // count.
        store.add(video, true, "Camera", 400, 1000, 320, 180)
        val both = listOf(MediaType.Video, MediaType.Image)

        // The 1 s video is shorter than the shortest the gallery takes.
        val items = repository(2000).getMediaItems(both).map { (it as GalleryResource).sourceUri }
        // Dates 300, 200 and 100 give newVideo, picture, oldVideo; the entry dated 400 drops out
        // by its length, not by its order.
        assertEquals(listOf(newVideo, picture, oldVideo), items)
        assertEquals(listOf(newVideo, oldVideo), repository(2000).getMediaItems(listOf(MediaType.Video)).map { (it as GalleryResource).sourceUri })
        assertEquals(listOf(picture), repository(2000).getMediaItems(listOf(MediaType.Image)).map { (it as GalleryResource).sourceUri })

        // Each album shows its newest item; the album of all media shows the newest of all (as a file of the store).
        val albums = repository(2000).getAlbums("All media", both)
        // All media counts 3: the two long videos and the picture. Its cover is compared by last
        // path segment only, while each bucket album compares its full uri.
        assertEquals(
            listOf(Triple("All media", 3, newVideo.lastPathSegment), Triple("Camera", 2, newVideo), Triple("Screenshots", 1, picture)),
            albums.map { Triple(it.title, it.itemsCount, if (it.isParent) it.sourceUri.lastPathSegment else it.sourceUri) }
        )
        assertEquals(listOf(true, false, false), albums.map { it.isParent })
    }
}
