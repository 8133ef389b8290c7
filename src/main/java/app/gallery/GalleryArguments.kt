package app.gallery

import android.os.Bundle
import app.audio.mixer.MediaType
import app.bundles.BundleFactory
import app.media.CameraLaunchMode

/**
 * The extras that open the gallery picker, as BundleFactory builds them.
 */
fun buildGalleryArguments(
    mode: CameraLaunchMode,
    mediaTypes: List<MediaType>?,
    maxCount: Int,
    sourceType: String?,
    supportsEditorV2: Boolean
): Bundle = BundleFactory.createGalleryBundle(mode, mediaTypes, maxCount, sourceType, supportsEditorV2)
