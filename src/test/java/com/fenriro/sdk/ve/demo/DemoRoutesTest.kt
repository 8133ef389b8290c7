package com.fenriro.sdk.ve.demo

import android.view.View
import com.fenriro.sdk.pe.PhotoCreationActivity
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("VideoEditorBottomSheet"))

        activity.findViewById<View>(R.id.photoEditorButton)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoCreationActivity::class.java.name, intent.component?.className)
        assertNotNull(intent.getParcelableExtra<android.os.Parcelable>("EXTRA_PHOTO_EDITOR_CONFIG"))
    }
}
