/*
 * Clicks the home screen's feedback link and checks the recorded intent. It must be a chooser
 * wrapping an ACTION_SENDTO to a bare mailto: URI. The sole recipient is the feedback address from
 * the string resource, and the body mentions the device model.
 */
package com.fenriro.sdk.ve.demo

import android.content.Intent
import android.view.View
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen's feedback link composes an e-mail to the feedback address, through a chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class FeedbackTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedbackOpensAnEmailChooser() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.feedbackTextView)!!.performClick()
        // The chooser wraps the mail intent, so the mail fields are read from its EXTRA_INTENT
        // rather than from the chooser itself.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        // The recipients must be exactly one entry equal to the resource string; a second address
        // would fail this.
        assertEquals(listOf(activity.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Only containment is checked, so other text may surround Build.MODEL in the body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(android.os.Build.MODEL))
    }
}
