/*
 * Robolectric tests for the cover screen, ExtendedCoverFragment, in two hosts. In the demo's
 * DemoCoverActivity, Done finishes the activity with the cover in its result intent. In the video
 * flow, Done writes the cover into the ExportTaskParams that the test set as the export manager's
 * state. pickPicture and openTheFlowsCoverScreen do the setup that the tests share. Each test then
 * reads back the cover's file and compares its location and bytes with what the screen was given.
 */
package cover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.RectF
import android.os.ParcelUuid
import android.util.Size
import android.view.View
import app.camera2.AppScreen
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.effects4.EffectStacks
import app.export2.ExportTaskParams
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.DemoCoverActivity
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import gallery2.TestMediaStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.Resolution
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class ExtendedCoverFragmentTest {

    /**
     * Lazy, so the image is made only when a test first uses it; JUnit builds a new instance per
     * test, so that is at most once per test.
     */
    private val picture by lazy { VideoFlowLauncher.makeImage("cover.jpg") }

    @After
    fun tearDown() {
        // Stops the global Koin context so that one test's application graph does not carry into
        // the next test's application start.
        stopKoin()
    }

    /** The demo's cover screen with a picture of the gallery picked as cover. */
    private fun pickPicture(): Pair<DemoCoverActivity, ExtendedCoverFragment> {
        // Registers the picture in the test media store and keeps the returned uri, which later
        // becomes the gallery picker's answer.
        val pictureUri = TestMediaStore.install().add(picture, false, "Pictures", 100, 0, 64, 64)
        VideoFlowLauncher.grantMediaPermissions()
        VideoFlowLauncher.launchDemo()
        val activity = Robolectric.buildActivity(DemoCoverActivity::class.java).setup().get()
        VideoFlowLauncher.idleUntil { false }
        val fragment = activity.supportFragmentManager.findFragmentByTag("CoverFragment") as ExtendedCoverFragment

        fragment.requireView().findViewById<View>(R.id.extendedCoverImageChooseGalleryButton)!!.performClick()
        // Robolectric records the request that the gallery button started for a result; the test
        // reads it instead of launching a real picker.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Hands the picture's uri back through that same request, as if the user had picked it in
        // the gallery.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(pictureUri))
        VideoFlowLauncher.idleUntil { false }
        return activity to fragment
    }

    /** The video flow's cover screen, opened as the editor opens it, for a [seconds] long clip. */
    private fun openTheFlowsCoverScreen(seconds: Int): Triple<com.fenriro.sdk.ve.flow.VideoCreationActivity, ExtendedCoverFragment, ExportTaskParams> {
        val activity = VideoFlowLauncher.open(AppScreen.DRAFTS)
        val clip = VideoFlowLauncher.makeVideo("cover.mp4", seconds)
        // Every time value of the range comes from seconds, starting at 0L; a 2 s clip gives 2000
        // ms for both its length and its end.
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), seconds * 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L,
            seconds * 1000L, Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        // What the editor leaves for the export as it opens the cover screen.
        val params = ExportTaskParams(VideoRangeList(listOf(range)), EffectStacks(null, null, 7), emptyList<Any>(), 1f,
            Size(60, 100), EditorAspectSettings._9_16.getAspectRatio(), Resolution.VGA360, false, 16)
        // Set before the screen opens, as the editor does; the test keeps this same instance and
        // later polls its coverUri.
        activity.viewModel.exportManager.state = params
        activity.openCoverFragment()
        VideoFlowLauncher.idleUntil { false }
        // The flow adds the screen under the tag "ExtendedCoverFragment", unlike the demo's
        // "CoverFragment".
        return Triple(activity, activity.supportFragmentManager.findFragmentByTag("ExtendedCoverFragment") as ExtendedCoverFragment, params)
    }

    @Test(timeout = 120_000)
    fun theVideoFlowsCoverScreenHandsThePickedPictureToTheExport() {
        // The picture is registered before the flow opens, so it is already in the store when the
        // picker answers.
        val pictureUri = TestMediaStore.install().add(picture, false, "Pictures", 100, 0, 64, 64)
        val (activity, fragment, params) = openTheFlowsCoverScreen(1)

        fragment.requireView().findViewById<View>(R.id.extendedCoverImageChooseGalleryButton)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(pictureUri))
        VideoFlowLauncher.idleUntil { false }
        fragment.requireView().findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        // Uri.EMPTY counts as "no cover yet"; the wait ends once Done has written a real uri, or
        // after 5000 ms.
        VideoFlowLauncher.idleUntil(5000) { params.coverUri != Uri.EMPTY }

        // The cover is the picture's copy in the app's cache.
        val cover = params.coverUri!!
        // The copy's parent must be the cache directory itself, not a subfolder of it.
        assertEquals(activity.cacheDir, File(cover.path!!).parentFile)
        assertArrayEquals(picture.readBytes(), File(cover.path!!).readBytes())
    }

    @Test
    fun picksAPictureOfTheGalleryAsCoverAndReturnsIt() {
        val (activity, fragment) = pickPicture()
        fragment.requireView().findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        // Done finishes the activity asynchronously, so the test waits for isFinishing before
        // reading the result.
        VideoFlowLauncher.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The cover comes back as a Parcelable Uri under this extra key; a null value fails the
        // test here.
        val cover = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("EXTRA_RESULT_COVER_URI")!!
        // The picked picture is copied into the app's cache, and the copy is the cover.
        assertEquals(activity.cacheDir, File(cover.path!!).parentFile)
        assertArrayEquals(picture.readBytes(), File(cover.path!!).readBytes())
    }

    @Test
    fun aDeletedPictureIsNoLongerTheCoverAndNothingIsReturned() {
        val (activity, fragment) = pickPicture()
        val view = fragment.requireView()
        // The delete button is shown only while a picked picture is the cover.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.visibility)

        view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.performClick()
        VideoFlowLauncher.idleUntil { false }
        assertEquals(View.GONE, view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.visibility)
        // Deleting resets the selected cover's uri to Uri.EMPTY rather than clearing selectedCover
        // itself.
        assertEquals(Uri.EMPTY, fragment.viewModel.selectedCover.value!!.uri)

        // Without a picture and without a video frame to take, Done hands on no cover.
        view.findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        VideoFlowLauncher.idleUntil { false }
        // The activity is still open, so no result was set.
        assertFalse(activity.isFinishing)
    }

    @Test(timeout = 120_000)
    fun aFramePickedOnTheStripIsTheCoverHandedToTheExport() {
        // A 2 s clip, so the strip spans 0 to 2000 ms and its middle maps to about 1000 ms.
        val (_, fragment, params) = openTheFlowsCoverScreen(2)
        val picker = fragment.requireView().findViewById<View>(R.id.extendedCoverImageThumbnailPicker)!!
        // The strip, once laid out, is filled with the clip's frames.
        VideoFlowLauncher.idleUntil(10000) { fragment.viewModel.thumbsState.value != null && fragment.viewModel.thumbsFlow.replayCache.isNotEmpty() }

        // A touch in the middle of the strip moves the pointer there and the player to that time of the clip.
        val time = android.os.SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent; the assertion below shows that the press alone moves the seek
        // position.
        val touch = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, picker.width / 2f, picker.height / 2f, 0)
        picker.dispatchTouchEvent(touch)
        touch.recycle()
        // The message shows the actual position if it falls outside the ±500 ms window around the
        // middle.
        assertTrue("${fragment.viewModel.seekPosition} ms", fragment.viewModel.seekPosition in 500L..1500L)

        // Done takes the player's frame as the cover: a picture saved in the session.
        fragment.requireView().findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        VideoFlowLauncher.idleUntil(10000) { params.coverUri != Uri.EMPTY }
        val cover = File(params.coverUri!!.path!!)
        assertEquals("cover_picture_bitmap", cover.nameWithoutExtension)
        // PNG files start with the bytes 0x89 'P' 'N' 'G', so the saved frame must be encoded as
        // PNG.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), cover.readBytes().copyOf(4))
    }
}
