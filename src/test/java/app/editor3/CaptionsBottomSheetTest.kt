package app.editor3

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.camera2.AppScreen
import app.captions3.Ended
import app.captions3.Playback
import app.captions3.PlaybackProgress
import app.captions4.CaptionLanguage
import app.captions4.CaptionsIdle
import app.captions3.CaptionsLanguageItem
import app.captions5.TimelineManager
import app.trimmer.VideoTrimmerFragment
import org.koin.core.context.GlobalContext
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
import standins.CaptionsServer
import java.io.File
import java.nio.file.Files

/** Captions of the V2 editor (its sheet), made by the captions service (its stand-in, CaptionsServer) from the clip's speech. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class CaptionsBottomSheetTest {

    private var server: CaptionsServer? = null

    @After
    fun tearDown() {
        stopKoin()
        server?.close()
        System.clearProperty(CaptionsServer.SETTING)
    }

    private fun startServer(directory: File = File("stubs/servers/captions"), pendingMs: Long = 0) {
        server = CaptionsServer(directory, Files.createTempDirectory("uploads").toFile(), pendingMs, 0)
    }

    /**
     * The captions sheet of the V2 editor over a 5 s clip whose sound is 10 tone bursts (300 ms every 500 ms), one
     * word each for the service. The flow opens the clip (in the trimmer); the clip goes on the editor's timeline
     * (TimelineManager) as the V2 editor puts it there when it opens, and the sheet is shown as the editor's
     * captions button shows it (VideoEditorFragment.showCaptionsSheet).
     */
    private fun openCaptions(clips: Int = 1): CaptionsBottomSheet {
        // FFmpegRunner starts the FFmpeg executable of the app's native library folder (its stand-in: stubs/bin).
        org.robolectric.RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        val clip = Uri.fromFile(VideoFlowLauncher.makeVideo("speech.mp4", 5))
        val activity = VideoFlowLauncher.open(AppScreen.TRIMMER, Array(clips) { clip })
        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as VideoTrimmerFragment
        VideoFlowLauncher.idleUntil(5000) { trimmer.viewModel.currentRanges().size == clips }
        GlobalContext.get().get<TimelineManager>().updateVideos(0L, trimmer.viewModel.currentRanges(), emptyList<Any>())
        CaptionsBottomSheet().apply { arguments = bundleOf("PEEK_HEIGHT" to 600, "MAX_HEIGHT" to 1800) }
            .show(activity.supportFragmentManager, "CaptionsBottomSheet")
        VideoFlowLauncher.idleUntil { activity.supportFragmentManager.findFragmentByTag("CaptionsBottomSheet")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("CaptionsBottomSheet") as CaptionsBottomSheet
    }

    private fun CaptionsBottomSheet.captionLines() = viewModel.timeline.getCaptions().sortedBy { it.startOnTimelineMs }

    /** A caption's style colour: its background's when the background is filled, else its text's. */
    private fun app.effects6.TextEffect.colour() =
        appearanceParams.let { if (it.fillBackground) it.backgroundColor else it.textColor }

    @Test(timeout = 120_000)
    fun makesCaptionsOfTheSpeechGroupedIntoLinesAsTextEffectsOnTheTimeline() {
        startServer()
        val sheet = openCaptions()
        // The sheet stays until it is closed: it can't be dragged down or tapped away.
        val dialog = sheet.dialog as com.google.android.material.bottomsheet.BottomSheetDialog
        assertEquals(false, dialog.behavior.isDraggable)
        assertEquals(false, org.robolectric.Shadows.shadowOf(dialog).isCancelableOnTouchOutside)
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }

        val lines = sheet.captionLines()
        // The words are the service's en-US list in order; a line ends before 32 characters or 3 s.
        assertEquals(listOf("the quick brown fox jumps over", "the lazy dog while"), lines.map { it.appearanceParams.text })
        assertTrue(lines[0].startOnTimelineMs < 100)
        assertTrue(lines[1].startOnTimelineMs in 2900..3100)
        assertTrue(lines.all { it.effectDurationMs in 1000..3000 })
    }

    @Test(timeout = 120_000)
    fun editsTheTextOfALine() {
        startServer()
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }

        sheet.requireView().findViewById<View>(R.id.editButton)!!.performClick()
        val fragments = sheet.requireActivity().supportFragmentManager
        VideoFlowLauncher.idleUntil { fragments.findFragmentByTag("CaptionsV2BottomSheet")?.view != null }
        val editing = fragments.findFragmentByTag("CaptionsV2BottomSheet") as CaptionsEditingBottomSheet
        val list = editing.requireView().findViewById<RecyclerView>(R.id.listOfCaptions)!!
        VideoFlowLauncher.idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.captionsSegment)!!.setText("a brown fox")
        editing.requireView().findViewById<View>(R.id.saveChanges)!!.performClick()
        VideoFlowLauncher.idleUntil(2000) { sheet.captionLines().first().appearanceParams.text == "a brown fox" }

        assertEquals(listOf("a brown fox", "the lazy dog while"), sheet.captionLines().map { it.appearanceParams.text })
    }

    @Test(timeout = 120_000)
    fun deletesAllCaptionsOnceTheDeletionIsConfirmed() {
        startServer()
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }

        sheet.requireView().findViewById<View>(R.id.clearButton)!!.performClick()
        VideoFlowLauncher.idleUntil { sheet.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")?.view != null }
        // Asked first: nothing is deleted until the alert's positive button is pressed.
        assertEquals(2, sheet.captionLines().size)
        assertEquals("Your captions will be lost.", sheet.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")!!.requireView().findViewById<android.widget.TextView>(R.id.alertDescriptionText)!!.text.toString())
        sheet.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")!!.requireView()
            .findViewById<View>(R.id.alertPositiveButton)!!.performClick()
        VideoFlowLauncher.idleUntil(2000) { sheet.captionLines().isEmpty() }

        assertTrue(sheet.captionLines().isEmpty())
    }

    @Test(timeout = 120_000)
    fun whenTheServiceCannotBeReachedTheSheetTellsThereIsNoConnectionAndMakesNoCaptions() {
        // The setting points at a service that has just closed: nothing answers there.
        startServer()
        val address = server!!.baseUrl()
        server!!.close()
        server = null
        System.setProperty(CaptionsServer.SETTING, address)
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(10000) { sheet.viewModel.captionsSettings === CaptionsIdle.Paused }

        assertTrue(sheet.viewModel.captionsSettings === CaptionsIdle.Paused)
        // The failed upload stops the progress: the sheet stays on its no-connection views, with its retry button.
        VideoFlowLauncher.idleUntil(1500) { false }
        assertEquals(Playback.PAUSED, sheet.viewModel.currentState.value)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.tryAgainButton)!!.visibility)
        assertTrue(sheet.captionLines().isEmpty())
    }

    @Test(timeout = 120_000)
    fun appliesTheColourPickedOnTheStyleScreenToEveryCaption() {
        startServer()
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }
        val texts = sheet.captionLines().map { it.appearanceParams.text }

        // The style screen; its colour button shows the palette, and its third colour is picked.
        sheet.requireView().findViewById<View>(R.id.styleButton)!!.performClick()
        sheet.binding.textActionsView.binding.firstIcon.performClick()
        val colours = sheet.requireView().findViewById<RecyclerView>(R.id.captionsTextColorRecyclerView)!!
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        colours.layout(0, 0, 1080, 1920)
        val colour = sheet.colorAdapter.currentList[2] as Int
        assertTrue(sheet.captionLines().none { it.colour() == colour })
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Done applies the changed style to the captions on the timeline and leaves the style screen.
        sheet.requireView().findViewById<View>(R.id.doneButton)!!.performClick()
        VideoFlowLauncher.idleUntil(5000) { sheet.captionLines().all { it.colour() == colour } }

        assertTrue(sheet.captionLines().all { it.colour() == colour })
        assertEquals(texts, sheet.captionLines().map { it.appearanceParams.text })
        assertEquals(Ended.INSTANCE, sheet.viewModel.currentState.value)
    }

    @Test(timeout = 120_000)
    fun appliesThePresetStylePickedOnTheStyleScreenToEveryCaption() {
        startServer()
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }
        val texts = sheet.captionLines().map { it.appearanceParams.text }

        // The style screen's text-style button shows the style groups (BASIC, MULTICOLOR, GRADIENT) and their styles.
        sheet.requireView().findViewById<View>(R.id.styleButton)!!.performClick()
        sheet.binding.textActionsView.binding.thirdIcon.performClick()
        fun RecyclerView.laidOut() = apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val groups = sheet.binding.textStyleGroupList.laidOut()
        val gradient = sheet.textStyleGroupsAdapter.currentList.indexOfFirst { (it as app.draft.CheckableData).data == app.text2.TextStyle.GRADIENT }
        groups.findViewHolderForAdapterPosition(gradient)!!.itemView.performClick()
        VideoFlowLauncher.idleUntil { sheet.textStyleAdapter.currentList.size == 6 }
        // The gradient group's five styles, then "none".
        val styles = sheet.binding.textStyleList.laidOut()
        val style = (sheet.textStyleAdapter.currentList[1] as app.draft.CheckableData).data as app.effects.ui.BaseStyle
        assertTrue(style.id in 301L..305L)
        styles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.doneButton)!!.performClick()
        VideoFlowLauncher.idleUntil(5000) { sheet.captionLines().all { it.appearanceParams.effectId == style.id } }

        assertTrue(sheet.captionLines().all { it.appearanceParams.effectId == style.id })
        assertTrue(sheet.captionLines().all { it.appearanceParams.typefaceName == "Sans Serif" })
        assertEquals(texts, sheet.captionLines().map { it.appearanceParams.text })
    }

    @Test(timeout = 120_000)
    fun makesTheCaptionsAnewInTheLanguageChosenWithTheProgressShown() {
        // The service knows Portuguese words too, and answers each transcription a second after its upload.
        val words = Files.createTempDirectory("captions").toFile()
        File(words, "words").mkdirs()
        File("stubs/servers/captions/words/en-US.txt").copyTo(File(words, "words/en-US.txt"))
        File(words, "words/pt-BR.txt").writeText("o rato roeu a roupa do rei de roma e a rainha")
        startServer(words, 1000)
        val sheet = openCaptions()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().isNotEmpty() }
        val progress = ArrayList<Int>()
        sheet.viewModel.currentState.observeForever { if (it is PlaybackProgress) progress.add(it.progress) }

        // The language button shows the languages; Portuguese is picked, and done makes the captions anew.
        // (The rows of the language list hold a languageTV too: the sheet's own is its binding's.)
        sheet.binding.languageTV.performClick()
        val languages = sheet.requireView().findViewById<RecyclerView>(R.id.captionsLanguagesList)!!
        languages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        languages.layout(0, 0, 1080, 1920)
        val portuguese = sheet.languagesAdapter.currentList.indexOfFirst { (it as CaptionsLanguageItem).captionsLanguage == CaptionLanguage.PORTUGUESE }
        languages.findViewHolderForAdapterPosition(portuguese)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.doneButton)!!.performClick()
        VideoFlowLauncher.idleUntil(40000) { sheet.captionLines().firstOrNull()?.appearanceParams?.text?.startsWith("o rato") == true }

        assertEquals(listOf("o rato roeu a roupa do", "rei de roma e"), sheet.captionLines().map { it.appearanceParams.text })
        assertEquals(CaptionLanguage.PORTUGUESE, sheet.viewModel.languageLiveData.value)
        // The progress counted up while the service transcribed.
        assertTrue("progress: $progress", progress.any { it > 0 })
    }

    @Test(timeout = 120_000)
    fun captionsTheAudioOfEveryRangeOneAfterTheOther() {
        startServer()
        // Two ranges: their audio is joined into one file, so the second clip's words follow the first's.
        val sheet = openCaptions(2)
        VideoFlowLauncher.idleUntil(60000) { sheet.captionLines().isNotEmpty() }

        val words = sheet.captionLines().flatMap { it.appearanceParams.text.split(" ") }
        assertEquals(20, words.size)
        assertEquals(File("stubs/servers/captions/words/en-US.txt").readText().trim().split(" ").take(20), words)
        assertTrue(sheet.captionLines().last().let { it.startOnTimelineMs + it.effectDurationMs } > 9000)
    }
}
