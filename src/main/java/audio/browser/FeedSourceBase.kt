package audio.browser

import android.content.res.Resources
import android.net.Uri
import app.audio2.AudioContentCategory
import app.audio2.LoadResult
import app.audio2.LoadSuccess
import app.audio2.MainContent
import app.audio2.TrackState

/**
 * One provider as the audio browser (V2) sees it: whether the licence lets it be used, how it is
 * shown, and the lists of its pages (main page, playlists, tags, a category's tracks, track pages,
 * search, artists), read through its [repository]. It also keeps the browser's paging and the
 * track selected in it.
 */
abstract class FeedSourceBase(@JvmField val repository: FeedSource) {

    /** Whether the provider is available: it needs the network, so the browser follows the connection. */
    open val isEnabled: Boolean
        get() = false

    /** Whether its tracks can be played before they are chosen. */
    open val isPlayable: Boolean
        get() = true

    /** Whether it can be searched. */
    open val isSearchable: Boolean
        get() = true

    abstract val config: FeedConfig

    /** The next page to load; null for the first. */
    @JvmField
    var pagination: PaginationParams? = null

    /** The track selected (and previewed) in the browser. */
    @JvmField
    var selectedTrack: TrackState? = null

    /** An empty list. */
    @JvmField
    val emptyResult: LoadSuccess = LoadSuccess(emptyList<Any>())

    /** A main page with nothing on it. */
    @JvmField
    val emptyContent: MainContent = MainContent(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), null)

    /** Whether the provider's own lists may be shown (the licence allows it). */
    open fun isManagerAllowed(): Boolean = isEnabled

    /** Whether the lists are refreshed when the playing track changes. */
    open fun isFeatureEnabled(): Boolean = true

    fun pageSize(): Int = config.pageSize

    abstract fun getPlaceholderRes(): Int

    /** The sections of the main page. */
    abstract fun getCategories(resources: Resources): List<AudioContentCategory>

    abstract suspend fun loadMainContent(): MainContent

    /** One page of playlists (or moods). */
    abstract suspend fun loadPlaylist(page: Int): LoadResult

    /** The tags of one kind. */
    abstract suspend fun loadTags(label: String): LoadResult

    /** The tracks of a category; with a query, those of the category that match it. */
    abstract suspend fun loadTracks(category: AudioContentCategory, query: String?, page: Int): LoadResult

    /** One page of tracks. */
    abstract suspend fun loadSongs(page: Int, pageSize: Int): LoadResult

    /** One page of the tracks that match a search. */
    abstract suspend fun loadSearchResults(query: String, page: Int): LoadResult

    abstract suspend fun loadArtists(): LoadResult

    /** Copies a chosen track into the session's audio folder. */
    suspend fun download(uri: Uri, trackId: String): ContentResult<Uri> = repository.download(uri, trackId)
}
