/*
 * Serves MusicRepository from the Tallarel API: it obtains an access token, loads categories and
 * tracks on the IO dispatcher through helper classes that receive this instance, and polls
 * generation tasks until they finish. fetchPat must run before any status request, because
 * requestStatus throws while tallarelPAT is null. The throttle cache, token, credentials and
 * stores are internal so the helper functions and classes in this package can reach them.
 */
package app.tallarel

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.lifecycle.i_2
import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.audio2.ResponseMapper
import app.audio2.TrackCategory
import app.cache.TimedCache
import app.cache.TreeSearch
import com.fenriro.sdk.garnerex.tallarel.TrackTask
import app.draft.SortOrder
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.TallarelApiConfig
import audio.browser.UnknownError
import com.fenriro.sdk.garnerex.tallarel.BaseParams
import com.fenriro.sdk.garnerex.tallarel.GetPATRequest
import com.fenriro.sdk.garnerex.tallarel.TrackStatusRequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.TimeUnit

class TallarelTrackLoader(
    private val context: Context,
    internal val api: TallarelApiClient,
    internal val credentials: TallarelApiConfig,
    internal val trackStore: ResponseMapper,
    internal val taskStore: ResponseMapper,
    internal val statusStore: ResponseMapper,
    internal val errorMapper: ApiErrorMapper,
) : MusicRepository {

    /**
     * Null until fetchPat runs; a response without a token stores an empty string, not null.
     */
    internal var tallarelPAT: String? = null
    /**
     * Entries expire after CACHE_TTL_MS; generateTracksCoroutine looks them up by the requested
     * category.
     */
    internal val throttle = TimedCache(CACHE_TTL_MS)

    /** The tallarel categories, loaded once. */
    internal var categoriesTree: TreeSearch? = null

    internal suspend fun fetchPat() {
        val tallarelPref: SharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        // Reuses the id saved in private preferences; on first run it generates a dashless UUID
        // (32 hex characters) and saves it, so later calls send the same id.
        val tallarelId = if (tallarelPref.contains(KEY_TALLAREL_ID)) {
            tallarelPref.getPreferenceValue(KEY_TALLAREL_ID, "")
        } else {
            UUID.randomUUID().toString().replace("-", "").also {
                tallarelPref.putPreferenceValue(KEY_TALLAREL_ID, it)
            }
        }
        val pat = api.tallarelApi().getServiceAccess(
            GetPATRequest.GetPatRequestParams(params = GetPATRequest.RequestPATParams(tallarelId, credentials.tallarelLicence, credentials.tallarelToken))
        ).data?.pat.orEmpty()
        tallarelPAT = pat
    }

    // Polls the task status every 500 ms until all generated tracks are ready, or one has failed.
    internal suspend fun pollTrackStatus(result: ContentResult<out Any?>): ContentResult<out Any?> {
        // Precondition: the result is Data2 holding TrackTask items, so a Failure passed in would
        // throw a ClassCastException.
        val tasks = (result as Data2<*>).data as List<TrackTask>
        val ids = tasks.map { it.taskId }.toMutableList()

        // If the generator already reports every task at status 2, no status request is made; an
        // empty list also returns here.
        if (allTracksReady(tasks)) return Data2(tasks)

        var statuses: List<TrackTask> = emptyList()
        var statusResult: ContentResult<out Any?> = requestStatus(ids)

        while (true) {
            when (statusResult) {
                is Failure -> return Failure(statusResult.exception)
                is Data2<*> -> statuses = (statusResult.data as List<TrackTask>).filter { it.taskId in ids }
            }
            // A task neither in progress (1) nor done (2) has failed and will never be ready.
            if (statuses.any { it.statusCode != 1 && it.statusCode != 2 }) return Failure(UnknownError())
            // If the filter leaves nothing, all() is true and the loop ends with an empty list.
            val done = allTracksReady(statuses)
            if (!done) {
                // Waits before the next request; tasks ready on the third response cost two waits,
                // about 1 s.
                delay(500)
            }
            if (done) break
            statusResult = requestStatus(ids)
        }
        return Data2(statuses)
    }

    private suspend fun requestStatus(ids: MutableList<String>): ContentResult<out Any?> {
        // Collapses duplicate ids into a set for TrackStatusLoader.
        val input = ids.toHashSet()
        val startedAt = SystemClock.elapsedRealtime()
        // Throws UninitializedPropertyAccessException if fetchPat has not stored a token.
        val params = TrackStatusRequestParams(
            params = BaseParams(tallarelPAT ?: throw UninitializedPropertyAccessException("lateinit property tallarelPAT has not been initialized"))
        )
        return withContext(Dispatchers.IO) {
            TrackStatusLoader(this@TallarelTrackLoader, params, startedAt, input).load()
        }
    }

    /**
     * Status 2 means done; an empty list counts as all ready.
     */
    private fun allTracksReady(tasks: List<TrackTask>): Boolean = tasks.all { it.statusCode == 2 }

    companion object {
        /**
         * Ten minutes, 600000 ms.
         */
        private val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(10)
        private const val DEFAULT_FLAG = 0
        private const val SHARED_PREFS_NAME = "tallarel_settings"
        private const val KEY_TALLAREL_ID = "KEY_TALLAREL_ID"
    }

    override suspend fun loadTracks(
        category: TrackCategory,
        sort: SortOrder,
        query: String,
        limit: Int,
    ): Any = withContext(Dispatchers.IO) {
        // Builds a fresh CategoryTracksLoader per call on the IO dispatcher.
        CategoryTracksLoader(category, limit, this@TallarelTrackLoader, query).load()
    }

    override suspend fun loadCategory(
        category: TrackCategory?,
        query: String,
    ): Any? = withContext(Dispatchers.IO) {
        // Filtering runs off the main thread through a new TrackCategoryFilter each call.
        TrackCategoryFilter(this@TallarelTrackLoader, category, query).filter()
    }

    /**
     * Reports ready at all times; lifecycle binding and release do nothing.
     */
    override fun isReady(): Boolean = true
    override fun bindLifecycle(lifecycle: i_2) = Unit
    override fun release() = Unit
}
