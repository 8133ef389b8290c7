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
import chips.wrapEffects
import com.fenriro.sdk.ve.demo.R

class LocalGarneRex(m: LocalAudioTrackLoader) : FeedSourceBase<Content, LocalAudioTrackLoader>(m) {

	override val isPlayable = true
	override val isSearchable = false
	/**
	 * A pageSize of Int.MAX_VALUE makes the whole library a single page.
	 */
	val defaultConfig = FeedConfig(
		isSearchable = false,
		hasCategories = false,
		pageSize = Int.MAX_VALUE,
		hasTabs = false,
		hasViewAllButton = false,
		supportsLibraryManagement = false,
		supportsCategoryPlayback = false
	)

	override suspend fun loadRootItems(): Any {
		return d
	}

	override suspend fun loadItemsAt(index: Int): Any {
		return d
	}

	override suspend fun loadChildPage(parentId: String, limit: Int): Any {
		return d
	}

	override suspend fun loadItemRange(offset: Int, count: Int): Any {
		return d
	}

	override suspend fun loadCategoryItems(
		category: AudioContentCategory,
		query: String,
		limit: Int
	): Any {
		return d
	}

	override fun getSortOptions(resources: Resources): List<Any> = emptyList()

	override suspend fun loadMainContent(): Any {
		Log.d("LocalGarneRex", "Load main content")
		val result = fetchMainContent()
		// A failed load still returns a MainContent, with every list empty and the error attached,
		// so the caller receives the same type either way.
		return when (result) {
			is FeaturedLoaded -> result.main
			is LoadError -> MainContent(
				recentTracks = emptyList(),
				featuredTracks = emptyList(),
				genres = emptyList(),
				artists = emptyList(),
				error = LoadError(result.error)
			)

			else -> c
		}
	}

	override suspend fun searchItems(query: String): Any {
		return d
	}

	override fun getPlaceholderResId(): Int {
		return R.drawable.bg_v2_track
	}

	override fun getCapabilities(): FeedConfig = defaultConfig

	suspend fun fetchMainContent(): LoadResult {
		val result = a.loadTracks(PaginationParams(0, 0))
		return when (result) {
			is Data2 -> {
				// Destructuring goes by position, not by name: this takes the first, fourth and
				// sixth components of the data.
				val (trendingTracks, _, _, wrappedGenres, _, wrappedArtists) = result.data
				// A track is marked as playing when it matches the currently selected one
				val recentFeed = trendingTracks.map { content ->
					TrackState(
						audio = content,
						isPlaying = content.id == b?.audio?.id,
						isFavorite = false
					)
				}
				val eGenres = wrapEffects(wrappedGenres)
				val eArtists = wrapEffects(wrappedArtists)
				// featuredTracks is always empty here, and error is null only on this success
				// path.
				FeaturedLoaded(
					MainContent(
						recentTracks = recentFeed,
						featuredTracks = emptyList(),
						genres = eGenres,
						artists = eArtists,
						error = null
					)
				)
			}

			is Failure -> LoadError(result.exception)
		}
	}
}
