/*
 * Declares the Retrofit service for the Tallarel backend. It has four suspend POST endpoints
 * taking request bodies for service access, the play-music catalogue, track generation requests
 * and generation status. A streaming GET downloads a file from an absolute URL.
 */
package app.tallarel

import com.fenriro.sdk.garnerex.tallarel.GetPATRequest
import com.fenriro.sdk.garnerex.tallarel.GetPlayMusicRequestParams
import com.fenriro.sdk.garnerex.tallarel.GetPlayMusicResponse
import com.fenriro.sdk.garnerex.tallarel.RequestTrackRequestParams
import com.fenriro.sdk.garnerex.tallarel.RequestTrackResponse
import com.fenriro.sdk.garnerex.tallarel.TrackStatusRequestParams
import com.fenriro.sdk.garnerex.tallarel.TrackStatusResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface TallarelApi {
    /**
     * Each path is relative and is resolved against the Retrofit instance's base URL.
     */
    @POST("GetServiceAccess")
    suspend fun getServiceAccess(
        @Body requestParams: GetPATRequest.GetPatRequestParams
    ): GetPATRequest.GetPatResponse

    @POST("GetPlayMusic")
    suspend fun getPlayMusic(
        @Body requestParams: GetPlayMusicRequestParams
    ): GetPlayMusicResponse

    @POST("RequestTrack")
    suspend fun requestTrack(
        @Body requestParams: RequestTrackRequestParams
    ): RequestTrackResponse

    @POST("TrackStatus")
    suspend fun getTrackStatus(
        @Body requestParams: TrackStatusRequestParams
    ): TrackStatusResponse

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String) : ResponseBody
}
