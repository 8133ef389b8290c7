/*
 * Serves a music feed from one catalog snapshot held in memory. loadTracks fetches the whole
 * catalog through the content loader and stores it in catalog. The other methods only read that
 * field, so calls made before it is set get empty lists or noContent. Category lists come straight
 * from the catalog, while playlist and search requests filter its full track list and pass the
 * result to withAllTracks.
 */
package app.norrador

import android.util.Log
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data
import audio.browser.Data2
import audio.browser.FeedSource
import audio.browser.PaginationParams
import audio.browser.withAllTracks
import app.audio2.AudioContentCategory
import app.audio2.BrowseSection as AudioItemType

class NorraDorDataSource(
    val api: NorraDorContentLoader,
    param: NorraDorTrackDownloader
) : FeedSource(param) {

    /**
     * Written only by loadTracks, which sets it to null whenever the loader result is not a Data2,
     * replacing any earlier snapshot.
     */
    var catalog: Content? = null

    override fun loadArtists(): ContentResult<List<AudioContentCategory>> {
        Log.d("NorraDor", "loadArtists")
        return Data(
            data = catalog?.artists.orEmpty()
        )
    }

    /**
     * The key "characteristic" returns the catalog's playlists list, and any key other than the
     * three shown yields unsupported.
     */
    override fun loadCharacteristics(type: String): ContentResult<List<AudioContentCategory>> {
        return when (type) {
            "genre" -> {
                Log.d("NorraDor", "loadGenres")
                Data(
                    data = catalog?.genres.orEmpty()
                )
            }

            "characteristic" -> {
                Data(
                    data = catalog?.playlists.orEmpty()
                )
            }

            "mood" -> {
                Data(
                    data = catalog?.moods.orEmpty()
                )
            }

            else -> {
                unsupported
            }
        }
    }

    /**
     * Returns unsupported for every page number.
     */
    override suspend fun fetchPage(page: Int): ContentResult<List<AudioContentCategory>> {
        Log.d("NorraDor", "getPlaylists = $page")
        return unsupported
    }

    override suspend fun fetchTracks(rq: PaginationParams): ContentResult<Content> {
        // Only the first slot gets tracks, the trending ones; rq is ignored, so every page returns
        // the same list.
        return Data(
            Content(catalog?.trendingTracks.orEmpty(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
                emptyList<Any>(), emptyList<Any>(), null)
        )
    }

    override suspend fun loadTracks(rq: PaginationParams): ContentResult<Content> {
        // The loader result is returned unchanged, success or not, after the snapshot is taken
        // from it.
        val res = api.loadContent()
        val data = res as? Data2
        catalog = data?.data as Content?
        return res
    }

    override suspend fun fetchPlaylist(playlist: AudioContentCategory, objectId: String?, page: Int): ContentResult<Content> {
        Log.d("NorraDor", "loadPlaylistTracks")
        // Copying the field into a local fixes one snapshot for the whole filter, even if
        // loadTracks replaces it meanwhile.
        val catalog = catalog ?: return noContent
        val tracks = catalog.allTracks
        val id = playlist.remoteId
        // internalId picks out the "other" entry, while remoteId is the tag value matched against
        // each track.
        val show = playlist.internalId
        // An "other" entry collects the tracks tagged with any category flagged as others
        return when (playlist.type) {
            AudioItemType.GENRE -> {
                if (show == "ID_GENRES_OTHER") {
                    // Only flagged entries with a positive id count. For example, with flagged
                    // genres of ids 3 and 0, others is [3], and a track tagged [0, 3] matches
                    // through 3.
                    val others = catalog.genres.filter { it.others && it.remoteId > 0 }.map { it.remoteId }
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.genres.any { genre -> others.contains(genre) } })
                    )
                } else {
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.genres.contains(id) })
                    )
                }
            }

            AudioItemType.COLLECTION -> {
                if (show == "ID_STYLES_OTHER") {
                    val others = catalog.playlists.filter { it.others && it.remoteId > 0 }.map { it.remoteId }
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.styles.any { style -> others.contains(style) } })
                    )
                } else {
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.styles.contains(id) })
                    )
                }
            }

            AudioItemType.MOOD -> {
                if (show == "ID_MOODS_OTHER") {
                    val others = catalog.moods.filter { it.others && it.remoteId > 0 }.map { it.remoteId }
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.moods.any { mood -> others.contains(mood) } })
                    )
                } else {
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.moods.contains(id) })
                    )
                }
            }

            AudioItemType.ARTIST -> {
                if (show == "ID_ARTISTS_OTHER") {
                    // Unlike the other kinds, an id of 0 is accepted here.
                    val others = catalog.artists.filter { it.others && it.remoteId >= 0 }.map { it.remoteId }
                    // Tracks without an artist also count as others
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.artistId == null || others.contains(it.artistId) })
                    )
                } else {
                    Data(
                        data = catalog.withAllTracks(tracks.filter { it.artistId == id })
                    )
                }
            }

            else -> noContent
        }
    }

    override suspend fun fetchTags(str: String): ContentResult<List<AudioContentCategory>> {
        Log.d("NorraDor", "loadTags = $str")
        return unsupported
    }

    override suspend fun searchTracks(search: String, objectId: Int): ContentResult<Content> {
        Log.d("NorraDor", "searchTracks by = $search")
        // The title is lowercased but not trimmed. A blank query becomes empty, and every title
        // contains the empty string, so it returns all tracks; objectId is unused.
        val searchRequest = search.lowercase().trim()
        val catalog = catalog ?: return noContent
        val tracks = catalog.allTracks
        return Data(data = catalog.withAllTracks(tracks.filter { it.title.lowercase().contains(searchRequest) }))
    }
}
