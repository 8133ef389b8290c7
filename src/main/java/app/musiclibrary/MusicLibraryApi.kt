/*
 * Retrofit endpoints for the music library. Each method takes its full URL at call time through
 * @Url and returns the raw ResponseBody, which the caller parses or streams.
 */
package app.musiclibrary

import com.fenriro.sdk.garnerex.musiclibrary.SearchRequestParams

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MusicLibraryApi {
    /**
     * The home page is requested with POST but sends no body.
     */
    @POST
    suspend fun getHomePage(@Url homeUrl: String): ResponseBody
    @POST
    suspend fun searchTracks(@Url searchTracksUrl: String,  @Body requestParams: SearchRequestParams): ResponseBody
    @Streaming
    @GET
    suspend fun downloadTrack(@Url fileUrl: String): ResponseBody
}
