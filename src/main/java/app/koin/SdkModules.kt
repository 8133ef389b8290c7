package app.koin

import app.camera3.BindingLambda
import gallery2.ModuleDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ModuleDeclaration

/**
 * The SDK's Koin modules, each gathering a module body that the merged lambda classes hold.
 */
object SdkModules {

    /** Base services: dispatchers, player set-up, codecs, thumbnails, assets and storage. */
    val core: ModuleDeclaration = {
        ModuleDispatcher.branch21.defineModule(this)
        // The bitmap that the BitmapProvider definition hands on: the watermark, as the exporter and player draw it.
        single { effect.drawable.SourceHolder(watermark.WatermarkDrawable(androidContext(), 1)) }
    }

    /** Export: controller, runner, tasks, exporter and the export settings. */
    val export: ModuleDeclaration = {
        BindingLambda.EXPORT_MODULE.declare(this)
        // The exporter's file store (its "repository").
        factory { app.videoexport.DependencyHolder(get()) }
    }

    /** The effect player: player provider and config, face AR and the AR cloud settings. */
    val effects: ModuleDeclaration = {
        BindingLambda.PLAYER_MODULE.declare(this)
        // The AR-effects source that the holder keeps, for the callers that ask for the source itself.
        single<app.effects5.EffectsSource> { get<app.effects5.EffectsSourceHolder>().source }
    }

    /** Playback: playback manager and factories, the audio output and the playback state. */
    val audio: ModuleDeclaration = {
        // (It declares the player's backend factory under PlayerSession too, which VideoPlayer asks for.)
        ModuleDispatcher.branch18.defineModule(this)
    }
}
