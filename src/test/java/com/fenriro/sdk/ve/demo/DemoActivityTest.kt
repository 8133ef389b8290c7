/*
 * Robolectric tests of the demo home screen under DemoApp. When the licence is refused, the screen
 * shows a toast and gives neither editor button a click listener. Its launch starts Koin and opens
 * the video creation flow, and its player follows the screen's pause and resume. Each test builds
 * DemoActivity through setup(), which runs create, start and resume in order. The shared tearDown
 * stops the global Koin context so the next test can start it again.
 */
package com.fenriro.sdk.ve.demo

import android.view.View
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class)
class DemoActivityTest {

    @Test
    fun startsAndTellsThatTheSdkIsNotInitializedWhenTheLicenceIsRefused() {
        // setup() takes the activity to resumed, so the licence check and its toast have already
        // run when the assertions read them.
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()

        // The licence stand-in refuses every token, so the editor buttons stay unwired.
        assertEquals("Sdk is not initialized", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.findViewById<View>(R.id.videoEditorButton)!!.hasOnClickListeners())
        assertFalse(activity.findViewById<View>(R.id.photoEditorButton)!!.hasOnClickListeners())
    }

    @Test
    fun launchStartsKoinWithTheModuleListAndOpensTheCameraFlow() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()

        // Robolectric only records the intent that launch starts and does not build the flow, so
        // the started class is read from the home screen's shadow.
        DemoActivity.launch(activity)

        assertNotNull(GlobalContext.getOrNull())
        assertEquals(
            VideoCreationActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }

    @Test
    fun theHomeScreensVideoPlaysAgainWhenTheScreenComesBackFromAPause() {
        val controller = Robolectric.buildActivity(DemoActivity::class.java).setup()
        // The two !! make the test fail at once if the view is missing or has no player attached
        // after setup.
        val player = controller.get().findViewById<androidx.media3.ui.PlayerView>(R.id.playerView)!!.player!!

        // A pause has to clear playWhenReady and a resume has to set it again.
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
        // Takes the activity down through its remaining lifecycle steps in order before the next
        // test.
        controller.pause().stop().destroy()
    }

    @After
    fun tearDown() {
        // GlobalContext is process-wide, and starting Koin twice throws, so every test that starts
        // it (as launch does) needs this stop.
        stopKoin()
    }
}
