package util

import android.content.Context
import app.media.util.AppUtils

/**
 * Static helpers the effect providers call under this name.
 */
object AudioSourceParser {
    /**
     * The resource id of [name] of the given [type], or null when no such resource exists.
     */
    @JvmStatic
    fun findResourceId(context: Context, name: String, type: String): Int? =
        AppUtils.findResourceId(context, name, type).takeIf { it != 0 }
}
