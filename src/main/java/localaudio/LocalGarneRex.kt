/*
 * Presents the local tracks as a playable, non-searchable feed whose only real content is the main
 * screen. loadMainContent calls fetchMainContent, which asks the base's repository for tracks. It
 * wraps the first list of the returned Content into TrackState entries and passes the fourth and
 * sixth lists through dump. It then reports the result as FeaturedLoaded, or as LoadError on
 * failure. Every other load method returns emptyResult and getCategories returns an empty list.
 */
package localaudio

import android.content.res.Resources
import android.util.Log
import app.audio2.AudioContentCategory
import app.audio2.FeaturedLoaded
import app.audio2.LoadError
import app.audio2.LoadResult
import app.audio2.MainContent
import app.audio2.TrackState
import audio.browser.Content
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.FeedConfig
import audio.browser.FeedSourceBase
import audio.browser.PaginationParams
import app.util.dump
import audio.browser.component1
import audio.browser.component2
import audio.browser.component3
import audio.browser.component5
import audio.browser.component4
import audio.browser.component6
import com.fenriro.sdk.ve.demo.R

class LocalGarneRex(m: LocalAudioTrackLoader) : FeedSourceBase(m) {

	override val isPlayable = true
	override val isSearchable = false
	/**
	 * Tracks are shown and stations are not. pageSize is Int.MAX_VALUE, so everything fits one
	 * page, and no trending tracks are requested.
	 */
	val defaultConfig = FeedConfig(
		showTracks = true,
		showStations = false,
		pageSize = Int.MAX_VALUE,
		enableArtists = false,
		maxTrendingTracks = 0
	)

	override suspend fun loadArtists(): LoadResult {
		return emptyResult
	}

	override suspend fun loadPlaylist(page: Int): LoadResult {
		return emptyResult
	}

	override suspend fun loadSearchResults(query: String, page: Int): LoadResult {
		return emptyResult
	}

	override suspend fun loadSongs(page: Int, pageSize: Int): LoadResult {
		return emptyResult
	}

	override suspend fun loadTracks(
		category: AudioContentCategory,
		query: String?,
		page: Int
	): LoadResult {
		return emptyResult
	}

	override fun getCategories(resources: Resources): List<AudioContentCategory> = emptyList()

	override suspend fun loadMainContent(): MainContent {
		Log.d("LocalGarneRex", "Load main content")
		val result = fetchMainContent()
		// fetchMainContent only yields FeaturedLoaded or LoadError. A LoadError becomes a
		// MainContent with four empty lists that carries a new LoadError with the same error. Any
		// other result gives emptyContent.
		return when (result) {
			is FeaturedLoaded -> result.main
			is LoadError -> MainContent(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
				LoadError(result.error))

			else -> emptyContent
		}
	}

	override suspend fun loadTags(label: String): LoadResult {
		return emptyResult
	}

	override fun getPlaceholderRes(): Int {
		return R.drawable.bg_v2_track
	}

	/**
	 * The getter hands back the same defaultConfig instance on every read.
	 */
	override val config: FeedConfig get() = defaultConfig

	suspend fun fetchMainContent(): LoadResult {
		val result = repository.loadTracks(PaginationParams(0, 0))
		return when (result) {
			is Data2 -> {
				// Only the first, fourth and sixth destructured values are used: the tracks, the
				// genres and the artists.
				val (trendingTracks, _, _, wrappedGenres, _, wrappedArtists) = result.data
				// A track is marked as playing when it matches the currently selected one
				val recentFeed = trendingTracks.map { content ->
					TrackState(content, content.id == selectedTrack?.source?.id, false)
				}
				val eGenres = wrappedGenres.dump()
				val eArtists = wrappedArtists.dump()
				FeaturedLoaded(
					MainContent(recentFeed, emptyList<Any>(), eGenres, eArtists, null)
				)
			}

			is Failure -> LoadError(result.exception)
		}
	}
}
