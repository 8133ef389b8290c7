package app.koin

import app.di.AppModule
import app.video.sharing.ExportResultHandler
import com.fenriro.sdk.ve.demo.SharingResultHandler
import org.koin.dsl.ModuleDeclaration

/**
 * The demo app's Koin modules.
 */
object DemoModules {

    /**
     * The music library the demo offers: its providers, audio browser and track loaders; and the handler of the
     * flow's result, which opens the demo's sharing screen after an export (it replaces the SDK's default handler).
     */
    @Suppress("UNCHECKED_CAST")
    val demo: ModuleDeclaration = {
        (AppModule.INSTANCE as ModuleDeclaration)(this)
        single<ExportResultHandler> { SharingResultHandler() }
    }

    /** Storage definitions: the code holds no body of its own for them; they stand in the SDK's modules. */
    val storage: ModuleDeclaration = {}
}
