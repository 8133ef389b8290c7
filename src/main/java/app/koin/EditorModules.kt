package app.koin

import gallery2.ModuleDispatcher
import org.koin.dsl.ModuleDeclaration

/**
 * The video editor's Koin modules.
 */
object EditorModules {

    /** The editor: timeline, effects, drafts, stickers, captions and the editor screens' view models. */
    val editor: ModuleDeclaration = { ModuleDispatcher.branch29.defineModule(this) }

    /** Editor UI definitions: the code holds no body of its own for them; they stand in [editor]. */
    val ui: ModuleDeclaration = {}

    /** The video creation flow: its view model, camera, PiP, export start, sessions and drafts. */
    val flow: ModuleDeclaration = { ModuleDispatcher.branch24.defineModule(this) }
}
