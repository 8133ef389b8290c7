package app.koin

import aspects.CacheConfig
import com.fenriro.sdk.ve.data.AspectSettingsProvider
import gallery2.ModuleDispatcher
import editor.AspectViewModel as SessionAspectViewModel
import editor.EditorViewModel as SessionEditorViewModel
import org.koin.dsl.ModuleDeclaration

/**
 * The video editor's Koin modules.
 */
object EditorModules {

    /** The editor: timeline, effects, drafts, stickers, captions and the editor screens' view models. */
    val editor: ModuleDeclaration = { ModuleDispatcher.branch29.defineModule(this) }

    /** Editor UI definitions: the aspect ratios the screens offer; the rest stand in [editor]. */
    val ui: ModuleDeclaration = { single<CacheConfig> { AspectSettingsProvider() } }

    /** The video creation flow: its view model, camera, PiP, export start, sessions and drafts. */
    val flow: ModuleDeclaration = {
        ModuleDispatcher.branch24.defineModule(this)
        // The flow's extension mode (VideoCreationViewModel.draftsStorage), which nothing else declares: no extra step.
        factory { app.editor7.ExtensionMode.NONE }
        // The session's editor effects and aspect state that SessionManager and RestoreSessionAction read.
        single { SessionEditorViewModel(get(), get()) }
        single { SessionAspectViewModel(get(), get(), get()) }
        // The SDK logger that VideoCreationViewModel takes: the one AppLogs holds (the host's once it registers one).
        factory<app.files.Logger2> { app.editor4.AppLogs.logger }
        // CameraViewModel's capture modes (video, then photo) and its export step, with no background file chosen yet.
        factory { config.CaptureOptions() }
        factory<launch.ExportLaunchStep> { app.media.NoBackgroundFile.INSTANCE }
    }
}
