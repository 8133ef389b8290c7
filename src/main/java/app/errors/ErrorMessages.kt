package app.errors

import android.content.Context
import com.fenriro.sdk.ve.demo.R

/**
 * The message for a track validation result (TrackDataValidator): 1 unreadable, 2 not a file,
 * 3 on the network, 4 not a supported audio format, 5 shorter than needed; null for 6 (valid) and
 * any other code.
 */
object ErrorMessages {
    @JvmStatic
    fun getMessage(code: Int, context: Context): String? = when (code) {
        1 -> context.getString(R.string.track_validation_error_broken)
        2 -> context.getString(R.string.track_validation_error_path)
        3 -> context.getString(R.string.track_validation_error_network_uri)
        4 -> context.getString(R.string.track_validation_error_not_supported)
        5 -> context.getString(R.string.track_validation_error_min_duration)
        else -> null
    }
}
