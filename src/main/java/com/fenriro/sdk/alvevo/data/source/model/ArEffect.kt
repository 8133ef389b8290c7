/*
 * Mutable effect record with defaults for every field; @Keep guards it against shrinking.
 */
package com.fenriro.sdk.alvevo.data.source.model

import androidx.annotation.Keep

@Keep
data class ArEffect(
    var id: Int = 0,

    var name: String = "",

    var uri: String = "",

    var preview: String? = null,

    var eTag: String? = null,

    var isDefault: Boolean = false,

    var typeId: Int = 1001,

    var arType: String = ""
) {
    /**
     * Case-insensitive substring match on name, so "My BACKGROUND 2" counts; arType is ignored.
     */
    fun isBackgroundMask(): Boolean {
        return name.contains(BACKGROUND_TYPE, ignoreCase = true)
    }
    companion object {
        private const val BACKGROUND_TYPE = "background"
    }
}
