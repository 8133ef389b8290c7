/*
 * Keeps HTTP header pairs in one flat list and builds OkHttp Headers from it. add checks name and
 * value characters first, addLenient splits a raw header line without checks, and lookup and
 * removal match names case-insensitively.
 */
package http.headers

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

class HeadersBuilder {
    /**
     * Even indices hold names and the next odd index holds that name's value; every add inserts
     * both together.
     */
    val namesAndValues: MutableList<String> = ArrayList(20)

    fun add(name: String, value: String) {
        name.checkName()
        value.checkValue(name)
        addUnchecked(name, value)
    }

    fun addLenient(line: String) {
        // Starting at index 1 keeps a leading colon in the name, so ":path:/a" gives name ":path"
        // and value "/a".
        val index = line.indexOf(':', startIndex = 1)
        when {
            index != -1 -> addUnchecked(line.substring(0, index), line.substring(index + 1))
            line[0] == ':' -> addUnchecked("", line.substring(1)) // Empty header name.
            else -> addUnchecked("", line) // No header name.
        }
    }

    fun addUnchecked(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    fun build(): Headers = headersOf(*namesAndValues.toTypedArray())

    operator fun get(name: String): String? {
        // Scanning backward makes the most recently added value for a name win.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Steps back after removing a pair so the += 2 below revisits index i, which now
                // holds the next name.
                i -= 2
            }
            i += 2
        }
    }
}

/** OkHttp's header-name rule: not empty, printable ASCII only. */
private fun String.checkName() {
    require(isNotEmpty()) { "name is empty" }
    for (i in indices) {
        val c = this[i]
        require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} at $i in header name: $this" }
    }
}

/** OkHttp's header-value rule: tab or printable ASCII only. */
private fun String.checkValue(name: String) {
    for (i in indices) {
        val c = this[i]
        require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} at $i in $name value" }
    }
}
