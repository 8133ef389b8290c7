/*
 * Runs requestTrackCoroutine on Dispatchers.IO so the API call never blocks the calling thread;
 * the result is returned unchanged.
 */
package app.tallarel

import com.fenriro.sdk.garnerex.tallarel.RequestTrackRequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestTrackOnIo(
    loader: TallarelTrackLoader,
    params: RequestTrackRequestParams,
) = withContext(Dispatchers.IO) {
    requestTrackCoroutine(loader, params)
}
