/*
 * Tests the video flow's gallery pager. Each test fills a TestMediaStore, opens the gallery screen
 * through VideoFlowLauncher, and waits with idleUntil until the resumed GalleryFragment's
 * RecyclerView lists and validates the entries. Taps, long presses, tab choices and album choices
 * all go through the real views. Results are read back from GalleryViewModel's selectedItems, from
 * the snackbar text found in the window's view tree, and from the fragments the activity holds by
 * tag. Two tests use reflection on a private field of the EditorConfig that Koin holds, to limit
 * the sources or add an image tab, and Koin is stopped after each test.
 */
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
import android.widget.TextView
import app.editor.model.EditorConfig
import org.koin.core.context.GlobalContext
import android.net.Uri
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // Both videos share bucket, length and size; only the 100 against 200 ordering value
        // differs, and the 200 one is expected first in the list.
        store.add(VideoFlowLauncher.makeVideo("older.mp4", 3), true, "Camera", 100, 3000, 320, 180)
        val newer = store.add(VideoFlowLauncher.makeVideo("newer.mp4", 3), true, "Camera", 200, 3000, 320, 180)

        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        // The let only names the launcher; the block returns the list found once the wait has
        // ended.
        val list = VideoFlowLauncher.let { launcher ->
            var found: RecyclerView? = null
            launcher.idleUntil(10000) {
                // Only a resumed page counts, so a GalleryFragment that the pager holds but does
                // not show is passed over.
                found = pager.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull { it.isResumed }
                    ?.view?.findViewById(R.id.galleryRecyclerView)
                // Both listed, shown (laid out) and checked (only a valid file can be picked).
                found?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                found?.layout(0, 0, 1080, 1920)
                val items = (found?.adapter as GalleryAdapter?)?.currentList.orEmpty()
                // Only the first item's check is awaited here; the second item may still be
                // unchecked when the wait ends.
                items.size == 2 && items[0].validationResult != null
            }
            // Throws if no resumed page with a list was found within the 10 seconds.
            found!!
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Newest first: the newer video is picked.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The list is read once and then polled, so it has to reflect the click's pick once that
        // pick arrives.
        val selection = pager.getViewModel<GalleryViewModel>().selectedItems
        VideoFlowLauncher.idleUntil(1000) { selection.size == 1 }
        assertEquals(listOf(newer), selection.map { it.sourceUri })

        // Whichever of the two next buttons has a click listener is clicked, falling back to the
        // gallery's own next button.
        val autocutNext = pager.requireView().findViewById<View>(R.id.autocutNextButtonView)!!
        (if (autocutNext.hasOnClickListeners()) autocutNext else pager.requireView().findViewById<View>(R.id.galleryNextButtonView)!!).performClick()

        VideoFlowLauncher.idleUntil(10000) { activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") != null }
        // The picked Uri must reach both the activity's video list and the trimmer's ranges.
        assertEquals(listOf(newer), activity.viewModel.videos)
        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as VideoTrimmerFragment
        assertEquals(listOf(newer), trimmer.viewModel.currentRanges().map(VideoRecordRange::sourceUri))
    }

    /**
     * The same measure and layout pass that the first test makes inline, on a 1080 by 1920 area;
     * it is needed before cells can be found or clicked.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The gallery's grid once [count] items are listed and checked (each check is shown as it is made), laid out. */
    private fun shownList(pager: GalleryPagerFragment, count: Int): RecyclerView {
        var found: RecyclerView? = null
        // Reads found anew on each call, so it always looks at the latest list that the wait has
        // found.
        val items = { (found?.adapter as GalleryAdapter?)?.currentList.orEmpty() }
        VideoFlowLauncher.idleUntil(10000) {
            found = pager.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.galleryRecyclerView)
            items().size == count
        }
        // Laid out once the count is met, so the cells exist and show their checks as they are
        // made; laid out again after every item has a result, so the cells the caller taps are
        // bound to checked items.
        found!!.layOut()
        assertTrue(VideoFlowLauncher.idleUntil(10000) { items().all { it.validationResult != null } })
        found!!.layOut()
        return found!!
    }

    /** The text of the snackbar shown last. */
    private fun snackbarText(root: View): String? {
        val texts = mutableListOf<String>()
        // Walks the whole tree depth first and adds every snackbar text it meets, in child order.
        fun collect(view: View) {
            if (view is TextView && view.id == com.google.android.material.R.id.snackbar_text) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        // The last match in tree order is taken as the latest snackbar; the result is null when
        // none is shown.
        return texts.lastOrNull()
    }

    @Test(timeout = 120_000)
    fun asksForAtLeastOneItemAndRefusesMoreThanTheEditorAllows() {
        val store = TestMediaStore.install()
        val first = store.add(VideoFlowLauncher.makeVideo("first.mp4", 2), true, "Camera", 300, 2000, 320, 180)
        val second = store.add(VideoFlowLauncher.makeVideo("second.mp4", 2), true, "Camera", 200, 2000, 320, 180)
        store.add(VideoFlowLauncher.makeVideo("third.mp4", 2), true, "Camera", 100, 2000, 320, 180)

        // The host's editor config allows two media sources.
        val activity = VideoFlowLauncher.open(AppScreen.GALLERY) {
            val config = GlobalContext.get().get<EditorConfig>()
            // The field is private, so it is opened by reflection and set to 2 on the config
            // instance that Koin hands out.
            EditorConfig::class.java.getDeclaredField("maxMediaSources").apply { isAccessible = true }.setInt(config, 2)
        }
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        val list = shownList(pager, 3)
        val root = activity.window.decorView
        val autocutNext = pager.requireView().findViewById<View>(R.id.autocutNextButtonView)!!
        // The same choice of next button as in the first test.
        val next = if (autocutNext.hasOnClickListeners()) autocutNext else pager.requireView().findViewById<View>(R.id.galleryNextButtonView)!!

        // Nothing picked: Next only asks for at least one item.
        next.performClick()
        VideoFlowLauncher.idleUntil(1000) { snackbarText(root) != null }
        assertEquals("Choose at least one item", snackbarText(root))
        // No trimmer fragment exists, so the empty pick was refused rather than passed on.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment"))

        // The third pick is over the maximum: refused, with the maximum told.
        val third = (list.adapter as GalleryAdapter).currentList.map { it.sourceUri }.single { it != first && it != second }
        // Holds the snackbar text after each pick. It becomes the failure message of the selection
        // check, so a wrong refusal shows which pick caused it.
        val shown = mutableListOf<String?>()
        for (uri in listOf(first, second, third)) {
            // Each pick re-numbers the cells; the item's cell is found anew.
            list.layOut()
            // Only the attached children are searched, and each child's view holder is matched on
            // its item's Uri.
            val cell = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as GalleryItemViewHolder }
                .first { it.item?.sourceUri == uri }
            cell.itemView.performClick()
            // The refusal's snackbar shows once the one before it has gone (its animations take the looper's time).
            VideoFlowLauncher.idleUntil(if (uri == third) 3000 else 500) { uri == third && snackbarText(root) == "You can select up to 2 items" }
            shown.add(snackbarText(root))
        }
        val selection = pager.getViewModel<GalleryViewModel>().selectedItems
        // With a maximum of 2, first and second are kept in pick order, and third is left out.
        assertEquals(shown.toString(), listOf(first, second), selection.map { it.sourceUri })
        assertEquals("You can select up to 2 items", shown.last())

        next.performClick()
        VideoFlowLauncher.idleUntil(10000) { activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") != null }
        // Next now passes both picks on, in the same order.
        assertEquals(listOf(first, second), activity.viewModel.videos)
    }

    @Test(timeout = 120_000)
    fun aLongPressPreviewsTheItemAndItsSelectComesBackToTheGallery() {
        val store = TestMediaStore.install()
        store.add(VideoFlowLauncher.makeVideo("older.mp4", 2), true, "Camera", 100, 2000, 320, 180)
        val newer = store.add(VideoFlowLauncher.makeVideo("newer.mp4", 2), true, "Camera", 200, 2000, 320, 180)

        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        val list = shownList(pager, 2)
        // A lambda, so each call searches the cells as they are at that moment rather than once.
        val cellOfNewer = {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as GalleryItemViewHolder }
                .first { it.item?.sourceUri == newer }
        }
        assertTrue(cellOfNewer().itemView.performLongClick())
        // The preview stays open once its still has loaded.
        VideoFlowLauncher.idleUntil(5000) { false }
        val preview = activity.supportFragmentManager.findFragmentByTag("PreviewFragment") as editor.preview.PreviewFragment
        assertEquals(newer, preview.viewModel.uri)
        assertEquals(false, preview.viewModel.isSelected)

        // The click must both select the item and close the preview; the wait below needs both.
        preview.requireView().findViewById<View>(R.id.previewActionBtn)!!.performClick()
        val selection = pager.viewModel.selectedItems
        VideoFlowLauncher.idleUntil(10000) {
            selection.size == 1 && activity.supportFragmentManager.findFragmentByTag("PreviewFragment") == null
        }
        assertEquals(listOf(newer), selection.map { it.sourceUri })
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("PreviewFragment"))

        // Previewed again, the picked item shows as picked.
        assertTrue(cellOfNewer().itemView.performLongClick())
        VideoFlowLauncher.idleUntil(5000) { false }
        val second = activity.supportFragmentManager.findFragmentByTag("PreviewFragment") as editor.preview.PreviewFragment
        // After the first round the item is in the selection, and the new preview reports it as
        // selected.
        assertEquals(true, second.viewModel.isSelected)
        // Its button then unselects it.
        second.requireView().findViewById<View>(R.id.previewActionBtn)!!.performClick()
        // Unselecting takes the item back out of the same live selection list.
        VideoFlowLauncher.idleUntil(10000) { selection.isEmpty() }
        assertEquals(emptyList<Uri>(), selection.map { it.sourceUri })
    }

    @Test(timeout = 120_000)
    fun aPreviewLeftWithBackBeforeItsFirstFrameCloses() {
        // As in a new process: no preview has been laid out yet, so none left its start transform.
        state.ResultUtils.viewTransformation = null
        val store = TestMediaStore.install()
        val video = store.add(VideoFlowLauncher.makeVideo("only.mp4", 2), true, "Camera", 100, 2000, 320, 180)
        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        val list = shownList(pager, 1)
        val fragments = activity.supportFragmentManager
        // Back at once, as the preview opens: its view is made but no frame drawn yet.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The finally resumes the Choreographer even if an assertion fails, so later tests are not
        // left with frames paused.
        try {
            assertTrue(list.getChildAt(0).performLongClick())
            // The wait ends once the preview's view exists, while frames are still paused, so
            // nothing has been drawn yet.
            VideoFlowLauncher.idleUntil(10000) { fragments.findFragmentByTag("PreviewFragment")?.view != null }
            assertEquals(video, (fragments.findFragmentByTag("PreviewFragment") as editor.preview.PreviewFragment).viewModel.uri)
            // Still null: without a drawn frame, the preview has recorded no transform.
            assertEquals(null, state.ResultUtils.viewTransformation)
            activity.onBackPressedDispatcher.onBackPressed()
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        }
        // After frames resume, back must remove the preview within 5 seconds.
        VideoFlowLauncher.idleUntil(5000) { fragments.findFragmentByTag("PreviewFragment") == null }
        assertEquals(null, fragments.findFragmentByTag("PreviewFragment"))
    }

    /** The Uris that the gallery's shown page lists, once they are [expected] (or as they are when the time is up). */
    private fun listed(pager: GalleryPagerFragment, expected: List<Uri>): List<Uri> {
        // Keeps the last list seen, so on a timeout the caller's assertion shows the actual list
        // instead of an empty one.
        var uris = emptyList<Uri>()
        VideoFlowLauncher.idleUntil(10000) {
            val grid = pager.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.galleryRecyclerView)
            uris = (grid?.adapter as GalleryAdapter?)?.currentList.orEmpty().map { it.sourceUri }
            // Compared in order, so the newest-first ordering is part of what is awaited.
            uris == expected
        }
        return uris
    }

    /** The gallery of the video flow whose host's editor config lets it take pictures too (a Video and an Image tab). */
    private fun openGalleryOfVideosAndPictures(): GalleryPagerFragment {
        val activity = VideoFlowLauncher.open(AppScreen.GALLERY) {
            val config = GlobalContext.get().get<EditorConfig>()
            // The same reflection as in the maximum-source test, here turning on pictures so the
            // pager shows a Video tab and an Image tab.
            EditorConfig::class.java.getDeclaredField("gallerySupportsImage").apply { isAccessible = true }.setBoolean(config, true)
        }
        return activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
    }

    @Test(timeout = 120_000)
    fun listsEachTabsKindOfMediaAndTheMediaOfThePickedAlbum() {
        val store = TestMediaStore.install()
        val video = store.add(VideoFlowLauncher.makeVideo("clip.mp4", 2), true, "Camera", 100, 2000, 320, 180)
        // The value 300 makes trip the newest video, ahead of clip at 100; the picture at 200 sits
        // between them in age but belongs to the other tab.
        val trip = store.add(VideoFlowLauncher.makeVideo("trip.mp4", 2), true, "Trips", 300, 2000, 320, 180)
        val picture = store.add(VideoFlowLauncher.makeImage("shot.jpg"), false, "Screenshots", 200, 0, 64, 64)
        val pager = openGalleryOfVideosAndPictures()
        val tabs = pager.requireView().findViewById<TabLayout>(R.id.galleryTabs)!!

        // The videos (newest first), then the pictures.
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf(trip, video), listed(pager, listOf(trip, video)))
        // Tab 1 is the image tab, and it lists only the picture.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(picture), listed(pager, listOf(picture)))

        // The title opens the albums, one per bucket; picking one lists its media alone.
        tabs.getTabAt(0)!!.select()
        // Waits for the video list again before the albums are opened from the title.
        listed(pager, listOf(trip, video))
        pager.requireView().findViewById<View>(R.id.galleryTitleViewContainer)!!.performClick()
        val albums = pager.requireView().findViewById<RecyclerView>(R.id.albumsRecyclerView)!!
        // Rows are keyed by their title text; two rows with the same title would keep only the
        // last one.
        fun rows() = (0 until albums.childCount).map { albums.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.albumItemTitleView)!!.text.toString() }
        // Lays the album list out on each poll until the Trips row exists.
        VideoFlowLauncher.idleUntil(5000) { albums.layOut(); "Trips" in rows() }
        rows().getValue("Trips").performClick()
        assertEquals(listOf(trip), listed(pager, listOf(trip)))
        // The picked album's name replaces the gallery title.
        assertEquals("Trips", pager.requireView().findViewById<TextView>(R.id.galleryTitleView)!!.text.toString())
    }

    @Test(timeout = 120_000)
    fun aBrokenPictureIsMarkedAndATapOnItTellsSoAndSelectsNothing() {
        val store = TestMediaStore.install()
        // A picture whose bytes are no image; Robolectric's BitmapFactory is told to fail on it as a device's does.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        // Overwrites the made image with plain text so that the image cannot be decoded.
        val broken = File(VideoFlowLauncher.makeImage("broken.jpg").path).apply { writeText("not a picture") }
        val uri = store.add(broken, false, "Pictures", 100, 0, 64, 64)
        val pager = openGalleryOfVideosAndPictures()
        pager.requireView().findViewById<TabLayout>(R.id.galleryTabs)!!.getTabAt(1)!!.select()
        // One item on the image tab, awaited until it has been checked.
        val list = shownList(pager, 1)
        val item = (list.adapter as GalleryAdapter).currentList.single()
        assertEquals(uri, item.sourceUri)
        assertEquals(app.draft.ImportStatus.BROKEN_FILE, item.validationResult)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val root = pager.requireActivity().window.decorView
        VideoFlowLauncher.idleUntil(1000) { snackbarText(root) != null }
        assertEquals("Gallery broken file", snackbarText(root))
        // The tap on a broken item shows its message and leaves the selection empty.
        assertEquals(emptyList<Uri>(), pager.viewModel.selectedItems.map { it.sourceUri })
    }
}
