/*
 * Loads the category catalogue by refreshing the owner's PAT, sending it in a GetPlayMusic
 * request, logging how long the request took and handing the response to the owner's track store
 * for mapping.
 */
package app.tallarel

import android.os.SystemClock
import android.util.Log
import audio.browser.ContentResult
import com.fenriro.sdk.garnerex.tallarel.BaseParams
import com.fenriro.sdk.garnerex.tallarel.GetPlayMusicRequestParams

class CategoriesLoader(
    private val owner: TallarelTrackLoader
) {

    suspend fun load(): ContentResult<out Any?> {
        // This call has to come before tallarelPAT is read; if the PAT is still null afterwards,
        // the load throws before any request is sent.
        owner.fetchPat()
        val requestParams = GetPlayMusicRequestParams(params = BaseParams(
            owner.tallarelPAT
                ?: throw UninitializedPropertyAccessException("lateinit property tallarelPAT has not been initialized")
        ))
        val start = SystemClock.elapsedRealtime()
        val response = owner.api.getPlayMusic(requestParams)
        Log.d(
            "TallarelTrackLoader",
            "Categories loaded. Time = ${SystemClock.elapsedRealtime() - start} ms"
        )
        return owner.trackStore.map(response)
    }
}
