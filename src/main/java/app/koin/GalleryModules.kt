package app.koin

import app.camera3.BindingLambda
import org.koin.dsl.ModuleDeclaration

/**
 * The gallery's Koin module.
 */
object GalleryModules {

    /** Media query, preview flags, the gallery view model, its config and resource loader, player holder. */
    val gallery: ModuleDeclaration = {
        BindingLambda.GALLERY_MODULE.declare(this)
    }
}
