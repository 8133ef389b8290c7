/*
 * Returns one category's tracks filtered by a query, reading them from the owner's throttle cache.
 * Tracks are regenerated on the IO dispatcher when needed, and a successful result is stored with
 * a fresh expiry before the cache is read back and filtered.
 */
package app.tallarel

import android.os.SystemClock
import app.audio2.DurationTrackData
import app.audio2.TrackCategory
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryTracksLoader(
    private val category: TrackCategory?,
    private val index: Int,
    private val owner: TallarelTrackLoader,
    private val query: String
) {

    suspend fun load(): ContentResult<out Any?> {
        // A null category returns Failure(UnknownError()) without any request.
        val nonNullCategory = category ?: return Failure(UnknownError())

        // Any index above zero always regenerates, even when the cache holds fresh tracks. Index 0
        // regenerates only when getIfFresh returns null or an empty list.
        if (index > 0 || (owner.throttle.getIfFresh(nonNullCategory) as List<*>?).isNullOrEmpty()) {
            val loadResult = withContext(Dispatchers.IO) {
                safeGenerateTracks({ generateTracksCoroutine(owner, nonNullCategory) }, owner.errorMapper)
            }

            if (loadResult is Failure) {
                return loadResult
            }

            if (loadResult is Data2<*>) {
                val data = loadResult.data
                val throttleCache = owner.throttle
                synchronized(throttleCache) {
                    throttleCache.cache.put(nonNullCategory, data)
                    throttleCache.expiries[nonNullCategory] =
                        SystemClock.elapsedRealtime() + throttleCache.ttlMillis
                }
            }
        }

        // If the cache has no fresh entry at this point, the result is an empty list rather than a
        // failure.
        val cached = owner.throttle.getIfFresh(nonNullCategory) as List<DurationTrackData>? ?: emptyList()
        val filtered = cached.filter {
            d_2.k0(it.title, query)
        }

        return Data2(filtered)
    }
}
