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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.EditSession
import session.SerializableVideoSource

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class VideoTrimmerFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun RecyclerView.clickItem(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The trimmer as the flow opens it for a 4 s clip. */
    private fun openTrimmer(clip: Uri): VideoTrimmerFragment {
        val activity = VideoFlowLauncher.open(AppScreen.TRIMMER, arrayOf(clip))
        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as VideoTrimmerFragment
        VideoFlowLauncher.idleUntil(5000) { fragment.viewModel.currentRanges().isNotEmpty() }
        return fragment
    }

    @Test(timeout = 120_000)
    fun trimsTheClipAndKeepsTheTrimmedRangeInTheSession() {
        val clip = Uri.fromFile(VideoFlowLauncher.makeVideo("trim.mp4", 4))
        val fragment = openTrimmer(clip)
        val viewModel = fragment.viewModel
        assertEquals(listOf(clip), viewModel.currentRanges().map { it.sourceUri })

        fragment.requireView().findViewById<RecyclerView>(R.id.trimmerTimelineActionButtonsRecyclerView)!!
            .clickItem(TrimmerAction.TRIM.ordinal)
        VideoFlowLauncher.idleUntil { viewModel.editorStateLive.value is TrimmerState }
        assertTrue(viewModel.editorStateLive.value is TrimmerState)

        // The trimmer view reports its handles moved to 1.0 s and 3.0 s.
        viewModel.updateTrimRange(Range(1000L, 3000L), 1000L, true, false)
        val done = fragment.requireView().findViewById<View>(R.id.trimmerActionDoneButton)!!
        done.performClick()
        VideoFlowLauncher.idleUntil(1000) { viewModel.editorStateLive.value is PreviewState }
        assertEquals(listOf(1000L to 3000L), viewModel.currentRanges().map { it.playFromMs to it.playToMs })
        done.performClick()
        VideoFlowLauncher.idleUntil(1000) { false }

        val session = viewModel.sessionEditor as EditSession
        val saved = session.sessionStore.deserializeTrimmerSession(session.sessionFile)!!.sources
            .map { it as SerializableVideoSource }
        assertEquals(listOf(Triple(clip, 1000L, 3000L)), saved.map { Triple(it.sourceUri, it.fromPositionMs, it.toPositionMs) })
    }

    @Test(timeout = 120_000)
    fun splitsAtThePlayheadOnlyWhereBothPartsAreLongEnoughAndNeverDeletesTheLastClip() {
        val fragment = openTrimmer(Uri.fromFile(VideoFlowLauncher.makeVideo("split.mp4", 4)))
        val viewModel = fragment.viewModel
        val actions = fragment.requireView().findViewById<RecyclerView>(R.id.trimmerTimelineActionButtonsRecyclerView)!!
        val whole = viewModel.currentRanges().single()
        fun tap(action: TrimmerAction) {
            actions.clickItem(action.ordinal)
            VideoFlowLauncher.idleUntil(1000) { false }
        }

        // The player is at 0.1 s: the first part would be shorter than the trimmer's shortest clip.
        viewModel.playbackPositionState.value = 100L
        tap(TrimmerAction.SPLIT)
        assertEquals(listOf(whole.playFromMs to whole.playToMs), viewModel.currentRanges().map { it.playFromMs to it.playToMs })

        viewModel.playbackPositionState.value = 2000L
        tap(TrimmerAction.SPLIT)
        assertEquals(
            listOf(whole.playFromMs to 2000L, 2001L to whole.playToMs),
            viewModel.currentRanges().map { it.playFromMs to it.playToMs }
        )

        tap(TrimmerAction.DELETE)
        assertEquals(1, viewModel.currentRanges().size)
        tap(TrimmerAction.DELETE)
        assertEquals(1, viewModel.currentRanges().size)
    }
}
