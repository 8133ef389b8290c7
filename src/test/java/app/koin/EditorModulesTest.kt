package app.koin

import app.ui.VideoCreationViewModel
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The modules DemoActivity.launch starts build what the video flow and the V2 editor ask for: the flow's view model
 * (export controller, its result handler, the exporter's file-cache holder, the logger, the flow mode) and the V2
 * editor's view model (the export helper's session state, the effects manager with its bundled masks, the player).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class EditorModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launchModulesBuildTheFlowAndTheV2EditorViewModels() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val koin = GlobalContext.get()

        val flow = koin.get<VideoCreationViewModel>()
        assertNotNull(flow.exportManager)
        val editor = koin.get<app.editor3.EditorViewModel>()
        // The bundled masks this build doesn't hold ("Background", "Beauty") are left out, not copied.
        assertEquals(1.0f, editor.effectsManager.getVideoVolume(), 0f)
        assertNotNull(koin.get<app.videoplayer.VideoPlayer>())
    }
}
