/*
 * Retrofit endpoints for uploading audio and fetching its captions; each call passes its full URL
 * through @Url.
 */
package app.captions6

import com.fenriro.sdk.veui.data.captions.CaptionsApiResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface CaptionsApiService {

    /**
     * The body is always sent as video/mp4. The language tag goes into Content-Language.
     */
    @Headers("Content-Type: video/mp4")
    @PUT
    suspend fun uploadFile(
        @Url baseUrl: String,
        @Header("Content-Language") languageCode: String,
        @Query("key") apiKey: String,
        @Body body: RequestBody
    ): Response<Void>

    /**
     * Returns Response, so statuses such as 204 or 404 reach the caller without an exception.
     */
    @GET
    suspend fun getCaptions(
        @Url baseUrl: String,
        @Query("api_key") apiKey: String,
        @Query("key") location: String,
        @Query("keep_alive") keepAlive: String
    ): Response<CaptionsApiResponse>
}
