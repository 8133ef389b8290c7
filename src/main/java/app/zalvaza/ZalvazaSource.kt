/*
 * Adapts ZalvazaRepository to the FeedSourceBase browser contract. Each load method makes one
 * repository call and maps Data2 to LoadSuccess of categories or TrackState items, and Failure to
 * LoadError. The track loads share the inherited pagination field. Each fetch that returns data
 * overwrites it, and loadMainContent clears it first, so the next page follows whichever load ran
 * last. loadMainContent joins a song load and a playlist load into one MainContent that reports at
 * most one error.
 */
package app.zalvaza

import android.content.res.Resources
import app.audio2.AudioCategory
import app.audio2.AudioContentCategory
import app.audio2.LoadError
import app.audio2.LoadResult
import app.audio2.LoadSuccess
import app.audio2.MainContent
import app.audio2.TrackState
import app.license.LicenseSession
import app.mapping.toPlaylists
import app.mapping.toTrendingTracks
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.FeedConfig
import audio.browser.FeedSource
import audio.browser.FeedSourceBase
import audio.browser.PaginationParams
import audio.browser.TracksNotFoundError
import com.fenriro.sdk.ve.demo.R

class ZalvazaSource(repository: ZalvazaRepository) : FeedSourceBase(
    repository
) {
    /**
     * The getter runs on every access, so a license change applies without recreating the source.
     */
    override val isEnabled: Boolean
        get() = LicenseSession.getLicense().supportsZalvaza

    override suspend fun loadArtists(): LoadResult = emptyResult
    override val config: FeedConfig = FeedConfig(
        showStations = false,
        showTracks = true,
        pageSize = 8
    )

    override fun getPlaceholderRes(): Int {
        return R.drawable.ic_music_library_track_default
    }

    override suspend fun loadPlaylist(page: Int): LoadResult {
        return when(val res = repository.fetchPage(page)) {
            is Data2 -> {
                // An empty page is reported as TracksNotFoundError rather than as an empty
                // success, and loadTags follows the same rule.
                if (res.data.none()) return LoadError(TracksNotFoundError())
                LoadSuccess(res.data.map { AudioCategory(it) })
            }
            is Failure -> LoadError(res.exception)
        }
    }

    override suspend fun loadTags(label: String): LoadResult {
        return when (val res = repository.fetchTags(label)) {
            is Data2 -> {
                if (res.data.none()) return LoadError(TracksNotFoundError())
                LoadSuccess(res.data.map { AudioCategory(it) })
            }
            is Failure -> LoadError(res.exception)
        }
    }

    override suspend fun loadMainContent(): MainContent {
        // Cleared so that a failing song load leaves no next-page params behind from an earlier
        // browse.
        pagination = null

        val songResult = loadSongs(page = 1, pageSize = config.pageSize)
        // loadPlaylist never writes pagination, so the value set by loadSongs survives this second
        // call.
        val moodResult = loadPlaylist(page = 8)

        var error: LoadError? = null

        // A song success supplies the tracks. On a song LoadError the list is empty and that error
        // becomes the reported one.
        val tracks = (songResult as? LoadSuccess)?.items?.toTrendingTracks()
            ?: (songResult as? LoadError)?.let {
                error = LoadError(it.error)
                emptyList()
            }
            ?: emptyList()

        val moods = (moodResult as? LoadSuccess)?.items
        val playlists = if (moods != null) {
            moods.toPlaylists()
        } else {
            // A playlist failure only sets error when the song load gave none, and it is reported
            // as TracksNotFoundError, so the playlist's own exception is dropped. For example, if
            // songs fail with a network error and playlists also fail, the network error is
            // reported.
            if (error == null && moodResult is LoadError)
                error = LoadError(TracksNotFoundError())

            emptyList()
        }

        return MainContent(tracks, playlists, emptyList<Any>(), emptyList<Any>(), error)
    }

    override suspend fun loadSongs(page: Int, pageSize: Int): LoadResult {
        return when (val res = repository.fetchTracks(PaginationParams(page, pageSize))) {
            is Failure -> LoadError(res.exception)
            is Data2 -> {
                // Marks the track that is currently selected.
                val songs = res.data.trendingTracks.map {
                    TrackState(it, it.id == selectedTrack?.source?.id, false)
                }
                // This is stored before the emptiness check, so an empty page still replaces the
                // next-page params.
                this.pagination = res.data.nextPage
                if (songs.isNotEmpty()) LoadSuccess(songs) else LoadError(TracksNotFoundError())
            }
        }
    }

    override suspend fun loadTracks(
        category: AudioContentCategory,
        query: String?,
        page: Int
    ): LoadResult {
        return when (val res = repository.fetchPlaylist(category, query, page)) {
            is Failure -> LoadError(res.exception)
            is Data2 -> {
                val songs = res.data.trendingTracks.map {
                    TrackState(it, it.id == selectedTrack?.source?.id, false)
                }
                this.pagination = res.data.nextPage
                // An empty category page becomes TracksNotFoundError, matching loadSongs.
                if (songs.isNotEmpty()) LoadSuccess(songs) else LoadError(TracksNotFoundError())
            }
        }
    }

    override suspend fun loadSearchResults(query: String, page: Int): LoadResult {
        return when(val res = repository.searchTracks(query, page)) {
            is Failure -> LoadError(res.exception)
            is Data2 -> {
                val songs = res.data.trendingTracks.map {
                    TrackState(it, it.id == selectedTrack?.source?.id, false)
                }
                this.pagination = res.data.nextPage
                // Unlike the other track loads, an empty search is a success with no items, not
                // TracksNotFoundError.
                LoadSuccess(songs)
            }
        }
    }

    override fun getCategories(resources: Resources): List<AudioContentCategory> {
        // Four fixed browse entries built without any network call. Each id, such as "genre",
        // names the entry, and the string resources supply its title.
        return listOf(
            AudioContentCategory("mood", app.audio2.BrowseSection.COLLECTION, R.drawable.ic_zalvaza_moods, resources.getString(R.string.zalvaza_moods),
                null, R.drawable.bg_zalvaza_moods),
            AudioContentCategory("genre", app.audio2.BrowseSection.COLLECTION, R.drawable.ic_zalvaza_genres, resources.getString(R.string.zalvaza_genres),
                null, R.drawable.bg_zalvaza_genres),
            AudioContentCategory("characteristic", app.audio2.BrowseSection.COLLECTION, R.drawable.ic_zalvaza_characteristics, resources.getString(R.string.zalvaza_styles),
                null, R.drawable.bg_zalvaza_styles),
            AudioContentCategory("instrument", app.audio2.BrowseSection.COLLECTION, R.drawable.ic_zalvaza_instruments, resources.getString(R.string.zalvaza_instruments),
                null, R.drawable.bg_zalvaza_instruments)
        )
    }

}
