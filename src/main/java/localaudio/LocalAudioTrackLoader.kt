package localaudio

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.audio2.AudioContentCategory
import app.audio2.AudioSource
import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.draft.DefaultDraftDuration
import app.draft.DraftDuration
import app.draft.ImageCache
import app.draft.MetadataReader
import app.draft.SortOrder
import audio.browser.Content
import audio.browser.Data2
import audio.browser.FeedSource
import audio.browser.PaginationParams

class LocalAudioTrackLoader(
    private val mediaSource: MusicRepository,
    source: GalleryPageFragment,
    private val thumbnailSizes: DraftDuration,
    private val bitmapCache: ImageCache,
    private val context: Context
) : FeedSource<GalleryPageFragment>(source) {

    override fun loadRoot(): Data2 {
        return Data2(emptyList())
    }

    override fun loadCategory(categoryId: String): Data2 {
        return Data2(emptyList())
    }

    override suspend fun loadPage(index: Int): Any {
        return Data2(emptyList())
    }

    override suspend fun loadSearchResults(pagination: PaginationParams): Any {
        return c
    }

    override suspend fun loadTracks(pagination: PaginationParams): Data2 {
        // The pagination argument is ignored: every call fetches all tracks, unsorted, with an
        // empty query and a limit of 0.
        return when (val result = mediaSource.loadTracks(null, SortOrder.NONE, "", 0)) {
            is Data2 -> {
                val tracks = result.data as List<DurationTrackData>
                // An empty library returns c rather than an empty Data2.
                if (tracks.isNotEmpty()) {
                    val audioSources = tracks.map { track ->
                        val uri = track.uri
                        // Cache embedded artwork once per track
                        if (bitmapCache[uri] == null) {
                            // Any failure while opening the source becomes null, and the track is
                            // listed without artwork.
                            val artwork = try {
                                MediaMetadataRetriever().run {
                                    setDataSource(context, uri)
                                    MetadataReader(this)
                                }
                            } catch (e: Throwable) {
                                null
                            }?.retriever?.embeddedPicture?.let { bytes ->
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options())
                            }
                            // embeddedPicture is null when the file has no artwork, and
                            // decodeByteArray returns null for bytes it cannot decode; either way
                            // nothing is cached.
                            if (artwork != null) bitmapCache.putBitmap(uri, artwork)
                        }
                        // The cast below throws ClassCastException when thumbnailSizes is not a
                        // DefaultDraftDuration.
                        AudioSource(
                            id = track.trackId.toString(),
                            title = track.title,
                            uri = uri,
                            durationMs = track.durationMs,
                            subtitle = track.subtitle,
                            isFavorite = false,
                            trackSource = 1,
                            toMs = (thumbnailSizes as DefaultDraftDuration).validateTrackUri(uri, 100L)
                        )
                    }
                    // Tracks are ordered by title ignoring case, so "apple" comes before "Banana";
                    // sortedWith is stable, so equal titles keep their loaded order.
                    Data2(
                        Content(
                            localTracks = audioSources.sortedWith(Comparator { first, second ->
                                first.title.compareTo(second.title, ignoreCase = true)
                            }),
                            trendingTracks = emptyList(),
                            genres = emptyList(),
                            artists = emptyList(),
                            playlists = emptyList(),
                            albumTracks = emptyList(),
                            queue = null
                        )
                    )
                } else c
            }
            else -> c
        }
    }

    override suspend fun loadAlbum(albumId: String): Any = Data2(emptyList<Any>())

    override suspend fun loadItemsFor(parentId: String, limit: Int): Any = c

    override suspend fun loadPlaylist(category: AudioContentCategory, query: String, limit: Int): Any = c
}
