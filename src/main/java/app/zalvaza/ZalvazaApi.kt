/*
 * Declares the Retrofit calls to the music service as suspend functions. Listing calls page with
 * page[number] and page[size]; some return parsed response types and two return the raw
 * ResponseBody for the caller to read.
 */
package app.zalvaza

import com.fenriro.sdk.garnerex.zalvaza.ZalvazaPlaylistsResponse
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaResponse
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongsResponse
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaTagsResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ZalvazaApi {

    /**
     * Paths starting with a slash resolve from the host root, replacing any path in the base URL;
     * paths without one resolve relative to it.
     */
    @GET("/v1/songs?include=songs.audio_files")
    suspend fun fetchSongsWithAudio(
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ZalvazaResponse

    /**
     * Returns the raw body, so parsing the playlist with its songs, audio files and artists is
     * left to the caller.
     */
    @GET("v1/playlists/{Id}?include=songs.audio_files,songs.artists")
    suspend fun fetchPlaylist(
        @Path("Id") playlistId: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ResponseBody

    @GET("v1/songs/{song_id}")
    suspend fun fetchSong(
        @Path("song_id") songId: String
    ): ZalvazaSongsResponse

    /**
     * Filter entries are sent as extra query parameters next to the paging ones.
     * Their values come percent-escaped already (fetchPlaylist escapes the tag title), so they go as they are.
     */
    @GET("v1/songs")
    suspend fun fetchSongsFiltered(
        @QueryMap(encoded = true) filter: Map<String, String>,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ZalvazaResponse

    /**
     * Lists tags of one category, passed as filter[category].
     */
    @GET("v1/tags")
    suspend fun fetchTags(
        @Query("filter[category]") category: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ZalvazaTagsResponse


    /**
     * The query values are added after the path's trailing question mark.
     */
    @GET("/v1/songs?")
    suspend fun searchSongs(
        @Query("filter[q]") query: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ZalvazaResponse


    @GET("/v1/playlists")
    suspend fun fetchPlaylists(
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ZalvazaPlaylistsResponse

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
