package com.fenriro.sdk.ve.flow

import android.content.Intent
import android.net.Uri
import java.io.File
import android.os.Bundle
import app.camera.ui.PipConfig
import app.camera3.CameraFragment
import org.robolectric.RuntimeEnvironment
import android.view.View
import androidx.fragment.app.Fragment
import animation2.UiHelpersKt
import app.camera2.AppScreen
import app.sdk.LoadErrorHandler
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.media.CameraLaunchMode
import app.trimmer.VideoTrimmerFragment
import app.ui.IdleState
import org.koin.core.context.GlobalContext
import app.draft.Draft
import app.drafts.DraftsFragment
import app.session2.DraftManager
import app.draft.DraftStore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The video flow's hub: the route of each launch mode, results handed between routes and back, a draft opened, the licence gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class)
class VideoCreationActivityTest {

    @get:org.junit.Rule
    val timeout = testing.MainThreadTimeout(240)

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Koin and the licence session as the demo's video button sets them up, with the flow's permissions granted. */
    private fun launchFromDemo(): DemoActivity {
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        shadowOf(demo.application).grantPermissions(*UiHelpersKt.CAMERA_PERMISSIONS, *UiHelpersKt.MEDIA_PERMISSIONS)
        return demo
    }

    private fun start(intent: Intent): VideoCreationActivity {
        val activity = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        return activity
    }

    private fun VideoCreationActivity.shown(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * An edit (the trimmer route, Done) stays as a draft when the next import starts: its session as it was, listed
     * with a preview and its length; opening it from the drafts screen keeps the edit that was current.
     */
    @Test
    @Config(shadows = [ValidLicenceShadow::class])
    fun aDraftSavedByDraftManagerIsListedByTheDraftsScreenAndOpens() {
        // The previews are made by ffmpeg (stubs/bin).
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        val first = VideoFlowLauncher.open(AppScreen.TRIMMER, arrayOf(Uri.fromFile(VideoFlowLauncher.makeVideo("first.mp4", 2))))
        val trimmer = first.shown("VideoTrimmerFragment") as VideoTrimmerFragment
        VideoFlowLauncher.idleUntil(5000) { trimmer.viewModel.currentRanges().isNotEmpty() }
        val length = trimmer.viewModel.totalDurationMs()
        trimmer.requireView().findViewById<View>(R.id.trimmerActionDoneButton)!!.performClick()
        val saved = (GlobalContext.get().get<DraftStore>() as DraftManager).observeCurrentDraft().value as Draft
        val session = File(saved.dir, "session/movies/session.txt")
        assertTrue(VideoFlowLauncher.idleUntil(5000) { session.readText().contains("editor") })

        // The next import starts a new draft.
        VideoFlowLauncher.open(AppScreen.TRIMMER, arrayOf(Uri.fromFile(VideoFlowLauncher.makeVideo("second.mp4", 1))))
        val manager = GlobalContext.get().get<DraftStore>() as DraftManager
        val latest = manager.observeCurrentDraft().value as Draft
        assertFalse(latest.hasSameCreationTime(saved))
        assertTrue("kept its clip", session.readText().contains("first.mp4"))
        fun listed() = (manager.draftsFlow.value as List<Draft>).single { it.hasSameCreationTime(saved) }
        VideoFlowLauncher.idleUntil(30_000) { listed().durationMs > 0 }
        assertEquals(length, listed().durationMs)
        assertTrue(File(listed().preview.uri.path!!).length() > 0)

        // The next flow reads the saved drafts afresh.
        val demo = launchFromDemo()
        val activity = start(VideoCreationActivity.createIntent(demo, null, null, emptyArray(), null, AppScreen.DRAFTS, null, null))
        val drafts = activity.shown("DraftsFragment") as DraftsFragment
        val recycler = drafts.getBinding().draftsRecyclerView
        val item = recycler.findViewHolderForItemId(saved.creationTimestampMs)
        assertNotNull("listed", item)
        // Opening makes an editable copy of the draft the current one, then the flow restores its session.
        item!!.itemView.findViewById<View>(R.id.draftItemThumbnailImage)!!.performClick()
        // The restore takes the parent's editor effects on its own thread (it switches to the parent and back).
        val opened = GlobalContext.get().get<DraftStore>() as DraftManager
        assertTrue("opened", VideoFlowLauncher.idleUntil(5000) { (opened.observeCurrentDraft().value as Draft).parent?.hasSameCreationTime(saved) == true })
        // The edit that was current is kept among the drafts.
        assertTrue("kept", (opened.draftsFlow.value as List<Draft>).any { it.hasSameCreationTime(latest) })
    }

    /**
     * Each launch mode that the Companion's intents offer, started as the demo starts the flow (Koin started by
     * DemoActivity.launch, its launch bundle), reaches the fragment that its route names.
     */
    @Test
    @Config(shadows = [ValidLicenceShadow::class])
    fun eachLaunchModeOfTheCompanionReachesTheFragmentOfItsRoute() {
        val clip = Uri.fromFile(VideoFlowLauncher.makeVideo("walk.mp4", 3))
        val app = RuntimeEnvironment.getApplication()
        val routes: List<Triple<AppScreen, (Bundle) -> Intent, String>> = listOf(
            Triple(AppScreen.CAMERA, { b -> VideoCreationActivity.createCameraIntent(app, null, b) }, "CameraFragment"),
            Triple(AppScreen.PIP, { b -> VideoCreationActivity.createCameraIntent(app, PipConfig(false, clip), b) }, "CameraFragment"),
            Triple(AppScreen.TRIMMER, { b -> VideoCreationActivity.createIntent(app, null, null, arrayOf(clip), null, AppScreen.TRIMMER, null, b) }, "VideoTrimmerFragment"),
            Triple(AppScreen.GALLERY, { b -> VideoCreationActivity.createIntent(app, null, null, emptyArray(), null, AppScreen.GALLERY, null, b) }, "GalleryContainer"),
            Triple(AppScreen.DRAFTS, { b -> VideoCreationActivity.createIntent(app, null, null, emptyArray(), null, AppScreen.DRAFTS, null, b) }, "DraftsFragment"),
            Triple(AppScreen.EDITOR, { b -> VideoCreationActivity.createIntent(app, null, null, arrayOf(clip), null, AppScreen.EDITOR, null, b) }, "EditorFragment")
        )
        val reached = routes.map { (screen, intentFor, tag) ->
            VideoFlowLauncher.grantMediaPermissions()
            VideoFlowLauncher.goOnline()
            VideoFlowLauncher.addAvcDecoder()
            val intent = intentFor(VideoFlowLauncher.launchDemo())
            runCatching {
                val controller = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup()
                val activity = controller.get()
                VideoFlowLauncher.idleUntil(5000) { activity.shown(tag) != null }
                val fragment = activity.shown(tag)
                val pip = (fragment as? CameraFragment)?.viewModel?.isPipMode()
                controller.pause().stop().destroy()
                "$screen ${activity.mode} ${fragment?.javaClass?.simpleName} pip=$pip"
            }.getOrElse { "$screen: $it" }
        }
        assertEquals(listOf(
            "CAMERA CAMERA CameraFragment pip=false",
            "PIP PIP CameraFragment pip=true",
            "TRIMMER TRIMMER VideoTrimmerFragment pip=null",
            "GALLERY GALLERY GalleryPagerFragment pip=null",
            "DRAFTS DRAFTS DraftsFragment pip=null",
            "EDITOR EDITOR EditorFragment pip=null"
        ), reached)
    }

    /**
     * What the gallery route's gallery picks goes to the hub (its GalleryHost): the clip is imported and opens the
     * trimmer above the gallery, the flow idle again. Back from the trimmer returns to the gallery; the gallery left
     * with nothing picked leaves the flow.
     */
    @Test
    @Config(shadows = [ValidLicenceShadow::class])
    fun aGalleryPickOpensTheTrimmerAndBackReturnsThroughTheRoutes() {
        val clip = Uri.fromFile(VideoFlowLauncher.makeVideo("pick.mp4", 3))
        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        VideoFlowLauncher.idleUntil(5000) { activity.shown("GalleryContainer") != null }

        activity.onGalleryResult(CameraLaunchMode.NORMAL, listOf(clip))
        VideoFlowLauncher.idleUntil(5000) { activity.shown("VideoTrimmerFragment") != null }
        val trimmer = activity.shown("VideoTrimmerFragment") as VideoTrimmerFragment
        VideoFlowLauncher.idleUntil(5000) { trimmer.viewModel.currentRanges().isNotEmpty() }
        assertEquals(listOf(clip), trimmer.viewModel.currentRanges().map { it.sourceUri })
        assertTrue(activity.viewState is IdleState)

        activity.onBackPressed()
        VideoFlowLauncher.idleUntil(2000) { activity.shown("VideoTrimmerFragment") == null }
        assertEquals(null, activity.shown("VideoTrimmerFragment"))
        assertNotNull(activity.shown("GalleryContainer"))
        assertFalse(activity.isFinishing)

        activity.onGalleryResult(CameraLaunchMode.NORMAL, emptyList())
        VideoFlowLauncher.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExpiredLicenceShowsTheRevokedLicencePanel() {
        // The licence stand-in keeps the licence it is given but never finds it valid.
        LoadErrorHandler.initializeSdk(ValidLicenceShadow.json)
        val demo = Robolectric.buildActivity(DemoActivity::class.java).get()
        val activity = start(VideoCreationActivity.createCameraIntent(demo, null, null))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.revokedLicenseParentView)!!.visibility)
    }
}
