/*
 * Fetches one page of a playlist, splits the JSON objects of its `included` array into three lists
 * by their `type`, and leaves it to ZalvazaRepository.buildTracks to join them into tracks. Each
 * object is serialized back to a string and decoded with Moshi.
 */
package app.zalvaza

import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaItem
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongItem
import org.json.JSONObject

/**
 * Fetches the items of a playlist and parses the response's `included` array
 * into audio files, artists and songs.
 */
internal suspend fun ZalvazaRepository.parsePlaylistItems(
    playlistId: String,
    page: Int
): ContentResult<Content> {
    // The whole body is read as one string, because the `included` array is pulled out with
    // org.json before any Moshi decoding.
    val response = holder.get().fetchPlaylist(playlistId, page, 8).string()
    val audioFiles = ArrayList<com.fenriro.sdk.garnerex.zalvaza.ZalvazaItem>()
    val artists = ArrayList<com.fenriro.sdk.garnerex.zalvaza.ZalvazaItem>()
    val songs = mutableListOf<ZalvazaSongItem>()

    // getJSONArray throws a JSONException when `included` is absent or not an array, so such a
    // response never reaches the loop.
    val items = JSONObject(response).getJSONArray("included")
    val moshi = com.squareup.moshi.Moshi.Builder().build()
    val adapterItem = moshi.adapter(
        com.fenriro.sdk.garnerex.zalvaza.ZalvazaItem::class.java
    )
    val adapterSong = moshi.adapter(ZalvazaSongItem::class.java)

    for (i in 0 until items.length()) {
        val item = items.getJSONObject(i)
        // optString gives an empty string when `type` is missing, so objects of any other type are
        // skipped. A decode that returns null is dropped too.
        when {
            item.optString("type") == "audio_files" ->
                adapterItem.fromJson(item.toString())?.let { audioFiles.add(it) }

            item.optString("type") == "artists" ->
                adapterItem.fromJson(item.toString())?.let { artists.add(it) }

            item.optString("type") == "songs" ->
                adapterSong.fromJson(item.toString())?.let { songs.add(it) }
        }
    }

    val tracks = ZalvazaRepository.buildTracks(audioFiles, artists, songs)
    // Only the track list is filled. The last slot is null, unlike fetchSearchTracks, so this
    // result carries no next-page params.
    return Data2(
        Content(tracks, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), null)
    )
}
