package editor2

import android.Manifest
import android.net.Uri
import android.os.Bundle
import androidx.core.view.allViews
import org.robolectric.RuntimeEnvironment
import app.camera2.AppScreen
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The V1 editor opened the way the program opens it: the video flow's editor route with a clip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class EditorFragmentTest {

    @get:org.junit.Rule
    val timeout = testing.MainThreadTimeout(240)

    private var stickerServer: standins.StickerServer? = null

    @After
    fun tearDown() {
        stopKoin()
        stickerServer?.close()
        System.clearProperty("fenriro.server.stickers")
    }

    /** With [demoSettings], the flow gets the settings that the demo hands it (the captions service's among them). */
    private fun openEditor(demoSettings: Boolean = false): Pair<VideoCreationActivity, EditorFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
        val clip = File(app.filesDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The host's MediaExtractor (Robolectric's) learns the clip's tracks as media3 reads them from the file.
        val extractor = com.fenriro.sdk.ve.media.NativeMediaFiles.newExtractor(clip)
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            // The clip's length (1 s, as ffprobe reads it), which the flow reads from the track's format.
            if (!format.containsKey(android.media.MediaFormat.KEY_DURATION)) format.setLong(android.media.MediaFormat.KEY_DURATION, 1_000_000L)
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, Uri.fromFile(clip), null), format, ByteArray(0))
        }
        extractor.release()
        // Its retriever (Robolectric's) is told the clip has audio, as a device's reads it from the file.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.fromFile(clip)), android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes"
        )
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        val intent = VideoCreationActivity.createIntent(
            app, null, null, arrayOf(Uri.fromFile(clip)), null, AppScreen.EDITOR, null,
            if (demoSettings) shadowOf(demo).nextStartedActivity.getBundleExtra("EXTRA_BUNDLE")!! else Bundle()
        )
        val activity = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag("EditorFragment") as EditorFragment?
        assertNotNull(fragment)
        return activity to fragment!!
    }

    @Test
    fun editorRouteOpensTheEditorWithTheClipSavedInTheSession() {
        val (activity, fragment) = openEditor()
        assertNotNull(fragment.view)
        val session = activity.viewModel.tempFileCache as session.EditSession
        assertEquals(AppScreen.EDITOR, session.entryPoint)
        assertNotNull(session.aspectSettings)
    }

    @Test
    fun theTimelinesThumbnailsComeAgainEachTimeItsStripIsResized() {
        val (_, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val strip = editor.binding.editorOverlayView.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.timelineThumbNailsView)!!
        val thumbs = editor.getViewModel().thumbsFlow
        idle.idleUntil(2_000) { false }
        // Each new width asks for the thumbnails anew, and they come.
        for (width in listOf(400, 300, 200)) {
            val before = thumbs.replayCache.firstOrNull()
            strip.layout(0, 0, width, 40)
            assertTrue("width $width", idle.idleUntil(10_000) { thumbs.replayCache.firstOrNull().let { it != null && it !== before } })
            idle.idleUntil(1_000) { false }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textWrittenInTheTextEditorBecomesATextEffectWithItsBitmap() {
        val (activity, editor) = openEditor()
        activity.openValdeVio(app.effects6.TextEffect::class, null)
        ShadowLooper.idleMainLooper()
        val textEditor = activity.supportFragmentManager.findFragmentByTag("TextBitmapEditorFragment")
            as editor.text.TextBitmapEditorFragment
        textEditor.binding.editorTextInputText.setText("Hello")
        ShadowLooper.idleMainLooper()
        textEditor.renderAndCommit()
        ShadowLooper.idleMainLooper()

        val text = editor.getViewModel().sessionEffects.value!!.filterIsInstance<app.effects6.TextEffect>().single()
        assertEquals("Hello", text.appearanceParams.text)
        val bitmap = text.bitmap!!
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertTrue("the text is drawn", pixels.any { android.graphics.Color.alpha(it) != 0 })
    }

    /** Starts the sticker server (its base URL the "stickers" setting), online. */
    private fun startStickerServer(): File {
        val folder = File("stubs/servers/stickers")
        stickerServer = standins.StickerServer(folder, 0)
        System.setProperty("fenriro.server.stickers", stickerServer!!.baseUrl())
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.goOnline()
        return folder
    }

    /** In the stickers sheet that is open: searches [query] and picks the one sticker found, once its picture came. */
    private fun pickSticker(activity: VideoCreationActivity, query: String, id: String) {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment")?.view != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment")
            as editor.stickers.EditorStickersFragment
        // The trending page lists every sticker the server holds; a search narrows it to the one titled so.
        assertTrue(idle.idleUntil(20_000) { sheet.statusProvider.value.items.count { it is editor.stickers.SuccessState } == 6 })
        sheet.binding.searchView.binding.editorSearchTextView.setText(query)
        assertTrue(idle.idleUntil(20_000) {
            sheet.statusProvider.value.items.singleOrNull().let { it is editor.stickers.SuccessState && it.sticker.id == id }
        })
        // The cell can be picked once its picture came from the server.
        val list = sheet.binding.stickersList
        assertTrue(idle.idleUntil(20_000) {
            list.findViewHolderForAdapterPosition(0)?.itemView?.getTag(com.fenriro.sdk.ve.demo.R.id.tag_editor_sticker_resource) != null
        })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aStickerFoundInTheStickersSheetIsSavedAndPutOnTheVideo() {
        val folder = startStickerServer()
        val (activity, editor) = openEditor()
        activity.openValdeVio(app.effects6.StickerEffect::class, null)
        pickSticker(activity, "red heart", "red-heart")

        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        lateinit var sticker: app.effects6.StickerEffect
        assertTrue(idle.idleUntil(20_000) {
            editor.getViewModel().sessionEffects.value.orEmpty().filterIsInstance<app.effects6.StickerEffect>()
                .singleOrNull()?.also { sticker = it } != null
        })
        assertEquals("red heart", sticker.title)
        // The sticker's picture is saved with the session: the server's GIF.
        assertTrue(File(folder, "red-heart.gif").readBytes().contentEquals(File(sticker.uri.path!!).readBytes()))
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment") == null })
    }

    @Test
    fun aStickerPutOnTheVideoFromTheStickersSheetIsInTheSessionTheEditorSaves() {
        startStickerServer()
        val (activity, editor) = openEditor()
        activity.openValdeVio(app.effects6.StickerEffect::class, null)
        pickSticker(activity, "red heart", "red-heart")
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        lateinit var sticker: app.effects6.StickerEffect
        assertTrue(idle.idleUntil(20_000) {
            editor.getViewModel().sessionEffects.value.orEmpty().filterIsInstance<app.effects6.StickerEffect>()
                .singleOrNull()?.also { sticker = it } != null
        })
        // The editor's save (as closing an effects panel makes it) writes its objects, the new sticker among them.
        editor.getViewModel().autoSave()
        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue("saved: ${session.editorEffects?.objects}", idle.idleUntil(10_000) {
            session.editorEffects?.objects.orEmpty().any { it is session.StickerObjectEffect && it.uuid == sticker.uuid }
        })
    }

    @Test
    fun aFurtherPageOfStickersComesAfterTheStickersShown() {
        startStickerServer()
        val (activity, _) = openEditor()
        activity.openValdeVio(app.effects6.StickerEffect::class, null)
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment")?.view != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment")
            as editor.stickers.EditorStickersFragment
        fun shown() = sheet.statusProvider.value.items.filterIsInstance<editor.stickers.SuccessState>().map { it.sticker.id }
        assertTrue(idle.idleUntil(20_000) { shown().size == 6 })
        val first = shown()
        // The trending page from the fourth sticker on: the server's last three.
        sheet.viewModel.value.loadStickers(3, "")
        assertTrue("shown: ${shown()}", idle.idleUntil(20_000) { shown().size == 9 })
        assertEquals(first + first.drop(3), shown())
    }

    @Test
    fun aSquareBlurAddedInTheBlurEditorIsSavedInTheSession() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        idle.idleUntil(500) { false }
        assertTrue("the clip's length is known: ${editor.getVideoRanges().ranges}",
            editor.getVideoRanges().ranges.all { it.playToMs > it.playFromMs })
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorBlurEffectsBtn.performClick()
        assertTrue(idle.idleUntil(5_000) {
            activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment")?.view != null
        })
        val blurEditor = activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment")
            as app.editor.effects.TimelineEditorFragment
        // The actions: circle, square, delete.
        val actions = blurEditor.getBinding().timelineValdeVioActionButtonsRecyclerView
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(1) != null })
        // A blur is added once the videos' length is known (their thumbnails came).
        assertTrue("video length", idle.idleUntil(20_000) { blurEditor.getViewModel().lastFrameSec > 0 })
        actions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { blurEditor.getViewModel().getBlurEffects().size == 1 })
        blurEditor.getBinding().playbackView.binding.playbackControllerDoneButton.performClick()

        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue(idle.idleUntil(10_000) { session.getBlurEffects().size == 1 })
        val blur = session.getBlurEffects().single() as session.BlurObjectEffect
        assertTrue(app.effects6.ShapeTypes.matchesRectangle(blur.type))
        // The blurred area's mask is saved with the session.
        val mask = android.graphics.BitmapFactory.decodeFile(blur.bitmapUri.path)
        assertTrue(mask != null && mask.width > 0 && mask.height > 0)
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment") == null })
        // Opened again in the session, the blur editor gets the videos' length too: its "Add circle" adds a blur.
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorBlurEffectsBtn.performClick()
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment")?.view != null })
        val again = activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment") as app.editor.effects.TimelineEditorFragment
        val againActions = again.getBinding().timelineValdeVioActionButtonsRecyclerView
        assertTrue(idle.idleUntil(5_000) { againActions.findViewHolderForAdapterPosition(0) != null })
        assertTrue("video length", idle.idleUntil(20_000) { again.getViewModel().lastFrameSec > 0 })
        againActions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("blurs: ${again.getViewModel().getBlurEffects()}", idle.idleUntil(5_000) {
            again.getViewModel().getBlurEffects().any { it.type == com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType.Circle }
        })
    }

    @Test
    fun aBlurMovedOnTheBoardStaysInTheBlurEditorAtItsNewPlace() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        idle.idleUntil(500) { false }
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorBlurEffectsBtn.performClick()
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment")?.view != null })
        val blurEditor = activity.supportFragmentManager.findFragmentByTag("TimelineEditorFragment") as app.editor.effects.TimelineEditorFragment
        val actions = blurEditor.getBinding().timelineValdeVioActionButtonsRecyclerView
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(1) != null })
        assertTrue("video length", idle.idleUntil(20_000) { blurEditor.getViewModel().lastFrameSec > 0 })
        actions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { blurEditor.getViewModel().getBlurEffects().size == 1 })
        val blur = blurEditor.getViewModel().getBlurEffects().single()
        // The board reports the blur dragged 10 px to the right, as its drag listener does.
        val moved = blur.coordinatesParams.copy(x = blur.coordinatesParams.x + 10f)
        blurEditor.getBinding().timelineValdeVioBoardView.onActionCallback!!.applyCoordinatesUpdate(blur, moved)
        assertEquals(listOf(moved), blurEditor.getViewModel().getBlurEffects().map { it.coordinatesParams })
    }

    @Test
    fun theBlurEditorOpenedAgainOnItsBlurClosesWithoutAskingWhenNothingChanged() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val fragments = activity.supportFragmentManager
        idle.idleUntil(500) { false }
        val blurButton = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorBlurEffectsBtn
        blurButton.performClick()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("TimelineEditorFragment")?.view != null })
        val blurEditor = fragments.findFragmentByTag("TimelineEditorFragment") as app.editor.effects.TimelineEditorFragment
        val actions = blurEditor.getBinding().timelineValdeVioActionButtonsRecyclerView
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(1) != null })
        assertTrue("video length", idle.idleUntil(20_000) { blurEditor.getViewModel().lastFrameSec > 0 })
        actions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { blurEditor.getViewModel().getBlurEffects().size == 1 })
        blurEditor.getBinding().playbackView.binding.playbackControllerDoneButton.performClick()
        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue(idle.idleUntil(10_000) { session.getBlurEffects().size == 1 && fragments.findFragmentByTag("TimelineEditorFragment") == null })
        // Opened again on its saved blur and left with Back, nothing changed: it closes without the reset alert.
        blurButton.performClick()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("TimelineEditorFragment")?.view != null })
        val again = fragments.findFragmentByTag("TimelineEditorFragment") as app.editor.effects.TimelineEditorFragment
        assertTrue(idle.idleUntil(20_000) { again.getViewModel().getBlurEffects().size == 1 && again.getViewModel().originalEffects.size == 1 })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("shown: ${again.childFragmentManager.fragments}", idle.idleUntil(5_000) { fragments.findFragmentByTag("TimelineEditorFragment") == null })
    }

    @Test
    // The timeline shows the sticker's GIF, which only native graphics decode under Robolectric.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aStickerAddedInTheObjectEditorIsAmongItsEffects() {
        startStickerServer()
        val (activity, editor) = openEditor()
        addStickerInTheObjectEditor(activity, editor)
        // Opened again in the session, it gets the video's length too: Back on the sheet it opens, then its Add opens that sheet.
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val fragments = activity.supportFragmentManager
        val objectEditor = openObjectEditor(activity, editor.binding.editorOverlayView.binding.editorActionsView.binding.editorStickersBtn)
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("EditorStickersFragment")?.view != null })
        (fragments.findFragmentByTag("EditorStickersFragment") as androidx.fragment.app.DialogFragment).requireDialog().onBackPressed()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("EditorStickersFragment") == null })
        val actions = objectEditor.binding.timelineValdeVioActionButtonsRecyclerView
        val add = (actions.adapter as app.editor.ActionsAdapter).visibleItems
            .indexOfFirst { (it as app.editor7.TimelineValdeVioActionButton).action is objecteditor.AddStickerAction }
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(add) != null })
        assertTrue("video length", idle.idleUntil(20_000) { objectEditor.viewModel.lastFrameSec > 0 })
        actions.findViewHolderForAdapterPosition(add)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("EditorStickersFragment")?.view != null })
    }

    @Test
    // The timeline shows the sticker's GIF, which only native graphics decode under Robolectric.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theObjectEditorOpensItsStickersSheetOnceAlsoWhenItsViewIsMadeAgain() {
        startStickerServer()
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val fragments = activity.supportFragmentManager
        // The object editor of the Stickers button opens the stickers sheet itself; a sticker is picked there.
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorStickersBtn.performClick()
        pickSticker(activity, "red heart", "red-heart")
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("EditorStickersFragment") == null })
        // Its view made again (as after a configuration change), it opens no second sheet.
        val objectEditor = fragments.findFragmentByTag("ObjEffEditorFragment")!!
        fragments.beginTransaction().detach(objectEditor).commitNow()
        fragments.beginTransaction().attach(objectEditor).commitNow()
        idle.idleUntil(1_000) { false }
        assertEquals(null, fragments.findFragmentByTag("EditorStickersFragment"))
    }

    @Test
    // The timeline shows the sticker's GIF, which only native graphics decode under Robolectric.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aStickerDeletedInTheObjectEditorOpenedAgainLeavesTheSessionAndTheEditor() {
        startStickerServer()
        val (activity, editor) = openEditor()
        val sticker = addStickerInTheObjectEditor(activity, editor)
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        // Opened again, the object editor holds the sticker; picked on its timeline row and deleted.
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorStickersBtn.performClick()
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment")?.view != null })
        val objectEditor = activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment") as valdevio.TimelineEditorFragment
        val model = objectEditor.viewModel
        assertTrue(idle.idleUntil(10_000) { model.getObjectEffectInMemoryAll().any { it.uuid == sticker.uuid } })
        // As a tap on the effect's row does (CaptionSelectAction).
        model.updateEffectSelection(model.getObjectEffectInMemoryAll().single { it.uuid == sticker.uuid })
        val actions = objectEditor.binding.timelineValdeVioActionButtonsRecyclerView
        val adapter = actions.adapter as app.editor.ActionsAdapter
        assertTrue(idle.idleUntil(5_000) {
            adapter.visibleItems.any { (it as app.editor7.TimelineValdeVioActionButton).action is objecteditor.DeleteAction }
        })
        val delete = adapter.visibleItems.indexOfFirst { (it as app.editor7.TimelineValdeVioActionButton).action is objecteditor.DeleteAction }
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(delete) != null })
        actions.findViewHolderForAdapterPosition(delete)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { model.getObjectEffectInMemoryAll().none { it.uuid == sticker.uuid } })
        objectEditor.binding.playbackView.binding.playbackControllerDoneButton.performClick()

        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue("saved: ${session.typedEffects}", idle.idleUntil(10_000) { session.typedEffects.none { it is session.StickerObjectEffect } })
        assertTrue("shown: ${editor.getViewModel().sessionEffects.value}", idle.idleUntil(10_000) {
            editor.getViewModel().sessionEffects.value.orEmpty().none { it is app.effects6.StickerEffect }
        })
    }

    /** Adds the sticker "red heart" in the object editor and leaves it with Done; gives the sticker. */
    private fun addStickerInTheObjectEditor(activity: VideoCreationActivity, editor: EditorFragment): app.effects6.StickerEffect {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        editor.binding.editorOverlayView.binding.editorActionsView.binding.editorStickersBtn.performClick()
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment")?.view != null })
        val objectEditor = activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment") as valdevio.TimelineEditorFragment
        // The object editor opens the stickers sheet itself (its Add action lies under that sheet).
        assertTrue("video length", idle.idleUntil(20_000) { objectEditor.viewModel.canAddEffect() })
        pickSticker(activity, "red heart", "red-heart")
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("EditorStickersFragment") == null })

        assertTrue(idle.idleUntil(20_000) {
            objectEditor.viewModel.getObjectEffectInMemoryAll().filterIsInstance<app.effects6.StickerEffect>().size == 1
        })
        val sticker = objectEditor.viewModel.getObjectEffectInMemoryAll().filterIsInstance<app.effects6.StickerEffect>().single()
        assertEquals("red heart", sticker.title)
        assertTrue(sticker.effectDurationMs > 0)
        // Done: the object editor's effects are the session's, and the editor shows them.
        objectEditor.binding.playbackView.binding.playbackControllerDoneButton.performClick()
        assertTrue(idle.idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment") == null })
        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue("saved: ${session.typedEffects}", idle.idleUntil(10_000) { session.typedEffects.any { it is session.StickerObjectEffect } })
        assertTrue("shown: ${editor.getViewModel().sessionEffects.value}", idle.idleUntil(10_000) {
            editor.getViewModel().sessionEffects.value.orEmpty().any { it is app.effects6.StickerEffect && it.uuid == sticker.uuid }
        })
        return sticker
    }

    /** The object editor of the editor's [button] (texts, captions or stickers), once open. */
    private fun openObjectEditor(activity: VideoCreationActivity, button: android.view.View): valdevio.TimelineEditorFragment {
        button.performClick()
        assertTrue(com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(5_000) {
            activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment")?.view != null
        })
        return activity.supportFragmentManager.findFragmentByTag("ObjEffEditorFragment") as valdevio.TimelineEditorFragment
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTextTypedInTheObjectEditorIsAmongItsEffectsAtThePlayheadAndKeptAfterItsDone() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val fragments = activity.supportFragmentManager
        val objectEditor = openObjectEditor(activity, editor.binding.editorOverlayView.binding.editorActionsView.binding.editorTextBtn)
        val actions = objectEditor.binding.timelineValdeVioActionButtonsRecyclerView
        val add = (actions.adapter as app.editor.ActionsAdapter).visibleItems
            .indexOfFirst { (it as app.editor7.TimelineValdeVioActionButton).action is objecteditor.AddTextAction }
        assertTrue(idle.idleUntil(5_000) { actions.findViewHolderForAdapterPosition(add) != null })
        assertTrue("video length", idle.idleUntil(20_000) { objectEditor.viewModel.canAddEffect() })
        actions.findViewHolderForAdapterPosition(add)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("TextBitmapEditorFragment")?.view != null })
        val textEditor = fragments.findFragmentByTag("TextBitmapEditorFragment") as editor.text.TextBitmapEditorFragment
        textEditor.binding.editorTextInputText.setText("Ola Mundo")
        ShadowLooper.idleMainLooper()
        textEditor.binding.textActions.binding.editorTextDoneBtn.performClick()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("TextBitmapEditorFragment") == null })

        // The text is the object editor's, from its playhead; after its Done, the session's and the editor's.
        val text = objectEditor.viewModel.getObjectEffectInMemoryAll().filterIsInstance<app.effects6.TextEffect>().single()
        assertEquals("Ola Mundo", text.appearanceParams.text)
        assertEquals((objectEditor.viewModel.currentTimelineTime.value ?: 0).toLong(), text.startOnTimelineMs)
        assertTrue(text.effectDurationMs > 0)
        // Tapped on the timeline, the text is selected: its Edit opens the text editor with it (Back closes that).
        lateinit var row: android.view.View
        assertTrue(idle.idleUntil(5_000) {
            objectEditor.requireView().allViews.firstOrNull { (it.getTag(com.fenriro.sdk.ve.demo.R.id.tag_timed_effect) as? app.effects6.TextEffect)?.uuid == text.uuid && !it.isLayoutRequested }?.also { row = it } != null
        })
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, at[0] + row.width / 4f, at[1] + row.height / 2f, 0))
        }
        idle.idleUntil(5_000) { (objectEditor.viewModel.selectedEffectLiveData.value as? app.effects6.TextEffect)?.uuid == text.uuid }
        val adapter = actions.adapter as app.editor.ActionsAdapter
        val edit = adapter.visibleItems.indexOfFirst { (it as app.editor7.TimelineValdeVioActionButton).action is objecteditor.EditAction }
        // The actions take taps 300 ms apart.
        assertTrue(idle.idleUntil(5_000) { adapter.isClickEnabled && actions.findViewHolderForAdapterPosition(edit) != null })
        actions.findViewHolderForAdapterPosition(edit)!!.itemView.performClick()
        assertTrue(idle.idleUntil(5_000) { (fragments.findFragmentByTag("TextBitmapEditorFragment") as? editor.text.TextBitmapEditorFragment)?.editedItem?.uuid == text.uuid })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idle.idleUntil(5_000) { fragments.findFragmentByTag("TextBitmapEditorFragment") == null })
        objectEditor.binding.playbackView.binding.playbackControllerDoneButton.performClick()
        assertTrue(idle.idleUntil(10_000) { fragments.findFragmentByTag("ObjEffEditorFragment") == null })
        val session = activity.viewModel.tempFileCache as session.EditSession
        assertTrue("saved: ${session.typedEffects}", idle.idleUntil(10_000) { session.typedEffects.any { it is session.TextObjectEffect } })
        assertTrue("shown: ${editor.getViewModel().sessionEffects.value}", idle.idleUntil(10_000) {
            editor.getViewModel().sessionEffects.value.orEmpty().any { it is app.effects6.TextEffect && it.uuid == text.uuid }
        })
    }

    @Test
    fun captionsAreMadeWhenTheObjectEditorsSheetOpensAndAreEditedAndKept() {
        val server = standins.CaptionsServer(File("stubs/servers/captions"), java.nio.file.Files.createTempDirectory("uploads").toFile(), 0, 0)
        try {
            // FFmpegRunner starts the FFmpeg executable of the app's native library folder (its stand-in: stubs/bin).
            RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.goOnline()
            val (activity, editor) = openEditor(demoSettings = true)
            val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
            val objectEditor = openObjectEditor(activity, editor.binding.editorOverlayView.binding.editorActionsView.binding.editorCaptionsBtn)
            val model = objectEditor.viewModel
            assertTrue(idle.idleUntil(10_000) { objectEditor.childFragmentManager.findFragmentByTag("CaptionsBottomSheet")?.view != null })
            val sheet = objectEditor.childFragmentManager.findFragmentByTag("CaptionsBottomSheet") as app.captions.CaptionsBottomSheet
            fun captions() = model.getObjectEffectInMemoryAll().filterIsInstance<app.effects6.TextEffect>().filter { it.isCaption }
            assertTrue("made: ${model.lastCaptionsStatus}", idle.idleUntil(40_000) { captions().isNotEmpty() })

            // A caption's text edited in the editing sheet (its caption has no original text).
            sheet.binding.editButton.performClick()
            assertTrue(idle.idleUntil(5_000) { sheet.childFragmentManager.findFragmentByTag("CaptionsEditingBottomSheet")?.view != null })
            val editing = sheet.childFragmentManager.findFragmentByTag("CaptionsEditingBottomSheet")!!
            val list = editing.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.fenriro.sdk.ve.demo.R.id.listOfCaptions)!!
            assertTrue(idle.idleUntil(5_000) { (list.adapter?.itemCount ?: 0) > 0 })
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<android.widget.EditText>(com.fenriro.sdk.ve.demo.R.id.captionsSegment)!!.setText("ola mundo")
            editing.requireView().findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.saveChanges)!!.performClick()
            assertTrue(idle.idleUntil(5_000) { captions().any { it.appearanceParams.text == "ola mundo" } })

            // Done in the sheet, then in the object editor: the captions are the session's and the editor's.
            sheet.binding.doneButton.performClick()
            ShadowLooper.idleMainLooper()
            objectEditor.binding.playbackView.binding.playbackControllerDoneButton.performClick()
            val session = activity.viewModel.tempFileCache as session.EditSession
            assertTrue("saved: ${session.typedEffects}", idle.idleUntil(10_000) { session.typedEffects.any { it is session.TextObjectEffect } })
            assertTrue("shown: ${editor.getViewModel().sessionEffects.value}", idle.idleUntil(10_000) {
                editor.getViewModel().sessionEffects.value.orEmpty().any { it is app.effects6.TextEffect && it.appearanceParams.text == "ola mundo" }
            })
        } finally {
            server.close()
        }
    }

    /** The flow's trimmer route with a two-second clip, its ranges loaded. */
    private fun openTrimmer(): Pair<VideoCreationActivity, app.trimmer.VideoTrimmerFragment> {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val activity = idle.open(AppScreen.TRIMMER, arrayOf(Uri.fromFile(idle.makeVideo("walk.mp4", 2))))
        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as app.trimmer.VideoTrimmerFragment
        assertTrue(idle.idleUntil(5_000) { trimmer.viewModel.currentRanges().isNotEmpty() })
        return activity to trimmer
    }

    /** The trimmer's Done: gives the editor that it opens. */
    private fun editorFromTrimmer(activity: VideoCreationActivity, trimmer: app.trimmer.VideoTrimmerFragment): EditorFragment {
        trimmer.requireView().findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.trimmerActionDoneButton)!!.performClick()
        assertTrue("editor: ${activity.supportFragmentManager.fragments}", com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(10_000) {
            activity.supportFragmentManager.findFragmentByTag("EditorFragment")?.view != null
        })
        return activity.supportFragmentManager.findFragmentByTag("EditorFragment") as EditorFragment
    }

    @Test
    // The timeline shows the sticker's GIF, which only native graphics decode under Robolectric.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anEditIsKeptWhenTheEditorIsClosedAndOpenedAgain() {
        startStickerServer()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        // The trimmer's Done opens the editor (the flow's way back to it after the editor is left).
        val (activity, trimmer) = openTrimmer()
        fun openFromTrimmer(): EditorFragment = editorFromTrimmer(activity, trimmer)
        val editor = openFromTrimmer()
        val sticker = addStickerInTheObjectEditor(activity, editor)
        // Back with changes: the editor asks first; yes saves the session and leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idle.idleUntil(5_000) { editor.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")?.view != null })
        editor.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")!!.requireView()
            .findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.alertPositiveButton)!!.performClick()
        assertTrue("left", idle.idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("EditorFragment") == null })
        assertTrue(idle.idleUntil(10_000) { trimmer.view != null && trimmer.isResumed })
        // What the editor saved on leaving (its own save after the object editor's) still holds the sticker.
        val saved = (activity.viewModel.tempFileCache as session.EditSession).editorEffects!!
        assertTrue(saved.objects.any { it is session.StickerObjectEffect && it.uuid == sticker.uuid })

        // Opened again: the editor shows the sticker.
        val again = openFromTrimmer()
        assertTrue("shown: ${again.getViewModel().sessionEffects.value}", idle.idleUntil(20_000) {
            again.getViewModel().sessionEffects.value.orEmpty().any { it is app.effects6.StickerEffect && it.uuid == sticker.uuid }
        })
    }

    @Test
    // The timeline shows the sticker's GIF, which only native graphics decode under Robolectric.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aDraftWithAnEditOpenedFromTheDraftsRouteOpensTheEditorWithTheEdit() {
        startStickerServer()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        // Clips picked for the flow go through the trimmer, whose Done opens the editor.
        val (activity, trimmer) = openTrimmer()
        val sticker = addStickerInTheObjectEditor(activity, editorFromTrimmer(activity, trimmer))
        val manager = org.koin.core.context.GlobalContext.get().get<app.draft.DraftStore>() as app.session2.DraftManager
        val edited = manager.observeCurrentDraft().value as app.draft.Draft
        // A new draft is started; the edited one stays in the saved list.
        Thread.sleep(5)
        manager.switchDraft(manager.addNewDraft())

        // The drafts route of the next flow: the draft picked in the list.
        val drafts = idle.open(AppScreen.DRAFTS)
        val list = (drafts.supportFragmentManager.findFragmentByTag("DraftsFragment") as app.drafts.DraftsFragment).getBinding().draftsRecyclerView
        assertTrue(idle.idleUntil(5_000) { list.findViewHolderForItemId(edited.creationTimestampMs) != null })
        list.findViewHolderForItemId(edited.creationTimestampMs)!!.itemView
            .findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.draftItemThumbnailImage)!!.performClick()
        assertTrue("editor: ${drafts.supportFragmentManager.fragments}", idle.idleUntil(20_000) {
            drafts.supportFragmentManager.findFragmentByTag("EditorFragment")?.view != null
        })
        val again = drafts.supportFragmentManager.findFragmentByTag("EditorFragment") as EditorFragment
        assertTrue("shown: ${again.getViewModel().sessionEffects.value}", idle.idleUntil(20_000) {
            again.getViewModel().sessionEffects.value.orEmpty().any { it is app.effects6.StickerEffect && it.uuid == sticker.uuid }
        })
    }

    @Test
    fun interactionsAreOfferedOnlyAsTheConfigAllowsAndTheirSheetWorksOnTheEditorsModel() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        idle.idleUntil(500) { false }
        val button = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorInteractionsBtn
        // The program's EditorConfig allows no interaction kind: the button is hidden.
        assertEquals(android.view.View.GONE, button.visibility)
        button.performClick()
        assertTrue(idle.idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("EditorInteractionsFragment")?.view != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditorInteractionsFragment")!!
        val list = sheet.requireView().findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.editorInteractionsRecyclerView)
        assertEquals("no kind is offered", android.view.View.GONE, list!!.visibility)
        // The sheet took the editor's view model: none was made for the activity.
        assertTrue(activity.viewModelStore.keys().none { it.contains("EditorViewModel") })
    }

    /** The player's handlers put back on the effects (restorePlayerState) still hear of music changes: a cleared music list clears the track's label. */
    @Test
    fun musicChangesReachTheEditorAfterItsPlayerHandlersArePutBack() {
        val (_, editor) = openEditor()
        val model = editor.getViewModel()
        val effects = model.effectsController
        effects.restorePlayerState(listOf(model.videoEffectsCallback, model.musicEffectsCallback))
        model.volumeLive.value = "Song - Artist"
        effects.setMusicEffects(emptyList<Any>())
        ShadowLooper.idleMainLooper()
        assertEquals(null, model.volumeLive.value)
    }

    @Test
    fun theVideosVolumeSetInTheVolumePanelBecomesTheEditorsVideoVolume() {
        val (_, editor) = openEditor()
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(500) { false }
        val overlay = editor.binding.editorOverlayView
        // The mixer of the editor's actions opens the volumes panel.
        overlay.binding.editorActionsView.binding.editorMusicMixerBtn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("the volume panel", 110, overlay.viewState)
        overlay.binding.recordedVideoVolumeSeekBar.progress = 40
        assertEquals(0.4f, editor.getViewModel().effectsController.trimStart, 0.001f)
        // Applied, the mixer goes back to the main actions, and the volume is saved with the session.
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(500) { false }
        overlay.binding.editorAutoCutVolumeApplyBtn.performClick()
        assertEquals(100, overlay.viewState)
        val session = editor.getViewModel().getProjectProvider() as session.EditSession
        assertTrue("saved: ${session.editorEffects?.videoVolume}, ${editor.getViewModel().effectsController.trimStart}",
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(10_000) { session.editorEffects?.videoVolume == 0.4f })
        // Opened again and closed, it goes back there too.
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(500) { false }
        overlay.binding.editorActionsView.binding.editorMusicMixerBtn.performClick()
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(500) { false }
        overlay.binding.editorAutoCutVolumeCloseBtn.performClick()
        assertEquals(100, overlay.viewState)
    }

    @Test
    fun nextOpensTheCoverScreenWithTheEditorsClipForTheExportOnceThereIsSpace() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        idle.idleUntil(500) { false }
        val sessionDir = (activity.viewModel.tempFileCache as session.EditSession).sessionDirectory
        val next = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorNextButton
        // No free space: the editor says so and stays.
        org.robolectric.shadows.ShadowStatFs.registerStats(sessionDir, 100, 0, 0)
        next.performClick()
        assertTrue(idle.idleUntil(2_000) {
            activity.window.decorView.allViews.any { it is android.widget.TextView && it.text.toString() == "No space left" }
        })
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ExtendedCoverFragment"))
        // With space: the cover screen opens, and the export it starts takes the editor's clip.
        org.robolectric.shadows.ShadowStatFs.registerStats(sessionDir, 1 shl 20, 1 shl 20, 1 shl 20)
        idle.idleUntil(500) { false }
        next.performClick()
        assertTrue(idle.idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("ExtendedCoverFragment")?.view != null })
        assertEquals(editor.getVideoRanges().ranges.map { it.sourceUri }, activity.viewModel.exportManager.state!!.videoRanges.ranges.map { it.sourceUri })
    }

    /**
     * Opens the editor with the zalvaza provider's catalogue (stand-in server) as the app's music picker, runs [block],
     * then closes the server and gives the licence back.
     */
    private fun withTheZalvazaMusicPicker(block: (EditorFragment) -> Unit) {
        val licence = ValidLicenceShadow.json
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        val server = standins.music.ZalvazaServer()
        try {
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.goOnline()
            val (_, editor) = openEditor()
            // The app's music picker: the songs of the provider's catalogue.
            org.koin.core.context.GlobalContext.get().loadModules(listOf(org.koin.dsl.module {
                single<app.musicprovider.BrowserWrapper>(org.koin.core.qualifier.named("musicTrackProvider")) { app.audio2.VideoBrowserLauncher() } bind
                    app.effects.ui.ScreenHandler::class
            }), allowOverride = true)
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(500) { false }
            block(editor)
        } finally {
            server.close()
            ValidLicenceShadow.json = licence
        }
    }

    /** In the music picker that the editor opened, plays "Paper Boats" and adds it to the project. */
    private fun addPaperBoatsInThePicker(editor: EditorFragment) {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        assertTrue(idle.idleUntil(10_000) { editor.childFragmentManager.findFragmentByTag("ABV2") != null })
        val sheet = editor.childFragmentManager.findFragmentByTag("ABV2") as app.garnerex.GarneRexBottomSheet
        val picker = sheet.viewModel
        assertTrue(idle.idleUntil(20_000) { picker.getMainPageTracks().isNotEmpty() })
        val song = picker.getMainPageTracks().first { it.source.title == "Paper Boats" }.source
        knowDownload(song.id, 9500L)
        picker.playerListener.onPlayTrackPlaying(song, sheet.requireContext())
        assertTrue(idle.idleUntil(20_000) { picker.getMainPageTracks().any { it.source.id == song.id && it.isPlaying } })
        picker.playerListener.onAddTrackToProject(song, sheet.requireContext())
    }

    @Test
    fun aTrackPickedFromTheMusicButtonBecomesTheVideosMusic() = withTheZalvazaMusicPicker { editor ->
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val musicButton = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorMusicBtn
        // Closed without a choice: the editor stays, without music.
        musicButton.performClick()
        assertTrue(idle.idleUntil(10_000) { editor.childFragmentManager.findFragmentByTag("ABV2")?.isResumed == true })
        (editor.childFragmentManager.findFragmentByTag("ABV2") as app.garnerex.GarneRexBottomSheet).dismiss()
        assertTrue(idle.idleUntil(5_000) { editor.childFragmentManager.findFragmentByTag("ABV2") == null })
        assertTrue(editor.isResumed && editor.getViewModel().getMusicEffects().isEmpty())
        musicButton.performClick()
        addPaperBoatsInThePicker(editor)

        assertTrue("music: ${editor.getViewModel().getMusicEffects()}", idle.idleUntil(20_000) {
            editor.getViewModel().getMusicEffects().isNotEmpty()
        })
        val music = editor.getViewModel().getMusicEffects().single() as com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
        assertEquals("Paper Boats", music.sourceTitle)
        // The whole song (no cut asked for: from 0 to 9.5 s), from its start.
        assertEquals(listOf(0L, 9500L, 0L), listOf(music.startOnSourceMs, music.effectDurationMs, music.startOnTimelineMs))
    }

    /** Opens the effects panel of [button] and holds its first offered effect until it is applied; gives that effect. */
    private fun applyFromPanel(editor: EditorFragment, button: android.view.View, typeId: Int): com.fenriro.sdk.core.effects.Effect {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val overlay = editor.binding.editorOverlayView
        button.performClick()
        assertTrue("offered: ${overlay.effectsAdapter.currentList}", idle.idleUntil(5_000) {
            overlay.effectsAdapter.currentList.isNotEmpty() &&
                overlay.effectsAdapter.currentList.all { (it as com.fenriro.sdk.core.effects.Effect).typeId == typeId }
        })
        return holdFirstInPanel(editor)
    }

    /** Holds the first effect that the open panel offers until it is applied; gives that effect. */
    private fun holdFirstInPanel(editor: EditorFragment): com.fenriro.sdk.core.effects.Effect {
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val overlay = editor.binding.editorOverlayView
        val position = 0
        // Effects are applied where video is left to play: the timeline is at its start (the player's
        // rewind on opening the panel is not reported back under the host, the clip played to its end).
        editor.getViewModel().positionLive.value = 0
        val list = overlay.binding.editorVisualAndTimeEffectsRv
        list.scrollToPosition(position)
        assertTrue(idle.idleUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null })
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        val effectView = item as? com.fenriro.sdk.veui.ui.widget.ActionableEffectView
            ?: (item as android.view.ViewGroup).getChildAt(0) as com.fenriro.sdk.veui.ui.widget.ActionableEffectView
        // A press held until its animation ends applies the effect.
        effectView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        effectView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 400L, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
        return overlay.effectsAdapter.currentList[position] as com.fenriro.sdk.core.effects.Effect
    }

    @Test
    fun aVisualEffectHeldInItsPanelIsOnTheTimeline() {
        val (_, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val viewModel = editor.getViewModel()
        assertTrue("the clip's length", idle.idleUntil(20_000) { (viewModel.durationLive.value ?: 0) > 0 })
        val actions = editor.binding.editorOverlayView.binding.editorActionsView.binding
        val visual = applyFromPanel(editor, actions.editorVisualEffectsBtn, 2001)
        // Each offered effect shows its own name and colour (the resources named after its identifier).
        val offered = editor.binding.editorOverlayView.effectsAdapter.currentList.map { it as com.fenriro.sdk.core.effects.Effect }
        assertEquals(listOf("Acid Whip", "Cathode", "Flash"), offered.take(3).map { it.title })
        assertEquals(offered.size, offered.map { it.title }.toSet().size)
        assertEquals(offered.size, offered.map { it.colorRes }.toSet().size)
        val stacks = viewModel.effectsController.effectsState
        assertEquals(visual.provider!!.provide()!!.javaClass, stacks.visualStack.single().drawable.javaClass)
        // The panel's undo takes it off again.
        editor.binding.editorOverlayView.binding.editorEffectUndoBtn.performClick()
        assertTrue(idle.idleUntil(2_000) { viewModel.effectsController.effectsState.visualStack.isEmpty() })
    }

    @Test
    fun anEffectHeldInItsPanelKeepsItsDownloadIndicator() {
        val (_, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        assertTrue("the clip's length", idle.idleUntil(20_000) { (editor.getViewModel().durationLive.value ?: 0) > 0 })
        applyFromPanel(editor, editor.binding.editorOverlayView.binding.editorActionsView.binding.editorVisualEffectsBtn, 2001)
        // Past the image's way back to its rest size.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        val item = editor.binding.editorOverlayView.binding.editorVisualAndTimeEffectsRv.findViewHolderForAdapterPosition(0)!!.itemView
        val effectView = item as? com.fenriro.sdk.veui.ui.widget.ActionableEffectView
            ?: (item as android.view.ViewGroup).getChildAt(0) as com.fenriro.sdk.veui.ui.widget.ActionableEffectView
        // The item can still show a download's progress.
        assertTrue(effectView.binding.downloadingAnimationView.parent === effectView)
    }

    @Test
    fun aTimeEffectHeldInItsPanelIsOnTheTimeline() {
        // A licence lists the time effects it offers (rapid 201, slow motion 202) among its effects.
        val licence = ValidLicenceShadow.json
        ValidLicenceShadow.json = licence.replaceFirst("\"veSdk\":{", "\"veSdk\":{\"ppEffects\":[201,202],")
        try {
            val (_, editor) = openEditor()
            val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
            val viewModel = editor.getViewModel()
            assertTrue("the clip's length", idle.idleUntil(20_000) { (viewModel.durationLive.value ?: 0) > 0 })
            val button = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorTimeEffectsBtn
            assertEquals(android.view.View.VISIBLE, button.visibility)
            val time = applyFromPanel(editor, button, 2002)
            val stacks = viewModel.effectsController.effectsState
            assertEquals(time.provider!!.provide()!!.javaClass, stacks.speedStack.single().drawable.javaClass)
            // Applied with the panel's Done, it is saved with the session (a reopened draft has it).
            editor.binding.editorOverlayView.binding.editorEffectsPlaybackView.binding.playbackControllerDoneButton.performClick()
            val session = editor.getViewModel().getProjectProvider() as session.EditSession
            assertTrue(idle.idleUntil(10_000) { session.editorEffects?.visuals?.size == 1 })
            // Restored from the session, as the editor is back from the blur and object editors, it is there once.
            kotlinx.coroutines.runBlocking { viewModel.restoreEffects(true, false) }
            assertEquals(1, stacks.speedStack.size)
        } finally {
            ValidLicenceShadow.json = licence
        }
    }

    @Test
    fun anArMaskHeldInItsPanelIsOnTheTimeline() {
        val server = standins.ArEffectsServer(File("stubs/servers/areffects"), 0)
        System.setProperty("fenriro.server.arEffectsCloudUrl", server.catalogueUrl())
        try {
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.goOnline()
            val (_, editor) = openEditor()
            val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
            // The masks the flow's effects source holds: those it prepares (as the flow's DI does, with the
            // prioritized masks); the panel loads the catalogue's.
            val koin = org.koin.core.context.GlobalContext.get()
            val source = koin.get<app.effects5.EffectsSource>()
            source.prepare(koin.get<Set<String>>(org.koin.core.qualifier.named("prioritizedMasks")))
            // Its store is rebuilt on its own thread (the bundled colour filters first); the panel opens after that.
            val store = source.observeEffects().also { it.observeForever {} }
            assertTrue("prepared", com.fenriro.sdk.ve.flow.VideoFlowLauncher.idleUntil(20_000) { ((store.value as? result.Success<*>)?.data as? List<*>).orEmpty().isNotEmpty() })
            val viewModel = editor.getViewModel()
            assertTrue("the clip's length", idle.idleUntil(20_000) { (viewModel.durationLive.value ?: 0) > 0 })
            val button = editor.binding.editorOverlayView.binding.editorActionsView.binding.editorMaskEffectsBtn
            assertEquals(android.view.View.VISIBLE, button.visibility)
            // A device with free storage for the mask's archive (Robolectric's StatFs reports none unless told).
            org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 100_000, 100_000, 100_000)
            // The panel loads the catalogue's masks as it opens.
            button.performClick()
            val offered = editor.binding.editorOverlayView.effectsAdapter
            assertTrue("offered: ${offered.currentList}", idle.idleUntil(20_000) {
                offered.currentList.any { (it as com.fenriro.sdk.core.effects.Effect).title == "Rabbit" }
            })
            // Masks alone: not the store's colour filter (Mono) nor its beauty and background effects.
            assertEquals(listOf("Rabbit", "Sunglasses"), offered.currentList.map { (it as com.fenriro.sdk.core.effects.Effect).title })
            // The catalogue's first mask is still on the server: held, it is downloaded and nothing is applied yet.
            val remote = holdFirstInPanel(editor)
            assertEquals("Rabbit", remote.title)
            assertTrue(viewModel.effectsController.effectsState.visualStack.isEmpty())
            assertTrue("downloaded: ${offered.currentList}", idle.idleUntil(20_000) {
                offered.currentList.any { (it as com.fenriro.sdk.core.effects.Effect).let { e -> e.title == "Rabbit" && e.isLocal } }
            })
            // Held again, it plays over the video from its unzipped copy.
            val mask = holdFirstInPanel(editor)
            assertEquals("Rabbit", mask.title)
            val applied = viewModel.effectsController.effectsState.visualStack.single().drawable as app.effect.MaskEffectDrawable
            assertEquals(mask.effectUri, applied.effectUri)
            assertTrue(File(applied.effectUri.path!!, "config.json").isFile)
            // Saved with the panel's Done and restored, as the editor is back from the blur and object editors, it stays.
            editor.binding.editorOverlayView.binding.editorEffectsPlaybackView.binding.playbackControllerDoneButton.performClick()
            val session = viewModel.getProjectProvider() as session.EditSession
            assertTrue(idle.idleUntil(10_000) { session.editorEffects?.visuals?.size == 1 })
            kotlinx.coroutines.runBlocking { viewModel.restoreEffects(true, false) }
            assertEquals(listOf(mask.effectUri), viewModel.effectsController.effectsState.visualStack.map { (it.drawable as app.effect.MaskEffectDrawable).effectUri })
        } finally {
            server.close()
            System.clearProperty("fenriro.server.arEffectsCloudUrl")
        }
    }

    @Test
    fun aRecommendedSoundTappedInItsPanelIsDownloadedAndBecomesTheMusic() {
        val server = standins.AutoCutThemeServer(File("stubs/servers/autocut"), 0)
        try {
            com.fenriro.sdk.ve.flow.VideoFlowLauncher.goOnline()
            val (activity, editor) = openEditor()
            val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
            // The auto cut left its themes in the session (their tracks are the recommended sounds) and its folder.
            File(RuntimeEnvironment.getApplication().filesDir, "autocut").mkdirs()
            (activity.viewModel.tempFileCache as session.EditSession).saveAutoCutThemes(
                com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes(0, listOf(
                    com.fenriro.sdk.veui.data.session.SerializableAutoCutTheme("beat", "Beat", "Tone", server.trackUrl("beat.mp3"),
                        "", "", 0L, 2000L, 2000L, emptyList(), emptyList())
                ))
            )
            val overlay = editor.binding.editorOverlayView
            overlay.binding.editorActionsView.binding.editorAutoCutBtn.performClick()
            assertEquals("the Recommended Sounds panel", 109, overlay.viewState)
            val rows = overlay.binding.autoCutMusicList
            fun tapRow() {
                assertTrue(idle.idleUntil(10_000) { rows.findViewHolderForAdapterPosition(0) != null })
                rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.clickArea)!!.performClick()
            }
            val viewModel = editor.getViewModel()
            // The server down: the download fails, no track is tried and the row is idle again.
            server.setUnavailable(true)
            tapRow()
            assertTrue(idle.idleUntil(10_000) { viewModel.recommendedSoundJob?.isCompleted == true })
            assertEquals(null, viewModel.musicEffect)
            assertTrue(idle.idleUntil(5_000) { viewModel.musicTracks.value.single().downloadingState is app.autocut3.AutoCutNoneTransform })
            // Tapped again with the server back.
            server.setUnavailable(false)
            tapRow()

            assertTrue("music: ${viewModel.musicEffect}", idle.idleUntil(20_000) { viewModel.musicEffect?.sourceTitle == "Beat" })
            // The track tried is the server's file, downloaded.
            val file = File(viewModel.musicEffect!!.sourceUri.path!!)
            assertTrue(File("stubs/servers/autocut/tracks/beat.mp3").readBytes().contentEquals(file.readBytes()))
            // Back discards the tried track and goes back to the main actions.
            overlay.binding.editorBackView.performClick()
            assertEquals(100, overlay.viewState)
        } finally {
            server.close()
        }
    }

    @Test
    fun aTrackFoundByTheRecommendedSoundsSearchJoinsTheRowsAndBecomesTheMusic() = withTheZalvazaMusicPicker { editor ->
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        val overlay = editor.binding.editorOverlayView
        overlay.binding.editorActionsView.binding.editorAutoCutBtn.performClick()
        assertEquals(109, overlay.viewState)
        // The search of the Recommended Sounds: the app's music picker.
        overlay.binding.recommendedSoundSearchBtn.performClick()
        addPaperBoatsInThePicker(editor)

        val viewModel = editor.getViewModel()
        assertTrue("rows: ${viewModel.musicTracks.value}", idle.idleUntil(20_000) {
            viewModel.musicTracks.value.any { it.autoCutTrack.trackName == "Paper Boats" }
        })
        assertTrue("music: ${viewModel.musicEffect}", idle.idleUntil(20_000) { viewModel.musicEffect?.sourceTitle == "Paper Boats" })
    }

    @Test
    fun theTrimButtonGoesBackToTheTrimmerWithTheEditorsVideos() {
        val (activity, editor) = openEditor()
        val idle = com.fenriro.sdk.ve.flow.VideoFlowLauncher
        idle.idleUntil(500) { false }
        editor.binding.editorOverlayView.binding.editorTrimBtn.performClick()
        assertTrue(idle.idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment")?.view != null })
        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as app.trimmer.VideoTrimmerFragment
        assertTrue(idle.idleUntil(5_000) { trimmer.viewModel.currentRanges().isNotEmpty() })
        assertEquals(editor.getVideoRanges().ranges.map { it.sourceUri }, trimmer.viewModel.currentRanges().map { it.sourceUri })
    }

    /** Robolectric's media readers are told the audio of the file that the download of [trackId] makes. */
    private fun knowDownload(trackId: String, durationMs: Long) {
        val dir = ((org.koin.core.context.GlobalContext.get().get<app.draft.DraftStore>() as app.session2.DraftManager)
            .createStore(null) as app.draft.SessionStorage).getAudioDir()
        val file = File(dir, "$trackId.mp3")
        val format = android.media.MediaFormat.createAudioFormat("audio/mpeg", 8000, 1)
            .apply { setLong(android.media.MediaFormat.KEY_DURATION, durationMs * 1000) }
        for (source in listOf(file.absolutePath, Uri.fromFile(file).toString())) {
            val data = DataSource.toDataSource(source)
            ShadowMediaExtractor.addTrack(data, format, ByteArray(16))
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(data, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(data, android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
        }
    }
}
