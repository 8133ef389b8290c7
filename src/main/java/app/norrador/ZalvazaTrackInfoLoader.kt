/*
 * Supplies track data for automatic cutting from a service holder: it pulls an id out of a track
 * URL and fetches title, artist and audio file details for an id. Neither method throws; they fall
 * back to an empty string or null. Fetching is refused unless the current license allows it.
 */
package app.norrador

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import app.autocut.AutoCutProvider
import app.autocut.AutoCutTrackInfo
import app.license.LicenseSession
import app.zalvaza.ServiceHolder

class ZalvazaTrackInfoLoader(private val provider: ServiceHolder) : AutoCutProvider {
    companion object {
        // The path segment that follows this one is returned for cutting
        const val MP3_DIR_FRAGMENT = "audio_file"
    }

    /**
     * Returns the segment right after the first "audio_file" segment: /x/audio_file/123/a.mp3
     * gives "123", while a path ending in audio_file gives "".
     */
    override fun resolveTrackUrl(trackUrl: String, trackId: String): String {
        return try {
            val segments = Uri.parse(trackUrl).pathSegments

            val index = segments.indexOf(MP3_DIR_FRAGMENT)
            if (index >= 0 && index + 1 < segments.size) {
                segments[index + 1]
            } else {
                // Cannot extract url for cutting
                ""
            }

        } catch (ignored: Throwable) {
            ""
        }
    }

    override fun isAvailable(): Boolean =
        LicenseSession.getLicense().supportsZalvaza


    override suspend fun fetchTrackInfo(trackId: String): AutoCutTrackInfo? {
        if (!isAvailable()) {
            Log.e("AutoCut", "!!! THE LICENSE DOES NOT SUPPORT ZALVAZA FOR AI CLIPPING !!!")
            return null
        }

        // Start time, used only to log how long the fetch took.
        val t = SystemClock.elapsedRealtime()
        return try {
            Log.d("AutoCut", "Loading track info = $trackId")

            val response = provider.api.fetchSong(trackId)

            // Load artist attributes if possible
            val artist = response.included.firstOrNull { item -> item.type == "artists" }

            // Load track attributes if possible
            val audioFile = response
                .included
                .firstOrNull { item -> item.type == "audio_files" }

            val artistName = artist?.attributes?.name
            val artistUrl = artist?.attributes?.image

            val mp3Url = audioFile?.attributes?.versions?.mp3
            // A missing duration becomes 0; seconds are scaled and truncated, so 12.3456 gives
            // 12345 ms.
            val duration = audioFile?.attributes?.duration ?: 0.0
            val durationMs = (duration * 1000).toLong()

            val info = AutoCutTrackInfo(response.data.attributes.title, artistName, artistUrl, mp3Url, durationMs)
            Log.d(
                "AutoCut",
                "Loaded track info = $trackId, time = ${SystemClock.elapsedRealtime() - t}, result = $info"
            )
            info
        } catch (e: Throwable) {
            Log.w("AutoCut", "Cannot get track info = $trackId", e)
            null
        }
    }
}
