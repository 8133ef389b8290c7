/*
 * Pairs the theme list with an Int selection index that nothing here checks against that list.
 */
package com.fenriro.sdk.veui.domain

import androidx.annotation.Keep

@Keep
data class SerializableAutoCutThemeParams(
    val selectedThemeIndex: Int,
    val themes: List<SerializableAutoCutTheme>
)
