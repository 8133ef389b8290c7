/*
 * Groups the auto-cut themes together with a selected theme index.
 */
package com.fenriro.sdk.veui.data.session

import androidx.annotation.Keep

@Keep
data class SerializableAutoCutThemes(
    val selectedThemeIndex: Int,
    val themes: List<SerializableAutoCutTheme>,
)
