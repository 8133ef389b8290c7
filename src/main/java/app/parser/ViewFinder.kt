package app.parser

import audio.browser.PaginationParams
import com.fenriro.sdk.garnerex.musiclibrary.MusicLibraryPlaylistResponse
import com.fenriro.sdk.garnerex.musiclibrary.MusicLibraryTrackResponse
import com.fenriro.sdk.garnerex.musiclibrary.PageParams
import com.fenriro.sdk.garnerex.musiclibrary.RequestHomePageResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the music library's answers with org.json, under the same keys as their Moshi adapters:
 * a missing required key throws JSONException, a missing optional one gives null.
 */
object ViewFinder {

    internal fun parseHomePage(json: JSONObject): RequestHomePageResponse = RequestHomePageResponse(
        popularTracks = json.getJSONArray("popular_tracks").objects().map(::parseTrack),
        genrePlaylists = json.getJSONArray("genre_playlists").objects().map(::parsePlaylist),
        collections = json.getJSONArray("collections").objects().map(::parsePlaylist)
    )

    internal fun parseTrack(json: JSONObject): MusicLibraryTrackResponse = MusicLibraryTrackResponse(
        trackId = json.getString("external_id"),
        title = json.getString("title"),
        subtitle = json.getString("subtitle"),
        artist = json.getString("artist"),
        album = json.getString("album"),
        duration = json.getLong("duration"),
        url = json.getString("url"),
        genre = json.optStringOrNull("genre"),
        mood = json.optStringOrNull("mood"),
        imageUrl = json.optStringOrNull("image_url")
    )

    internal fun parsePlaylist(json: JSONObject): MusicLibraryPlaylistResponse = MusicLibraryPlaylistResponse(
        id = json.getString("playlist_id"),
        title = json.getString("title"),
        imageUrl = json.optStringOrNull("image_url")
    )

    /** The next page to ask for; null when there is none. */
    fun toPaginationParams(page: PageParams?): PaginationParams? =
        page?.let { PaginationParams(it.pageNumber, it.size) }

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun JSONObject.optStringOrNull(name: String): String? =
        if (has(name) && !isNull(name)) getString(name) else null
}
