package app.koin

import app.di.AppModule
import org.koin.dsl.ModuleDeclaration

/**
 * The demo app's Koin modules.
 */
object DemoModules {

    /** The music library the demo offers: its providers, audio browser and track loaders. */
    @Suppress("UNCHECKED_CAST")
    val demo: ModuleDeclaration = AppModule.INSTANCE as ModuleDeclaration

    /** Storage definitions: the code holds no body of its own for them; they stand in the SDK's modules. */
    val storage: ModuleDeclaration = {}
}
