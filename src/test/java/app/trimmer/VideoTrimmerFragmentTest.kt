/*
 * Exercises the trimmer screen end to end under Robolectric, on short videos that
 * VideoFlowLauncher generates. Each test opens the trimmer with openTrimmer, acts on its views or
 * its view model, then waits with idleUntil before reading the view model's ranges or the trimmer
 * session that the session store deserializes from the session file. RecyclerViews are measured
 * and laid out at a fixed 1080x300 before any item is touched, because a list that was never laid
 * out has no view holders to click. Several tests press the done button twice: after the first
 * press the view model reaches PreviewState, and the saved session is read after the second. Koin
 * is stopped after every test so that the next application can start it again.
 */
package app.trimmer

import android.net.Uri
import android.util.Range
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera2.AppScreen
import app.editor7.TrimmerAction
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import app.draft.CheckableData
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import effects3.TransitionData
import gallery2.GalleryAdapter
import gallery2.GalleryFragment
import gallery2.GalleryPagerFragment
import gallery2.TestMediaStore
import timeline.TimelinePointersView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.EditSession
import session.SerializableVideoSource
import standins.media.CodecSurfaceShadow
import standins.media.EglPresentationTimeShadow
import standins.media.EncoderEglShadow
import standins.media.MuxedFileShadow
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class VideoTrimmerFragmentTest {

    @After
    fun tearDown() {
        // Koin keeps one global container, and starting it while one is running fails, so each
        // test's DemoApp needs the previous container stopped first.
        stopKoin()
    }

    /**
     * Used with TrimmerAction ordinals as adapter positions, so it relies on the action list
     * showing the actions in the enum's order.
     */
    private fun RecyclerView.clickItem(position: Int) {
        // A RecyclerView binds view holders only during layout, so without this measure and layout
        // pass findViewHolderForAdapterPosition returns null and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The trimmer as the flow opens it for the clips. */
    private fun openTrimmer(vararg clips: Uri): VideoTrimmerFragment {
        // The clips are passed as an array in the order given, and that order is the order of the
        // trimmer's ranges.
        val activity = VideoFlowLauncher.open(AppScreen.TRIMMER, arrayOf(*clips))
        // The fragment is found by the tag the flow gives it, so a change to that tag breaks every
        // test that opens the trimmer.
        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as VideoTrimmerFragment
        // The boolean idleUntil returns is ignored here, so a trimmer that never loads its clips
        // shows up later as a failed assertion rather than at this point.
        VideoFlowLauncher.idleUntil(5000) { fragment.viewModel.currentRanges().isNotEmpty() }
        return fragment
    }

    @Test(timeout = 120_000)
    fun trimsTheClipAndKeepsTheTrimmedRangeInTheSession() {
        // The second argument is the length in seconds, so the range first runs over about 4 s of
        // video.
        val clip = Uri.fromFile(VideoFlowLauncher.makeVideo("trim.mp4", 4))
        val fragment = openTrimmer(clip)
        val viewModel = fragment.viewModel
        // There is one range per opened clip, each keeping the URI it was opened with.
        assertEquals(listOf(clip), viewModel.currentRanges().map { it.sourceUri })

        // The TRIM button sits at TRIM's ordinal in the action buttons list.
        fragment.requireView().findViewById<RecyclerView>(R.id.trimmerTimelineActionButtonsRecyclerView)!!
            .clickItem(TrimmerAction.TRIM.ordinal)
        // The tap is handled asynchronously, so the test waits until the state is TrimmerState
        // before acting on the trim range.
        VideoFlowLauncher.idleUntil { viewModel.editorStateLive.value is TrimmerState }
        assertTrue(viewModel.editorStateLive.value is TrimmerState)

        // The trimmer view reports its handles moved to 1.0 s and 3.0 s.
        viewModel.updateTrimRange(Range(1000L, 3000L), 1000L, true, false)
        // The same done button serves both presses: the first leaves the trim state and the second
        // leaves the preview.
        val done = fragment.requireView().findViewById<View>(R.id.trimmerActionDoneButton)!!
        done.performClick()
        // The new range reaches currentRanges only once done is pressed, so after the first press
        // the clip plays from 1000 to 3000.
        VideoFlowLauncher.idleUntil(1000) { viewModel.editorStateLive.value is PreviewState }
        assertEquals(listOf(1000L to 3000L), viewModel.currentRanges().map { it.playFromMs to it.playToMs })
        done.performClick()
        // The condition never holds, so this idles for the whole limit of 1000 as a fixed wait for
        // the session write.
        VideoFlowLauncher.idleUntil(1000) { false }

        // The cast to EditSession gives access to the session store and file that the trimmer
        // writes.
        val session = viewModel.sessionEditor as EditSession
        // The !! fails the test if nothing was written to the session file yet.
        val saved = session.sessionStore.deserializeTrimmerSession(session.sessionFile)!!.sources
            .map { it as SerializableVideoSource }
        // The saved source keeps the clip's URI, with the trimmed bounds stored as its from and to
        // positions.
        assertEquals(listOf(Triple(clip, 1000L, 3000L)), saved.map { Triple(it.sourceUri, it.fromPositionMs, it.toPositionMs) })
    }

    /**
     * The codec, EGL and muxer shadows let the re-encode run and write a real file under
     * Robolectric.
     */
    @Test(timeout = 180_000)
    @Config(shadows = [ValidLicenceShadow::class, CodecSurfaceShadow::class, EncoderEglShadow::class,
        EglPresentationTimeShadow::class, MuxedFileShadow::class])
    /**
     * The clip is large, so pressing done starts a re-encode instead of handing the clip straight
     * to the editor.
     */
    fun reEncodesALargeClipIntoTheSessionBeforeTheEditorGetsIt() {
        // Its frame is taller than the size the trimmer re-encodes to on any device class (FHD at most).
        val large = Uri.fromFile(VideoFlowLauncher.makeVideo("large.mp4", 1, "1936x1088"))
        // Opening the trimmer only measures the clip as large; no re-encode has started yet.
        val fragment = openTrimmer(large)
        val viewModel = fragment.viewModel
        val clip = viewModel.currentRanges().single()
        // isLargeVideo is what sends this clip through re-encoding when done is pressed.
        assertTrue(viewModel.isLargeVideo(clip))

        // One press is enough here: the re-encode writes the session on its own.
        fragment.requireView().findViewById<View>(R.id.trimmerActionDoneButton)!!.performClick()
        val session = viewModel.sessionEditor as EditSession
        // Each call reads the session file again and gives null until a trimmer session has been
        // written.
        fun saved() = session.sessionStore.deserializeTrimmerSession(session.sessionFile)?.sources
            ?.map { it as SerializableVideoSource }
        // The wait ends once a session exists whose source no longer points at the original file,
        // within 150_000 of the 180_000 test timeout.
        assertTrue("re-encoded", VideoFlowLauncher.idleUntil(150_000) { saved()?.singleOrNull()?.sourceUri != large && saved() != null })

        // The clip in the session is the re-encoded copy in the session's folder, whole, under the clip's id.
        val copy = saved()!!.single()
        // The copy's URI is a file URI, so its path is the written file.
        val file = File(copy.sourceUri.path!!)
        // The copy lives in the session directory, not beside the source clip.
        assertEquals(session.sessionDirectory, file.parentFile)
        assertTrue(file.length() > 0)
        // The copy keeps the original clip's id, so whatever refers to the clip by uuid still
        // finds it after the swap.
        assertEquals(clip.mediaId.uuid, copy.uuid)
        assertEquals(0L, copy.fromPositionMs)
        // The generated clip is 1 s long, and the window allows 100 ms either way for the
        // encoder's frame timing.
        assertTrue("${copy.toPositionMs} ms", copy.toPositionMs in 900L..1100L)
        // The copy's frame (as ffprobe reads the file the muxer wrote): its short side is the height the trimmer
        // re-encodes to, in the clip's own aspect (1936:1088), each side even.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
            "-of", "csv=p=0", file.absolutePath).start()
        // With csv=p=0 ffprobe prints a single "width,height" line, which is split and parsed into
        // two ints; this needs ffprobe installed on the test machine.
        val (width, height) = probe.inputStream.bufferedReader().readText().trim().split(",").map(String::toInt)
        // The export config's video height is the short side the trimmer scales to.
        val shortSide = viewModel.exportConfig.videoParams.height.height
        assertEquals(shortSide, height)
        // For example, a short side of 1080 gives 1080 * 1936 / 1088 ≈ 1921.8, so an even width of
        // 1920 or 1922 passes.
        assertTrue("${width}x$height", width % 2 == 0 && Math.abs(width - shortSide * 1936.0 / 1088) <= 2)
    }

    @Test(timeout = 120_000)
    fun aReEncodingCancelledBeforeItsFirstClipEndsInAFailureThatIsShown() {
        // The same oversized frame as the re-encode test is used, so the trim thread has a clip it
        // must re-encode.
        val large = Uri.fromFile(VideoFlowLauncher.makeVideo("large.mp4", 1, "1936x1088"))
        val viewModel = openTrimmer(large).viewModel
        // Cancelled as the view model's clearing cancels it, before it got to the clip.
        val thread = VideoTrimThread(viewModel)
        // The interrupt comes before the trim thread's body runs, so the body starts already
        // cancelled.
        thread.interrupt()
        // run is called directly instead of start, so the body runs to its end on the test thread
        // before the next line.
        thread.run()
        // The idle gives the posted failure time to reach the LiveData and the toast.
        VideoFlowLauncher.idleUntil(1000) { false }

        // volumeActionState holds a wrapper whose value is the trim result.
        val result = viewModel.volumeActionState.value!!.value
        assertTrue(result.toString(), result is TrimFailure)
        // The toast shows the exception's string form, which here is just its class name.
        assertEquals("java.lang.InterruptedException", ShadowToast.getTextOfLatestToast())
    }

    @Test(timeout = 120_000)
    fun splitsAtThePlayheadOnlyWhereBothPartsAreLongEnoughAndNeverDeletesTheLastClip() {
        // A 4 s clip leaves room for a split at 2 s with both parts long enough.
        val fragment = openTrimmer(Uri.fromFile(VideoFlowLauncher.makeVideo("split.mp4", 4)))
        val viewModel = fragment.viewModel
        val actions = fragment.requireView().findViewById<RecyclerView>(R.id.trimmerTimelineActionButtonsRecyclerView)!!
        // The single range is kept to compare the split parts against its bounds.
        val whole = viewModel.currentRanges().single()
        // Each tap clicks the action's button, then idles a fixed 1000 for the view model to apply
        // it.
        fun tap(action: TrimmerAction) {
            actions.clickItem(action.ordinal)
            VideoFlowLauncher.idleUntil(1000) { false }
        }

        // The player is at 0.1 s: the first part would be shorter than the trimmer's shortest clip.
        viewModel.playbackPositionState.value = 100L
        // A split at 100 ms would leave a first part too short, so the ranges stay as they were.
        tap(TrimmerAction.SPLIT)
        assertEquals(listOf(whole.playFromMs to whole.playToMs), viewModel.currentRanges().map { it.playFromMs to it.playToMs })

        // Setting playbackPositionState directly puts the playhead at 2 s without playing the
        // clip.
        viewModel.playbackPositionState.value = 2000L
        tap(TrimmerAction.SPLIT)
        // The split is at the playhead: the first part ends at 2000 and the second starts one
        // millisecond later, at 2001, so the parts do not overlap.
        assertEquals(
            listOf(whole.playFromMs to 2000L, 2001L to whole.playToMs),
            viewModel.currentRanges().map { it.playFromMs to it.playToMs }
        )

        // One of the two parts is deleted, which leaves one.
        tap(TrimmerAction.DELETE)
        assertEquals(1, viewModel.currentRanges().size)
        // The last remaining clip is never deleted, so a second DELETE changes nothing.
        tap(TrimmerAction.DELETE)
        assertEquals(1, viewModel.currentRanges().size)
    }

    @Test(timeout = 120_000)
    fun aFlingOnTheThumbStripGoesOnFrameAfterFrame() {
        // The view is built on its own, from the application context and an empty attribute set,
        // with no fragment or view model behind it.
        val view = com.fenriro.sdk.veui.ui.widget.TrimmerView(org.robolectric.RuntimeEnvironment.getApplication(),
            org.robolectric.Robolectric.buildAttributeSet().build())
        // The view needs a size before its thumbs can be placed and a fling can be scrolled.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 300)
        // A 20 s clip in 40 thumbs, 5 s of it on screen: the strip scrolls.
        view.setParams(app.editor7.TrimmerParams(20_000_000L, 1_000_000L, 40, 20_000L, Range(0L, 5_000L), 5_000_000L, Uri.EMPTY, 1.0))
        // All three events share this down time, with their event times offset from it.
        val t = SystemClock.uptimeMillis()
        // The finger moves 280 px to the left within 20 ms, 14 px per ms, which the test treats as
        // a fling.
        listOf(Triple(MotionEvent.ACTION_DOWN, t, 540f), Triple(MotionEvent.ACTION_MOVE, t + 10, 400f), Triple(MotionEvent.ACTION_UP, t + 20, 260f))
            .forEach { (action, time, x) -> view.onTouchEvent(MotionEvent.obtain(t, time, action, x, 100f, 0)) }
        // Drawing into an offscreen bitmap runs one frame of the fling's scroll.
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 300, android.graphics.Bitmap.Config.ARGB_8888)))
        // The frame drawn mid-fling asks for the next one.
        assertTrue(!view.scroller.isFinished && view.isDirty)
    }

    /**
     * Lists the view first, then the descendants of each child in child order, depth first;
     * nothing is visited until the sequence is iterated.
     */
    private fun View.descendants(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    /**
     * This is the same fixed 1080x300 pass as clickItem, for lists whose holders are looked up
     * without clicking.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
    }

    /**
     * The fixed 500 idle lets the press take effect before the caller checks state or presses
     * again.
     */
    private fun VideoTrimmerFragment.done() {
        requireView().findViewById<View>(R.id.trimmerActionDoneButton)!!.performClick()
        VideoFlowLauncher.idleUntil(500) { false }
    }

    /** The trimmer's result as saved in the session: each clip's source, and the transitions' names. */
    private fun VideoTrimmerFragment.saved() = (viewModel.sessionEditor as EditSession).let { session ->
        session.sessionStore.deserializeTrimmerSession(session.sessionFile)!!
    }

    /**
     * The clip's file is wrapped in a file URI, the same form the trimmer's ranges report.
     */
    private fun clip(name: String, seconds: Int) = Uri.fromFile(VideoFlowLauncher.makeVideo(name, seconds))

    @Test(timeout = 120_000)
    fun reordersTheClipsByDraggingAThumb() {
        // The two clips differ in length as well as name.
        val first = clip("first.mp4", 2)
        val second = clip("second.mp4", 3)
        // The ranges start in the order passed here: first, then second.
        val fragment = openTrimmer(first, second)
        // A clip tapped on the timeline shows the clips as thumbs to reorder.
        fragment.requireView().descendants().filterIsInstance<TimelinePointersView>().first().performClick()
        // The tap on the pointers view is handled asynchronously, so the test waits until the view
        // model reaches ThumbsState.
        VideoFlowLauncher.idleUntil(1000) { fragment.viewModel.editorStateLive.value is ThumbsState }
        val thumbs = fragment.requireView().findViewById<RecyclerView>(R.id.trimmerThumbsRecyclerView)!!
        // The list is laid out again on every poll, since its items may arrive after the first
        // pass; the wait ends once the second thumb has a holder.
        VideoFlowLauncher.idleUntil(2000) { thumbs.layOut(); thumbs.findViewHolderForAdapterPosition(1) != null }

        // The first thumb is held, then dragged past the second.
        val item = thumbs.findViewHolderForAdapterPosition(0)!!.itemView
        // The gesture starts at the centre of the first thumb.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        // Every event shares this down time, so the dispatched events count as one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, atX: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, atX, y, 0)
            // Each event goes through the list's own dispatch, so whatever touch handling is
            // attached to the list sees it.
            thumbs.dispatchTouchEvent(event)
            event.recycle()
        }
        // The fixed idle after the down is the hold the earlier comment describes; the moves only
        // start after it.
        touch(MotionEvent.ACTION_DOWN, x)
        VideoFlowLauncher.idleUntil(1000) { false }
        // Ten moves, each 0.2 thumb widths further, carry the finger 2 thumb widths to the right
        // in steps.
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, x + step * item.width * 0.2f)
            VideoFlowLauncher.idleUntil(50) { false }
        }
        // The finger is lifted at x + 2 widths, the same point as the last move.
        touch(MotionEvent.ACTION_UP, x + 2 * item.width)
        VideoFlowLauncher.idleUntil(1000) { false }
        // The drop has already changed the view model's order, before done is pressed.
        assertEquals(listOf(second, first), fragment.viewModel.currentRanges().map { it.sourceUri })

        // The first done reaches PreviewState, and the second writes the reordered clips into the
        // session.
        fragment.done()
        assertTrue(fragment.viewModel.editorStateLive.value is PreviewState)
        fragment.done()
        assertEquals(listOf(second, first), fragment.saved().sources.map { (it as SerializableVideoSource).sourceUri })
    }

    @Test(timeout = 120_000)
    fun setsTheAspectRatioPickedInTheAspectList() {
        val fragment = openTrimmer(clip("wide.mp4", 2))
        // The aspect button shows the list of aspects.
        fragment.requireView().findViewById<View>(R.id.trimAspectBtn)!!.performClick()
        val aspects = fragment.requireView().findViewById<RecyclerView>(R.id.trimmerAspectsRecyclerView)!!
        // The wait ends once the third item, position 2, has a holder to click.
        VideoFlowLauncher.idleUntil(2000) { aspects.layOut(); aspects.findViewHolderForAdapterPosition(2) != null }
        // The clip's own aspect (16:9) is checked first.
        val options = fragment.aspectsAdapter.currentList.map { it as CheckableData }
        // Exactly the first option starts checked, which is the clip's own aspect.
        assertEquals(0, options.indexOfFirst { it.checked })
        // The option at position 2 carries an aspect of 1.0, so picking it makes the video square.
        val square = options[2].data as AspectSettings
        assertEquals(1.0, square.getAspectRatio().aspect, 0.001)

        // A click on the holder's item view checks that option.
        aspects.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        VideoFlowLauncher.idleUntil(500) { false }
        // The check moves to position 2, so only one option is checked at a time.
        assertEquals(2, fragment.aspectsAdapter.currentList.indexOfFirst { (it as CheckableData).checked })
        fragment.done()
        fragment.done()
        // The aspect reaches the session only after both done presses, and the !! fails if none
        // was saved.
        assertEquals(1.0, (fragment.viewModel.sessionEditor as EditSession).aspectSettings!!.getAspectRatio().aspect, 0.001)
    }

    @Test(timeout = 120_000)
    fun setsTheTransitionBetweenTwoClips() {
        // Two clips give the timeline one junction, so there is exactly one transition to set.
        val fragment = openTrimmer(clip("left.mp4", 2), clip("right.mp4", 2))
        // The transition's icon between the clips on the timeline.
        val icon = fragment.requireView().descendants().first { it.tag is TransitionData }
        // The transition icon is found by its tag, the TransitionData it holds, rather than by id.
        icon.performClick()
        // Tapping the icon moves the view model into TransitionsState, which shows the transitions
        // list.
        VideoFlowLauncher.idleUntil(1000) { fragment.viewModel.editorStateLive.value is TransitionsState }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.trimmerTransitionsRecyclerView)!!
        VideoFlowLauncher.idleUntil(2000) { list.layOut(); list.findViewHolderForAdapterPosition(1) != null }
        // The provider at position 1 is read before the click, to compare with what the view model
        // applies.
        val picked = (fragment.transitionsAdapter.currentList[1] as CheckableData).data as TransitionEffectProvider

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        VideoFlowLauncher.idleUntil(500) { false }
        // After one done press the transition already appears in the view model's transition
        // ranges, compared by provider class.
        fragment.done()
        assertEquals(listOf(picked.javaClass), fragment.viewModel.getTransitionRanges().map { it.effectProvider.javaClass })
        fragment.done()
        // The session stores each transition by the simple name of its provider's class.
        assertEquals(listOf(picked.clazz.simpleName), fragment.saved().transitions)
    }

    @Test(timeout = 120_000)
    fun addsMediaPickedInTheGalleryAfterTheClips() {
        // install puts a media store in place for the gallery to list; it holds only the added
        // video.
        val store = TestMediaStore.install()
        // The added video is the single item the gallery will list.
        val added = store.add(VideoFlowLauncher.makeVideo("added.mp4", 2), true, "Camera", 100, 2000, 320, 180)
        val first = clip("opened.mp4", 2)
        val fragment = openTrimmer(first)
        // The timeline's add button opens the gallery over the trimmer.
        fragment.requireView().findViewById<View>(R.id.timelineAddVideo)!!.performClick()
        // The gallery opens in the same activity as the trimmer, so its fragment is looked up
        // there.
        val activity = fragment.requireActivity()
        // The gallery container arrives as a fragment transaction, so the test waits for its tag.
        VideoFlowLauncher.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag("GalleryContainer") != null }
        val pager = activity.supportFragmentManager.findFragmentByTag("GalleryContainer") as GalleryPagerFragment
        var grid: RecyclerView? = null
        // Each poll takes the resumed gallery page from the pager's child fragments and lays out
        // its grid, finishing once the adapter lists exactly one item with a validationResult set.
        VideoFlowLauncher.idleUntil(10000) {
            grid = pager.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.galleryRecyclerView)
            grid?.layOut()
            (grid?.adapter as GalleryAdapter?)?.currentList.orEmpty().let { it.size == 1 && it[0].validationResult != null }
        }
        // Tapping the grid item selects the added video.
        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        VideoFlowLauncher.idleUntil(500) { false }
        // Two next buttons exist; the one with a click listener attached is pressed.
        val autocutNext = pager.requireView().findViewById<View>(R.id.autocutNextButtonView)!!
        (if (autocutNext.hasOnClickListeners()) autocutNext else pager.requireView().findViewById<View>(R.id.galleryNextButtonView)!!).performClick()

        // Ranges become 2 once the gallery hands the picked video back to the trimmer.
        VideoFlowLauncher.idleUntil(10000) { fragment.viewModel.currentRanges().size == 2 }
        // The picked media is added after the opened clip, not before it.
        assertEquals(listOf(first, added), fragment.viewModel.currentRanges().map { it.sourceUri })
    }
}
