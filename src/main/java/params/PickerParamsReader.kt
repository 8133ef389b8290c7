/*
 * Rebuilds a PickerParams from a Bundle under the six keys below, and gives a default for each
 * entry that is absent. fromBundle is the only entry point, and it keeps no state between calls.
 */
package params

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.audio.mixer.MediaType
import app.media.CameraLaunchMode
import app.media.PickerParams

/**
 * Reads the gallery request that app.bundles.BundleFactory put into a bundle.
 */
object PickerParamsReader {
    const val KEY_MODE = "EXTRA_GALLERY_MODE"
    const val KEY_MEDIA_TYPES = "EXTRA_GALLERY_MEDIA_TYPES"
    const val KEY_MAX_COUNT = "EXTRA_GALLERY_MAX_COUNT"
    const val KEY_MIN_COUNT = "EXTRA_GALLERY_MIN_COUNT"
    const val KEY_SUPPORTED_FORMATS = "EXTRA_GALLERY_SUPPORTED_FORMATS"
    const val KEY_SUPPORTS_EDITOR_V2 = "EXTRA_USE_EDITOR_V2"

    @JvmStatic
    fun fromBundle(bundle: Bundle): PickerParams {
        // A missing mode gives NORMAL. A stored name that matches no CameraLaunchMode constant
        // makes valueOf throw IllegalArgumentException.
        val mode = bundle.getString(KEY_MODE)?.let { CameraLaunchMode.valueOf(it) } ?: CameraLaunchMode.NORMAL
        // BundleCompat reads the typed list on every API level, and a missing key gives an empty
        // list, not null.
        val types: List<MediaType> =
            BundleCompat.getParcelableArrayList(bundle, KEY_MEDIA_TYPES, MediaType::class.java) ?: emptyList()
        // Defaults when a key is absent: the maximum count is Int.MAX_VALUE, the minimum is 1, the
        // formats list stays null, and the editor flag is false.
        return PickerParams(
            mode,
            types,
            bundle.getInt(KEY_MAX_COUNT, Int.MAX_VALUE),
            bundle.getInt(KEY_MIN_COUNT, 1),
            bundle.getStringArrayList(KEY_SUPPORTED_FORMATS),
            bundle.getBoolean(KEY_SUPPORTS_EDITOR_V2)
        )
    }
}
