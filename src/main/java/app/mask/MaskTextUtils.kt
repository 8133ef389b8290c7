package app.mask

import android.net.Uri

/**
 * A text mask carries the text it shows in its uri, as the query parameter "text"
 * (for example "file:///effects/TextMask?text=Hello").
 */
object MaskTextUtils {
    @JvmStatic
    fun getTextFromUri(uri: Uri): String? = uri.getQueryParameter("text")
}
