/*
 * Passes the params straight to the API client's requestTrack, in the caller's coroutine context.
 */
package app.tallarel

import com.fenriro.sdk.garnerex.tallarel.RequestTrackRequestParams

internal suspend fun requestTrackCoroutine(
    loader: TallarelTrackLoader,
    params: RequestTrackRequestParams,
) = loader.api.tallarelApi().requestTrack(params)
