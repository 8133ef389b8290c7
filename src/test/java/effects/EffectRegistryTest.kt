package effects

import app.editor7.EditorEffects
import com.fenriro.sdk.effects.ve.visual.flash.FlashDrawable
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testing.MainThreadTimeout
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editor's effect lists, as the modules DemoActivity.launch starts build them from the registry and the licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class EffectRegistryTest {
    @get:Rule val timeout = MainThreadTimeout(120)
    private val licence = ValidLicenceShadow.json

    @After
    fun tearDown() {
        ValidLicenceShadow.json = licence
        stopKoin()
    }

    private fun ids(providers: List<*>) = providers.map { (it as EffectItem).id }

    @Test
    fun visualSpeedAndEqualizerEffectsAreThoseOfTheLicencesPostProcessingEffects() {
        // flash 103, lumiere 110, rapid 201, echo 302, robot 305; 999 is no effect.
        ValidLicenceShadow.json = """{"veSdk":{"ppEffects":[305,110,201,999,302,103]},"peSdk":{},"features":[]}"""
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val effects = GlobalContext.get().get<EditorEffects>()

        assertEquals(setOf("flash", "lumiere"), ids(effects.visualEffects).toSet())
        assertEquals(listOf("rapid"), ids(effects.timeEffects))
        // In the registry's order, not the licence's.
        assertEquals(listOf("echo", "robot"), ids(effects.equalizerEffects))
        // The transitions and the auto-cut lists are not the licence's to filter.
        assertEquals(10, effects.transitionEffects.size)
        assertEquals(43, effects.autoCutVisualEffects.size)
        assertEquals(27, effects.autoCutTransitionEffects.size)
        val flash = effects.visualEffects.first { (it as EffectItem).id == "flash" } as EffectItem
        assertTrue(flash.provide() is FlashDrawable)
    }
}
