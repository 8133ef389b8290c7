/*
 * Contract of an auto-cut source: availability, suspending track-info lookup and track URL
 * building.
 */
package app.autocut

interface AutoCutProvider {
    fun isAvailable(): Boolean

    suspend fun fetchTrackInfo(str: String): AutoCutTrackInfo?

    fun resolveTrackUrl(str: String, str2: String): String
}
