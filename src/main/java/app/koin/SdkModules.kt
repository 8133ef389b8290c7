package app.koin

import app.camera3.BindingLambda
import gallery2.ModuleDispatcher
import org.koin.dsl.ModuleDeclaration

/**
 * The SDK's Koin modules, each gathering a module body that the merged lambda classes hold.
 */
object SdkModules {

    /** Base services: dispatchers, player set-up, codecs, thumbnails, assets and storage. */
    val core: ModuleDeclaration = { ModuleDispatcher.branch21.defineModule(this) }

    /** Export: controller, runner, tasks, exporter and the export settings. */
    val export: ModuleDeclaration = { BindingLambda.EXPORT_MODULE.declare(this) }

    /** The effect player: player provider and config, face AR and the AR cloud settings. */
    val effects: ModuleDeclaration = { BindingLambda.PLAYER_MODULE.declare(this) }

    /** Playback: playback manager and factories, the audio output and the playback state. */
    val audio: ModuleDeclaration = { ModuleDispatcher.branch18.defineModule(this) }
}
