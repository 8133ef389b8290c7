package app.koin

import android.os.Bundle
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback2.PictureInPictureSourceParams

/** The Koin modules that DemoActivity.launch starts: each definition resolves to an object of the types it is declared under. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheLaunchModulesResolvesToItsType() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(activity)
        val koin = GlobalContext.get()
        // Definitions that take parameters get what their callers pass.
        val parameters = mapOf(
            "app.media.ImageLoader" to parametersOf(activity),
            "app.camera3.CameraViewModel" to parametersOf(PictureInPictureSourceParams.EMPTY, Bundle()),
            "app.effects.ui.ScreenHandler" to parametersOf(true)
        )
        val failures = mutableListOf<String>()
        for (def in koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()) {
            try {
                val params = parameters[def.primaryType.java.name]?.let { p -> { p } }
                val scope = if (def.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier) koin.scopeRegistry.rootScope
                else koin.getOrCreateScope("test-" + def.scopeQualifier.value, def.scopeQualifier)
                val instance = scope.get<Any?>(def.primaryType, def.qualifier, params)
                (listOf(def.primaryType) + def.secondaryTypes).filterNot { it.isInstance(instance) }
                    .forEach { failures += "$def gives ${instance?.javaClass?.name}, not ${it.java.name}" }
            } catch (t: Exception) {
                failures += "$def: " + generateSequence<Throwable>(t) { it.cause }.joinToString(" <- ") { it.message ?: it.javaClass.name } + " at " + generateSequence<Throwable>(t) { it.cause }.last().stackTrace.take(4).joinToString()
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
