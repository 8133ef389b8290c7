/*
 * Declares the Retrofit calls for the feed and for file downloads, each suspending and taking
 * per-call headers.
 */
package app.norrador

import com.fenriro.sdk.garnerex.norrador.NorraDorResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NorraDorApi {
    @Headers("Cache-Control: max-age=86400")
    @GET("/response.json")
    suspend fun fetchFeed(@HeaderMap headers: Map<String, String>): NorraDorResponse

    /**
     * Streaming leaves the body unbuffered, so a large file is read from the network only as the
     * caller consumes it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody
}
