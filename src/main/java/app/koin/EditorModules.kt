package app.koin

import aspects.CacheConfig
import editor.AspectViewModel
import editor.EditorViewModel as SessionEditorViewModel
import com.fenriro.sdk.ve.data.AspectSettingsProvider
import gallery2.ModuleDispatcher
import org.koin.dsl.ModuleDeclaration
import app.videoexport.FitScaleType

/**
 * The video editor's Koin modules.
 */
object EditorModules {

    /** The editor: timeline, effects, drafts, stickers, captions and the editor screens' view models. */
    val editor: ModuleDeclaration = { ModuleDispatcher.branch29.defineModule(this) }

    /** Editor UI definitions: the aspect ratios the screens offer; the rest stand in [editor]. */
    val ui: ModuleDeclaration = {
        single<CacheConfig> { AspectSettingsProvider() }
        // (The RendererPool's preview renderers, EffectsRenderer, are the video players: SdkModules.audio declares them.)
        // A new clip's drawing: fitted, uncropped (as the decoder's default, DecodeParams.cropRegion).
        factory { app.videoexport.VideoDrawParams(FitScaleType.instance, android.graphics.RectF(0f, 0f, 1f, 1f)) }
    }

    /** The video creation flow: its view model, camera, PiP, export start, sessions and drafts. */
    val flow: ModuleDeclaration = {
        ModuleDispatcher.branch24.defineModule(this)
        // The session's editor and aspect state, which SessionManager and the auto-cut state hold beside SessionHost.
        single { SessionEditorViewModel(get(), get()) }
        single { AspectViewModel(get(), get(), get()) }
        // The export goes through the flow's own cover screen ("ExtendedCoverFragment") before it starts.
        single { app.editor7.ExtensionMode.EXTENDED }
        // The camera starts with no background file chosen for the green screen.
        single<launch.ExportLaunchStep> { app.media.NoBackgroundFile.INSTANCE }
        // The camera's capture modes: the defaults (video first, then photo).
        single { config.CaptureOptions() }
        // The host registers no logger of its own (AppLogs.logger): the flow's logger has nothing to add.
        single<app.files.Logger2> { object : app.files.Logger2 {} }
    }
}
