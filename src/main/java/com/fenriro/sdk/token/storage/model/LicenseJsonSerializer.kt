package com.fenriro.sdk.token.storage.model

import org.json.JSONObject
import java.util.Calendar

/**
 * Reads a token licence from its JSON, with the keys of the SDK licence (app.license.LicenseParser):
 * "features" (feature ids), "time_bomb" (year/mon/day _begin and _end) and "platforms".
 */
object LicenseJsonSerializer {

    @JvmStatic
    fun fromJson(json: JSONObject): License {
        val features = LinkedHashSet<Long>()
        json.optJSONArray("features")?.let { array ->
            for (i in 0 until array.length()) {
                features.add(array.getLong(i))
            }
        }
        val period = json.optJSONObject("time_bomb")?.let { bomb ->
            ValidPeriod(
                date(bomb.getInt("year_begin"), bomb.getInt("mon_begin"), bomb.getInt("day_begin")),
                date(bomb.getInt("year_end"), bomb.getInt("mon_end"), bomb.getInt("day_end"))
            )
        }
        var platformIncluded = false
        json.optJSONArray("platforms")?.let { array ->
            for (i in 0 until array.length()) {
                if (array.optString(i).equals("Android", ignoreCase = true)) platformIncluded = true
            }
        }
        return License(features, period, platformIncluded)
    }

    /** month is 1-based, as in the JSON. */
    private fun date(year: Int, month: Int, day: Int) = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }.time
}
