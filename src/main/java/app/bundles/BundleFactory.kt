package app.bundles

import android.os.Bundle
import app.audio.mixer.MediaType
import app.media.CameraLaunchMode
import params.PickerParamsReader

/**
 * Builds the extras that open the gallery picker; PickerParamsReader reads them back.
 */
object BundleFactory {

    /**
     * [mediaTypes] null puts no restriction (all media, videos and images); [maxCount] is the most
     * items the user may pick, at least one is needed to go on.
     */
    @JvmStatic
    fun createGalleryBundle(
        mode: CameraLaunchMode,
        mediaTypes: List<MediaType>?,
        maxCount: Int,
        sourceType: String?,
        supportsEditorV2: Boolean
    ): Bundle = Bundle().apply {
        putString(PickerParamsReader.KEY_MODE, mode.name)
        putParcelableArrayList(
            PickerParamsReader.KEY_MEDIA_TYPES,
            ArrayList(mediaTypes ?: listOf(MediaType.All, MediaType.Video, MediaType.Image))
        )
        putInt(PickerParamsReader.KEY_MAX_COUNT, maxCount)
        putInt(PickerParamsReader.KEY_MIN_COUNT, 1)
        putStringArrayList(PickerParamsReader.KEY_SUPPORTED_FORMATS, sourceType?.let { arrayListOf(it) })
        putBoolean(PickerParamsReader.KEY_SUPPORTS_EDITOR_V2, supportsEditorV2)
    }
}
