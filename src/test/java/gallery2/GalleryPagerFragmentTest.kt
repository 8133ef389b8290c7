package gallery2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera2.AppScreen
import app.camera2.VideoRecordRange
import app.trimmer.VideoTrimmerFragment
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class GalleryPagerFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test(timeout = 120_000)
    fun picksAVideoOfTheMediaStoreAndHandsItOnToTheTrimmer() {
        val store = TestMediaStore.install()
        store.add(VideoFlowLauncher.makeVideo("older.mp4", 3), true, "Camera", 100, 3000, 320, 180)
        val newer = store.add(VideoFlowLauncher.makeVideo("newer.mp4", 3), true, "Camera", 200, 3000, 320, 180)

        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        val list = VideoFlowLauncher.let { launcher ->
            var found: RecyclerView? = null
            launcher.idleUntil(10000) {
                found = pager.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull { it.isResumed }
                    ?.view?.findViewById(R.id.galleryRecyclerView)
                // Both listed, shown (laid out) and checked (only a valid file can be picked).
                found?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                found?.layout(0, 0, 1080, 1920)
                val items = (found?.adapter as GalleryAdapter?)?.currentList.orEmpty()
                items.size == 2 && items[0].validationResult != null
            }
            found!!
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Newest first: the newer video is picked.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val selection = pager.getViewModel<GalleryViewModel>().selectedItems
        VideoFlowLauncher.idleUntil(1000) { selection.size == 1 }
        assertEquals(listOf(newer), selection.map { it.sourceUri })

        val autocutNext = pager.requireView().findViewById<View>(R.id.autocutNextButtonView)!!
        (if (autocutNext.hasOnClickListeners()) autocutNext else pager.requireView().findViewById<View>(R.id.galleryNextButtonView)!!).performClick()

        VideoFlowLauncher.idleUntil(10000) { activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") != null }
        assertEquals(listOf(newer), activity.viewModel.videos)
        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as VideoTrimmerFragment
        assertEquals(listOf(newer), trimmer.viewModel.currentRanges().map(VideoRecordRange::sourceUri))
    }
}
