package app.koin

import aspects.CacheConfig
import com.fenriro.sdk.ve.data.AspectSettingsProvider
import gallery2.ModuleDispatcher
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
    val flow: ModuleDeclaration = { ModuleDispatcher.branch24.defineModule(this) }
}
