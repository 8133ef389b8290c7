/*
 * Drives the home screen's two editor buttons with the licence accepted by ValidLicenceShadow. The
 * video button shows a bottom sheet, and its edit entry starts the video creation flow and
 * dismisses the sheet. The photo button starts PhotoCreationActivity with its config extra. The
 * test then builds the photo screen from that intent twice, each time waiting for the view model's
 * licence answer. This shows that a second opening works after the first is destroyed, and that
 * ReporterRegistry then holds only one photo reporter.
 */
package com.fenriro.sdk.ve.demo

import android.view.View
import com.fenriro.sdk.pe.PhotoCreationActivity
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import photoeditor.analytics.PhotoEditorReporter
import reporting.ReporterRegistry
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The home screen's buttons once the licence session is valid (set up by the tests' own licence shadow). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class DemoRoutesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun videoButtonOpensTheEditorSheetAndPhotoButtonStartsThePhotoEditor() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.videoEditorButton)!!.performClick()
        // The sheet is shown through a fragment transaction that commits only when the main looper
        // runs, so without this idle the tag lookup finds nothing.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("VideoEditorBottomSheet")!!
        // "Edit a video" opens the camera flow and closes the sheet.
        sheet.requireView().findViewById<View>(R.id.editVideo)!!.performClick()
        // Idling again lets the sheet's dismissal commit before the null check below.
        ShadowLooper.idleMainLooper()
        assertEquals(VideoCreationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag("VideoEditorBottomSheet"))

        activity.findViewById<View>(R.id.photoEditorButton)!!.performClick()
        // nextStartedActivity removes the intent it returns, so the second opening needs a fresh
        // click and a fresh read.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoCreationActivity::class.java.name, intent.component?.className)
        assertNotNull(intent.getParcelableExtra<android.os.Parcelable>("EXTRA_PHOTO_EDITOR_CONFIG"))

        // The photo editor opens again after it was closed (closing releases the licence session), and its events go
        // to one reporter.
        val open = { photoIntent: android.content.Intent ->
            val photo = Robolectric.buildActivity(PhotoCreationActivity::class.java, photoIntent).setup()
            val end = System.currentTimeMillis() + 10_000
            while (photo.get().viewModel.licenseValid.value == null && System.currentTimeMillis() < end) {
                // licenseValid starts as null. The loop both drains the main looper and sleeps, to
                // give any work off the main thread time to set the value. It gives up after 10 s,
                // and the assert then fails if no answer came.
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(true, photo.get().viewModel.licenseValid.value)
            photo
        }
        open(intent).destroy()
        // Moving the main looper's clock on by one second runs delayed work posted while the first
        // photo screen was destroyed, before the button is clicked again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.photoEditorButton)!!.performClick()
        open(shadowOf(activity).nextStartedActivity)
        // The filter counts only photo reporters, so one reporter added per opening would give 2
        // here and fail.
        assertEquals(1, ReporterRegistry.reporters.count { it is PhotoEditorReporter })
    }
}
