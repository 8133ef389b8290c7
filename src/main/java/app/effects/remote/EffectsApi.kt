/*
 * Retrofit calls that take full URLs: one fetches the effects list, and the other streams an
 * archive body without buffering it in memory.
 */
package app.effects.remote

import com.fenriro.sdk.alvevo.data.source.model.RemoteEffectsResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface EffectsApi {

    @GET
    suspend fun fetchEffects(@Url url: String?): RemoteEffectsResponse

    @Streaming
    @GET
    suspend fun downloadArchive(@Url url: String): ResponseBody
}
