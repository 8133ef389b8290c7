package com.fenriro.sdk.ve.demo.external

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.MediaType

/** Picking external audio or media: the document picker each EXTRA_TYPE opens and the documents handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class SelectExternalContentActivityTest {

    /**
     * Two MediaType classes are in play: player's goes into EXTRA_TYPE and the mixer's into the
     * kinds. A null type or an empty kinds list leaves that extra out, so absent extras can be
     * tested.
     */
    private fun start(type: MediaType?, vararg kinds: app.audio.mixer.MediaType): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectExternalContentActivity::class.java)
        if (type != null) intent.putExtra("EXTRA_TYPE", type)
        // The kinds go as a parcelable list under the key that PickerParamsReader defines.
        if (kinds.isNotEmpty()) intent.putParcelableArrayListExtra(params.PickerParamsReader.KEY_MEDIA_TYPES, arrayListOf(*kinds))
        return Robolectric.buildActivity(SelectExternalContentActivity::class.java, intent).setup().get()
    }

    @Test
    fun audioOpensOneDocumentAndHandsItBack() {
        val activity = start(MediaType.AUDIO)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertEquals(listOf("audio/*"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())

        val song = Uri.parse("content://docs/song.mp3")
        // receiveResult finds the pending request by its intent, so the same picker intent is
        // passed back.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(song))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(song, shadowOf(activity).resultIntent.data)
        // A single ClipData item alongside data lets a receiver reading either form see the one
        // song.
        assertEquals(1, shadowOf(activity).resultIntent.clipData!!.itemCount)
    }

    @Test
    fun theScreenRecreatedWhileThePickerIsOpenOpensNoSecondPicker() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectExternalContentActivity::class.java)
            .putExtra("EXTRA_TYPE", MediaType.AUDIO)
        val controller = Robolectric.buildActivity(SelectExternalContentActivity::class.java, intent).setup()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(controller.get()).nextStartedActivityForResult.intent.action)

        // recreate builds a new activity instance, and the test expects it not to request the
        // picker again while the first one is still open.
        controller.recreate()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivityForResult)
    }

    @Test
    fun mediaOpensSeveralDocumentsAndNothingPickedCancels() {
        val activity = start(MediaType.VIDEO, app.audio.mixer.MediaType.Image)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val types = picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList()
        // Every type must be an image type here, even though EXTRA_TYPE is VIDEO.
        assertTrue(types.isNotEmpty() && types.all { it.startsWith("image/") })
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        // The picker comes back with no data intent, and the screen must still finish with
        // RESULT_CANCELED.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // Without a type nothing is opened.
        assertEquals(null, shadowOf(start(null)).nextStartedActivityForResult)
    }
}
