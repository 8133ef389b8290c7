package app.tallarel

import android.content.SharedPreferences

/** The string stored under [key], or [defaultValue] when none is. */
internal fun SharedPreferences.getPreferenceValue(key: String, defaultValue: String): String =
    getString(key, defaultValue) ?: defaultValue

/** Stores [value] under [key]. */
internal fun SharedPreferences.putPreferenceValue(key: String, value: String) {
    edit().putString(key, value).apply()
}
