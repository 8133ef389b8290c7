/*
 * Drives the photo flow end to end: two pictures go into a test media store, the demo's photo
 * button is clicked, and the activity that the click asks to start is built from that intent. The
 * test then waits until the gallery lists both pictures with a validation result each. It lays the
 * list out so its cells exist, taps the older picture, and reads the ImageInfo that the photo
 * editor fragment receives as its arguments. Koin's global context is stopped after the test, so
 * the next test starts its own.
 */
package gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation2.UiHelpersKt
import app.editor2.PhotoEditorFragment
import app.effects.parcel.ImageInfo
import app.gallery.ImageGalleryResource
import com.fenriro.sdk.pe.PhotoCreationActivity
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import gallery2.TestMediaStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The photo flow's gallery, as the demo's photo button opens it without a picture. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class GalleryFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun picksOnePictureOfTheMediaStoreForThePhotoEditor() {
        val store = TestMediaStore.install()
        // The 100 against 200 ordering value makes this the older entry, so it lands at position
        // 1. Its last two arguments, 64 and 48, are the width and height checked at the end.
        val older = store.add(VideoFlowLauncher.makeImage("a.jpg"), false, "Camera", 100, 0, 64, 48)
        store.add(VideoFlowLauncher.makeImage("b.jpg"), false, "Camera", 200, 0, 64, 64)
        // Granted before any activity is built, so the flow finds the image permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*UiHelpersKt.IMAGE_PERMISSIONS)
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        demo.findViewById<View>(R.id.photoEditorButton)!!.performClick()
        // Robolectric records a started intent instead of starting it, so the photo activity is
        // built by hand from the intent the demo sent.
        val activity = Robolectric.buildActivity(PhotoCreationActivity::class.java, shadowOf(demo).nextStartedActivity).setup().get()

        var list: RecyclerView? = null
        // Both pictures listed, and checked (a picture opens the editor only once it is known to be valid).
        VideoFlowLauncher.idleUntil(5000) {
            list = activity.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull()?.binding?.galleryRecyclerView
            val adapter = list?.adapter as GalleryAdapter?
            adapter?.currentList?.size == 2 && adapter.currentList.all { (it as ImageGalleryResource).validationResult != null }
        }
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list!!.layout(0, 0, 1080, 1920)
        // Newest first: the older picture is the second.
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.thumbnailImageView)!!.performClick()
        VideoFlowLauncher.idleUntil(2000) { activity.supportFragmentManager.findFragmentByTag("PhotoEditorFragment") != null }

        val editor = activity.supportFragmentManager.findFragmentByTag("PhotoEditorFragment") as PhotoEditorFragment
        val picked = editor.requireArguments().getParcelable<ImageInfo>("EXTRA_PHOTO_EDITOR")!!
        assertEquals(older, picked.sourceUri)
        // The picture's size as the media store gives it: 64 wide, 48 high.
        assertEquals(64, picked.width)
        assertEquals(48, picked.height)
    }
}
