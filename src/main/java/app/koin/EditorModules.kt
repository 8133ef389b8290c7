package app.koin

import app.editor7.ExtensionMode
import android.graphics.RectF
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import aspects.CacheConfig
import app.editor4.AppLogs
import app.files.Logger2
import editor.AspectViewModel
import editor.EditorViewModel
import com.fenriro.sdk.ve.data.AspectSettingsProvider
import gallery2.ModuleDispatcher
import org.koin.dsl.ModuleDeclaration

/**
 * The video editor's Koin modules.
 */
object EditorModules {

    /** The editor: timeline, effects, drafts, stickers, captions and the editor screens' view models. */
    val editor: ModuleDeclaration = { ModuleDispatcher.branch29.defineModule(this) }

    /**
     * Editor UI definitions: the aspect ratios the screens offer, and the session's aspect and effects states (the
     * SessionBase singletons beside SessionHost that the session manager and the V2 export helper ask for), and the
     * flow's mode after editing (EXTENDED: the cover screen comes before the export) and the SDK's logger (the
     * default one: the demo registers none of its own), and a clip's default drawing (fit, uncropped, as the
     * decoder's DecodeParams draws; VideoRecordRange asks for it); the rest stand in [editor].
     */
    val ui: ModuleDeclaration = {
        single<CacheConfig> { AspectSettingsProvider() }
        single { AspectViewModel(get(), get(), get()) }
        single { EditorViewModel(get(), get()) }
        single { ExtensionMode.EXTENDED }
        single<Logger2> { AppLogs.DEFAULT_LOGGER }
        factory { VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)) }
    }

    /** The video creation flow: its view model, camera, PiP, export start, sessions and drafts. */
    val flow: ModuleDeclaration = { ModuleDispatcher.branch24.defineModule(this) }
}
