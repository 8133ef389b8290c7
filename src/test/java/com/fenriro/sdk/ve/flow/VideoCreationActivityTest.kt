package com.fenriro.sdk.ve.flow

import android.content.Intent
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

/** The video flow's hub: the drafts route of the Companion's intent and a draft opened from it; the licence gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class)
class VideoCreationActivityTest {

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

    @Test
    @Config(shadows = [ValidLicenceShadow::class])
    fun aDraftSavedByDraftManagerIsListedByTheDraftsScreenAndOpens() {
        launchFromDemo()
        val manager = GlobalContext.get().get<DraftStore>() as DraftManager
        val saved = manager.addNewDraft()
        manager.switchDraft(saved)
        saved.dir.mkdirs()
        Thread.sleep(5)
        // A new draft is started; the one before stays in the saved list.
        manager.switchDraft(manager.addNewDraft())

        // The next flow reads the saved drafts afresh.
        val demo = launchFromDemo()
        val activity = start(VideoCreationActivity.createIntent(demo, null, null, emptyArray(), null, AppScreen.DRAFTS, null, null))
        val drafts = activity.shown("DraftsFragment") as DraftsFragment
        val recycler = drafts.getBinding().draftsRecyclerView
        val item = recycler.findViewHolderForItemId(saved.creationTimestampMs)
        assertNotNull("listed", item)
        // Opening makes an editable copy of the draft the current one, then the flow restores its session.
        item!!.itemView.findViewById<View>(R.id.draftItemThumbnailImage)!!.performClick()
        val current = (GlobalContext.get().get<DraftStore>() as DraftManager).observeCurrentDraft().value as Draft
        assertTrue("opened", current.parent?.hasSameCreationTime(saved) == true)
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
