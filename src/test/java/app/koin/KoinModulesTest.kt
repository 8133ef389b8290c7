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
import androidx.lifecycle.p1_2
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration

/** The Koin modules that DemoActivity.launch starts: each definition resolves to an object of the types it is declared under. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @get:org.junit.Rule
    val timeout = testing.MainThreadTimeout(120)

    /**
     * No module body of DemoActivity.launch's list declares a type (with its qualifier) twice: Koin keeps the last of
     * the two and drops the other unseen. (Across modules a later module's definition replaces an earlier one's, as
     * the start block allows: the demo's providers replace the SDK's no-op ones.)
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun noLaunchModuleDeclaresATypeTwice() {
        @Suppress("UNCHECKED_CAST")
        val launchList: List<Pair<String, ModuleDeclaration>> = listOf(
            "SdkModules.core" to SdkModules.core, "EditorModules.editor" to EditorModules.editor,
            "SdkModules.export" to SdkModules.export, "GalleryModules.gallery" to GalleryModules.gallery,
            "p1_2.effectsModule" to p1_2.effectsModule as ModuleDeclaration, "SdkModules.effects" to SdkModules.effects,
            "SdkModules.audio" to SdkModules.audio, "DemoModules.demo" to DemoModules.demo, "EditorModules.ui" to EditorModules.ui,
            "DemoModules.storage" to DemoModules.storage, "EditorModules.flow" to EditorModules.flow
        )
        val duplicates = mutableListOf<String>()
        for ((name, declaration) in launchList) {
            val module = Module(false)
            // Each mapping the module body saves is seen, also one that a later definition of the same key replaces.
            val mappings = object : HashMap<String, InstanceFactory<*>>() {
                override fun put(key: String, value: InstanceFactory<*>): InstanceFactory<*>? {
                    if (containsKey(key)) duplicates += "$name: $key"
                    return super.put(key, value)
                }
            }
            Module::class.java.getDeclaredField("mappings").apply { isAccessible = true }.set(module, mappings)
            declaration(module)
        }
        assertEquals("", duplicates.joinToString("\n"))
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
