/*
 * Follows an export from the video flow to the sharing screen and through its buttons. The first
 * test copies a test clip into the app's external files and wraps it in ExportCompleted. The
 * flow's exit handler passes it on, which finishes the flow and starts VideoSharingActivity. The
 * test then checks that the stories, reels and other-apps buttons each send the same content URI
 * from the demo's provider with read access. It also checks that the provider serves a file of the
 * same size. The second test opens the screen with no export and expects a toast and no started
 * activity.
 */
package com.fenriro.sdk.ve.demo

import android.content.Intent
import android.net.Uri
import android.view.View
import app.export2.ExportCompleted
import app.export2.ExportedVideo
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The sharing screen for an exported video: each button sends the video to its app as a content URI. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class VideoSharingActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sharesTheExportedVideoThroughEachAppsIntent() {
        val app = RuntimeEnvironment.getApplication()
        // The parent folders are created before the copy. The provider has to resolve this
        // location for the size check at the end to pass.
        val video = File(app.getExternalFilesDir(null), "export/exported_video.mp4").apply { parentFile!!.mkdirs() }
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> video.outputStream().use { input.copyTo(it) } }
        // Only the first URI points at a real file; every other URI here is Uri.EMPTY.
        val exported = ExportedVideo(Uri.fromFile(video), 100, 60, Uri.EMPTY, Uri.EMPTY, 1000L)
        val result = ExportCompleted(listOf(exported), Uri.EMPTY, Uri.EMPTY, android.os.Bundle())
        // The flow, started from the home screen, hands its finished export to the demo's result handler, which opens
        // the sharing screen with it.
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        // The flow is built without setup(), so none of its lifecycle runs; only its exit handler
        // is exercised.
        val flow = Robolectric.buildActivity(VideoCreationActivity::class.java, shadowOf(demo).nextStartedActivity).get()
        // onExportResult has to both finish the flow and start the sharing screen. The intent it
        // starts is what carries the export on.
        flow.exitHandler.onExportResult(flow, result)
        assertTrue(flow.isFinishing)
        val intent = shadowOf(flow).nextStartedActivity
        assertEquals(VideoSharingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(VideoSharingActivity::class.java, intent).setup().get()
        // Lets work posted during the screen's setup finish before the buttons are clicked.
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.instagramStoriesBtn)!!.performClick()
        val stories = shadowOf(activity).nextStartedActivity
        assertEquals("com.instagram.share.ADD_TO_STORY", stories.action)
        val content = stories.data!!
        assertEquals("content", content.scheme)
        assertEquals("com.fenriro.sdk.ve.demo.provider", content.authority)
        // Without this grant flag the receiving app could not read the content URI.
        assertTrue(stories.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        activity.findViewById<View>(R.id.fbReelsBtn)!!.performClick()
        val reels = shadowOf(activity).nextStartedActivity
        assertEquals("com.facebook.reels.SHARE_TO_REEL", reels.action)
        // Both buttons must share the very same URI, so the file is exposed once rather than per
        // button.
        assertEquals(content, reels.data)
        assertEquals("YOUR_FACEBOOK_APP_ID", reels.getStringExtra("com.facebook.platform.extra.APPLICATION_ID"))

        activity.findViewById<View>(R.id.othersBtn)!!.performClick()
        // This button starts its chooser for a result, so the intent is read from the for-result
        // queue.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(content, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The shared file is the exported one.
        assertEquals(video.length(), app.contentResolver.openInputStream(content)!!.use { it.readBytes().size.toLong() })

        activity.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Opened without a finished export, the screen has nothing to share: a share button says so and starts nothing. */
    @Test(timeout = 60_000)
    fun withoutAnExportedVideoTheShareButtonsSayTheExportIsNotFinished() {
        val app = RuntimeEnvironment.getApplication()
        // The intent has no extras, so the screen has no export to read.
        val activity = Robolectric.buildActivity(VideoSharingActivity::class.java, Intent(app, VideoSharingActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.othersBtn)!!.performClick()
        assertEquals(app.getString(R.string.sharing_export_is_not_finished), ShadowToast.getTextOfLatestToast())
        // Both queues are checked, so the button starts nothing whether it would use a result or
        // not.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
