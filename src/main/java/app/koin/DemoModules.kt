package app.koin

import app.di.AppModule
import app.videoexport.DependencyHolder
import org.koin.dsl.ModuleDeclaration

/**
 * The demo app's Koin modules.
 */
object DemoModules {

    /** The music library the demo offers: its providers, audio browser and track loaders. */
    @Suppress("UNCHECKED_CAST")
    val demo: ModuleDeclaration = AppModule.INSTANCE as ModuleDeclaration

    /**
     * Storage definitions: the code holds no body of its own for them; they stand in the SDK's modules, but for the
     * export's holder of the file cache, which the exporter (MediaExporter) asks for and no module declares.
     */
    val storage: ModuleDeclaration = { single { DependencyHolder(get()) } }
}
