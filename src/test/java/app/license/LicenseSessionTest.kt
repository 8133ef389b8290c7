/*
 * Checks that LicenseSession.checkValidity answers its listener once, with a valid session, on the
 * main thread. The test records each answer and drives the main looper until one arrives.
 */
package app.license

import android.os.Looper
import app.sdk.LoadErrorHandler
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidLicenceShadow::class])
class LicenseSessionTest {

    /** checkValidity asks the licence off the main thread, then the project's own coroutine tells the listener on it. */
    @Test
    fun checkValidityTellsTheListenerOnTheMainThreadThatTheSessionIsValid() {
        LoadErrorHandler.initializeSdk("token")
        // Each entry pairs the validity with whether the listener ran on the main looper.
        val answers = Collections.synchronizedList(ArrayList<Pair<Boolean, Boolean>>())

        LicenseSession.checkValidity { valid -> answers.add(valid to (Looper.myLooper() == Looper.getMainLooper())) }
        // The main looper is idled repeatedly so posted work can run, with short sleeps to let
        // background work progress. After five seconds the loop gives up and the assertion fails
        // on an empty list.
        val deadline = System.currentTimeMillis() + 5000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // A second answer, or one given off the main thread, fails this.
        assertEquals(listOf(true to true), answers)
    }
}
