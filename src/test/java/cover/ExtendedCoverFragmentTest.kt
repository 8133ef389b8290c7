package cover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class ExtendedCoverFragmentTest {

    private val picture by lazy { VideoFlowLauncher.makeImage("cover.jpg") }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The demo's cover screen with a picture of the gallery picked as cover. */
    private fun pickPicture(): Pair<DemoCoverActivity, ExtendedCoverFragment> {
        val pictureUri = TestMediaStore.install().add(picture, false, "Pictures", 100, 0, 64, 64)
        VideoFlowLauncher.grantMediaPermissions()
        VideoFlowLauncher.launchDemo()
        val activity = Robolectric.buildActivity(DemoCoverActivity::class.java).setup().get()
        VideoFlowLauncher.idleUntil { false }
        val fragment = activity.supportFragmentManager.findFragmentByTag("CoverFragment") as ExtendedCoverFragment

        fragment.requireView().findViewById<View>(R.id.extendedCoverImageChooseGalleryButton)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(pictureUri))
        VideoFlowLauncher.idleUntil { false }
        return activity to fragment
    }

    @Test
    fun picksAPictureOfTheGalleryAsCoverAndReturnsIt() {
        val (activity, fragment) = pickPicture()
        fragment.requireView().findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        VideoFlowLauncher.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val cover = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("EXTRA_RESULT_COVER_URI")!!
        // The picked picture is copied into the app's cache, and the copy is the cover.
        assertEquals(activity.cacheDir, File(cover.path!!).parentFile)
        assertArrayEquals(picture.readBytes(), File(cover.path!!).readBytes())
    }

    @Test
    fun aDeletedPictureIsNoLongerTheCoverAndNothingIsReturned() {
        val (activity, fragment) = pickPicture()
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.visibility)

        view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.performClick()
        VideoFlowLauncher.idleUntil { false }
        assertEquals(View.GONE, view.findViewById<View>(R.id.extendedCoverImageDeleteCoverButton)!!.visibility)
        assertEquals(Uri.EMPTY, fragment.viewModel.selectedCover.value!!.uri)

        // Without a picture and without a video frame to take, Done hands on no cover.
        view.findViewById<View>(R.id.extendedCoverImageDoneButton)!!.performClick()
        VideoFlowLauncher.idleUntil { false }
        assertFalse(activity.isFinishing)
    }
}
