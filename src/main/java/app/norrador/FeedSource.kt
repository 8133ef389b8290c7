/*
 * Adapts a repository of tracks, artists and tag collections to the browser's feed API by turning
 * each repository result into TrackState lists, category lists or error results. loadMainContent
 * drives the home screen through loadHome. It keeps a random sample of trending tracks and artists
 * in two lists, so later calls show the same sample. The tag and artist loaders split items by
 * their others flag and put one synthetic "others" category in front of the main items when any
 * flagged item exists. Track lists mark the item whose id matches the current selection's source
 * id.
 */
package app.norrador

import android.content.res.Resources
import android.util.Log
import app.audio2.AudioCategory
import app.audio2.AudioContentCategory
import app.audio2.FeaturedLoaded
import app.audio2.LoadError
import app.audio2.LoadResult
import app.audio2.LoadSuccess
import app.audio2.MainContent
import app.audio2.TrackState
import app.audio2.BrowseSection
import app.license.LicenseSession
import app.util.dump
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.FeedConfig
import audio.browser.FeedSourceBase
import audio.browser.PaginationParams
import com.fenriro.sdk.ve.demo.R

class FeedSource(
    listener: NorraDorDataSource,
    val resources: Resources
): FeedSourceBase(listener) {
    /**
     * pageSize caps both cached home samples, so at most 8 trending tracks and 8 artists reach the
     * home screen, however many the repository returns.
     */
    override val config: FeedConfig = FeedConfig(
        showTracks = true,
        showStations = false,
        pageSize = 8,
        enableArtists = true,
        maxTrendingTracks = 112
    )

    // Filled once from the first successful home load and reused afterwards
    val trendingTracks = ArrayList<TrackState>()
    /**
     * Holds the artist sample shown on the home screen. It is cleared and refilled together with
     * trendingTracks whenever either list is empty.
     */
    val artists = ArrayList<AudioCategory>()

    /**
     * This is a getter, so the license is read again on every access rather than fixed at
     * construction.
     */
    override val isEnabled: Boolean get() = LicenseSession.getLicense().supportsNorraDor
    override fun getPlaceholderRes(): Int = R.drawable.bg_v2_track

    /**
     * The three ids match the tag strings that loadTags recognises when it builds an others entry.
     */
    override fun getCategories(resources: Resources): List<AudioContentCategory> {
        return listOf(
            AudioContentCategory(
                "mood",
                BrowseSection.COLLECTION,
                R.drawable.ic_zalvaza_moods,
                resources.getString(R.string.zalvaza_moods),
                null,
                R.drawable.bg_zalvaza_moods
            ),
            AudioContentCategory(
                "genre",
                BrowseSection.COLLECTION,
                R.drawable.ic_zalvaza_genres,
                resources.getString(R.string.zalvaza_genres),
                null,
                R.drawable.bg_zalvaza_genres
            ),
            AudioContentCategory(
                "characteristic",
                BrowseSection.COLLECTION,
                R.drawable.ic_zalvaza_characteristics,
                resources.getString(R.string.zalvaza_styles),
                null,
                R.drawable.bg_zalvaza_styles
            )
        )
    }

    override suspend fun loadMainContent(): MainContent {
        val result = loadHome()
        if (result is FeaturedLoaded) {
            Log.d(TAG, "loadMainContent")
            val main = result.main
            val tracks = trendingTracks
            val artists = this.artists
            // The refill runs when either list is empty. A home load that yields no artists
            // therefore reshuffles on every call and replaces the track sample too.
            if (tracks.isEmpty() || artists.isEmpty()) {
                // Example: 112 trending tracks are shuffled and the first 8 are kept, so the
                // sample is random but stays the same once cached.
                val allTracks = main.trendingTracks.shuffled()
                tracks.clear()
                tracks.addAll(allTracks.take(config.pageSize))

                // Artists flagged as others are dropped before sampling, so they never appear in
                // the home sample.
                val allArtists = main.artists.filterNot { it.data.others }.shuffled()
                artists.clear()
                artists.addAll(allArtists.take(config.pageSize))
            }
            // Only the track and artist lists come from the cache. Playlists, genres and error are
            // taken from this load.
            return MainContent(tracks, main.playlists, main.genres, artists, main.error)
        } else if (result is LoadError) {
            // On failure the error is kept and every list is empty.
            return MainContent(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), LoadError(result.error))
        } else {
            return emptyContent
        }
    }

    /**
     * Returns emptyResult for every page.
     */
    override suspend fun loadPlaylist(page: Int): LoadSuccess {
        return emptyResult
    }

    override suspend fun loadTags(tag: String): LoadResult {
        Log.d(TAG, "loadTags = $tag")
        val res = repository.loadCharacteristics(tag)
        return when (res) {
            is Data2 -> {
                val allTracks = res.data
                // Flagged items are not shown one by one. They only decide whether the synthetic
                // others entry is added.
                val tracks = allTracks.filterNot { it.others }
                val othersAudio = allTracks.filter { it.others }
                // Only the three known tags get an others entry. "characteristic" uses COLLECTION,
                // while genre and mood use their own sections, and any other tag yields null.
                val audioOther = when(tag) {
                    "characteristic" -> AudioContentCategory(
                        "ID_STYLES_OTHER",
                        BrowseSection.COLLECTION,
                        0,
                        null,
                        resources.getString(R.string.audio_category_others),
                        null,
                        R.drawable.bg_v2_track,
                        true
                    )
                    "genre" -> AudioContentCategory(
                        "ID_GENRES_OTHER",
                        BrowseSection.GENRE,
                        0,
                        null,
                        resources.getString(R.string.audio_category_others),
                        null,
                        R.drawable.bg_v2_track,
                        true
                    )
                    "mood" -> AudioContentCategory(
                        "ID_MOODS_OTHER",
                        BrowseSection.MOOD,
                        0,
                        null,
                        resources.getString(R.string.audio_category_others),
                        null,
                        R.drawable.bg_v2_track,
                        true
                    )
                    else -> null
                }
                // Example: 10 items under "genre" with 3 flagged give 8 rows, the others entry
                // followed by the 7 unflagged items. An unknown tag gives just the 7.
                val displayList = if (othersAudio.isNotEmpty() && audioOther != null) {
                    listOf(audioOther) + tracks
                } else {
                    tracks
                }
                LoadSuccess(displayList.dump())
            }
            is Failure -> LoadError(res.exception)
        }
    }

    override suspend fun loadTracks(
        playlist: AudioContentCategory,
        entryId: String?,
        page: Int
    ): LoadSuccess {
        // Any result other than Data2, including a failure, becomes emptyResult, so the caller
        // cannot tell an error from an empty page.
        return when(val res = repository.fetchPlaylist(playlist, entryId, page)) {
            is Data2 -> {
                val data = res.data
                // The selection flag is fixed when the page is loaded. The third TrackState
                // argument is always false in this class.
                LoadSuccess(data.allTracks.map { TrackState(it, it.id == selectedTrack?.source?.id, false) })
            }
            else -> {
                emptyResult
            }
        }
    }

    override suspend fun loadSongs(index: Int, page: Int): LoadResult {
        // Unlike loadTracks and loadSearchResults, a failure here is passed back as LoadError.
        return when(val res = repository.fetchTracks(PaginationParams(index, page))) {
            is Data2 -> {
                val data = res.data
                val items = data.trendingTracks.map {
                    val selected = it.id == selectedTrack?.source?.id
                    TrackState(it, selected, false)
                }
                return LoadSuccess(items)
            }
            is Failure -> {
                LoadError(res.exception)
            }
        }
    }

    suspend fun loadHome(): LoadResult {
        // The home load always asks for index 0, page 0.
        val params = PaginationParams(0, 0)
        val res = repository.loadTracks(params)
        return when(res) {
            is Data2 -> {
                val content = res.data
                val tracks = content.trendingTracks.map {
                    val selected = it.id == selectedTrack?.source?.id
                    TrackState(it, selected, false)
                }
                // A successful home load always has empty playlists and a null error, and
                // loadMainContent passes both through unchanged.
                val main = MainContent(tracks, emptyList<Any>(), content.genres.dump(), content.artists.dump(), null)
                return FeaturedLoaded(main)
            }
            is Failure -> LoadError(res.exception)
        }
    }

    override suspend fun loadSearchResults(
        curId: String,
        page: Int
    ): LoadSuccess {
        // Failures are handled as in loadTracks and are indistinguishable from an empty result.
        return when(val res = repository.searchTracks(curId, page)) {
            is Data2 -> {
                val data = res.data
                LoadSuccess(data.allTracks.map { TrackState(it, it.id == selectedTrack?.source?.id, false) })
            }
            else -> {
                emptyResult
            }
        }
    }

    override suspend fun loadArtists(): LoadSuccess {
        return when(val res = repository.loadArtists()) {
            is Data2 -> {
                val source = res.data
                // Artists are split the same way as in loadTags. Flagged artists are replaced by
                // one leading others entry.
                val main = source.filterNot { it.others }
                val others = source.filter { it.others }

                Log.d(TAG, "Loaded artists: main = [${main.size}], others = [${others.size}]")

                var listMain = main
                // The others entry is added only when at least one flagged artist exists.
                // Otherwise the list holds the unflagged artists alone.
                if (others.isNotEmpty()) {
                    val otherCategory = AudioContentCategory(
                        "ID_ARTISTS_OTHER",
                        BrowseSection.ARTIST,
                        0,
                        null,
                        resources.getString(R.string.audio_category_others),
                        "https://assets.example/bg_artist_others.png",
                        R.drawable.bg_v2_artist,
                        true
                    )
                    val replacement = listOf(otherCategory)
                    listMain = replacement + main
                }
                LoadSuccess(listMain.dump())
            }
            else -> {
                // Any result that is not Data2 yields emptyResult rather than an error.
                emptyResult
            }
        }
    }

    companion object {
        /**
         * Log tag for the debug messages in loadMainContent, loadTags and loadArtists.
         */
        const val TAG = "NorraDor"
    }

}
