/*
 * Starts the demo app under Robolectric with the valid-licence shadow and turns on analytics in
 * the shadow's licence JSON. It then opens the camera flow through the intent the demo screen
 * starts, and checks that the first recorded "present=" event has entry_point camera. Both shadows
 * keep static state, so the event list is cleared first and tearDown restores the saved licence
 * and stops Koin for the next test.
 */
package analytics

import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.x_license_utils.LicenseEventsShadow
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The video editor's opening reaches the licence library as an analytics event when the licence collects them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class VideoEditorReporterTest {

    private val licence = ValidLicenceShadow.json

    @After
    fun tearDown() {
        stopKoin()
        ValidLicenceShadow.json = licence
    }

    @Test
    fun openingTheCameraFlowIsReportedThroughTheLicence() {
        // A literal text replace puts the flag first inside the veSdk object.
        ValidLicenceShadow.json = licence.replaceFirst("\"veSdk\":{", "\"veSdk\":{\"collectAnalytics\":true,")
        LicenseEventsShadow.events.clear()
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        val intent = shadowOf(demo).nextStartedActivity
        Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup()
        // The event comes from asynchronous work, so the loop drains the main looper every 20 ms
        // for at most 20 s; if none arrives, first below throws NoSuchElementException.
        val end = System.currentTimeMillis() + 20_000
        while (LicenseEventsShadow.events.none { it.startsWith("present=") } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val event = LicenseEventsShadow.events.first { it.startsWith("present=") }
        assertEquals("camera", JSONObject(event.removePrefix("present=")).optString("entry_point"))
    }
}
