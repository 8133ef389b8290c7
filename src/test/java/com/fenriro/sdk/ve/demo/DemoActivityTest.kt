package com.fenriro.sdk.ve.demo

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class)
class DemoActivityTest {

    @Test
    fun startsAndTellsThatTheSdkIsNotInitializedWhenTheLicenceIsRefused() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()

        // The licence stand-in refuses every token, so the editor buttons stay unwired.
        assertEquals("Sdk is not initialized", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.findViewById<View>(R.id.videoEditorButton)!!.hasOnClickListeners())
        assertFalse(activity.findViewById<View>(R.id.photoEditorButton)!!.hasOnClickListeners())
    }
}
