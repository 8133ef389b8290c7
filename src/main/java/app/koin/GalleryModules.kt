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
        // How a picked clip is drawn unless told otherwise (VideoRecordRange's default): fitted, the whole frame.
        factory { app.videoexport.VideoDrawParams(app.videoexport.FitScaleType.instance, android.graphics.RectF(0f, 0f, 1f, 1f)) }
    }
}
