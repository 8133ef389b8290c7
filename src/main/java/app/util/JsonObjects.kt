package app.util

import org.json.JSONObject

/** The object under [name]; null when it is missing or JSON null. */
fun JSONObject.optObjectOrNull(name: String): JSONObject? = optJSONObject(name)
