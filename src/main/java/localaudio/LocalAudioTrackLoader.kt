/*
 * Turns the repository's track list into one title-sorted Content for a feed. loadTracks asks the
 * MusicRepository for every track with no category, no sort and an empty query. It maps each
 * DurationTrackData to an AudioSource. Along the way it reads each track's embedded artwork once
 * and stores the decoded bitmap in the ImageCache, keyed by URI. The category-style overrides
 * return empty Data2 lists, and only loadTracks reads the repository.
 */
package localaudio

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.audio2.AudioContentCategory
import app.audio2.AudioSource
import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.draft.DraftDuration
import app.draft.ImageCache
import app.draft.MetadataReader
import app.draft.SortOrder
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.FeedSource
import audio.browser.PaginationParams

class LocalAudioTrackLoader(
    private val mediaSource: MusicRepository,
    source: LocalAudioFileProvider,
    private val thumbnailSizes: DraftDuration,
    private val bitmapCache: ImageCache,
    private val context: Context
) : FeedSource(source) {

    override fun loadArtists(): ContentResult<List<AudioContentCategory>> {
        return Data2(emptyList())
    }

    override fun loadCharacteristics(categoryId: String): ContentResult<List<AudioContentCategory>> {
        return Data2(emptyList())
    }

    override suspend fun fetchPage(index: Int): ContentResult<List<AudioContentCategory>> {
        return Data2(emptyList())
    }

    override suspend fun fetchTracks(pagination: PaginationParams): ContentResult<Content> {
        return c
    }

    override suspend fun loadTracks(pagination: PaginationParams): ContentResult<Content> {
        // The pagination argument is not used: every call asks for the full list, passing null
        // category, SortOrder.NONE, an empty query and limit 0.
        return when (val result = mediaSource.loadTracks(null, SortOrder.NONE, "", 0)) {
            is Data2<*> -> {
                // Data2 is matched with a star projection, so its payload is cast to
                // DurationTrackData elements here.
                val tracks = result.data as List<DurationTrackData>
                // An empty track list falls through to c rather than producing an empty Content.
                if (tracks.isNotEmpty()) {
                    val audioSources = tracks.map { track ->
                        val uri = track.uri
                        // Cache embedded artwork once per track
                        if (bitmapCache[uri] == null) {
                            // A fresh retriever is made for each track whose artwork is not yet
                            // cached, and it is released below whether or not reading succeeded.
                            val retriever = MediaMetadataRetriever()
                            // Any Throwable from setDataSource becomes null, so the track is still
                            // listed, just without artwork.
                            val artwork = try {
                                retriever.run {
                                    setDataSource(context, uri)
                                    MetadataReader(this)
                                }
                            } catch (e: Throwable) {
                                null
                            }?.retriever?.embeddedPicture?.let { bytes ->
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options())
                            }
                            retriever.release()
                            // Only non-null bitmaps are cached, so a track with no embedded
                            // picture misses the cache and is read again on every loadTracks call.
                            if (artwork != null) bitmapCache.putBitmap(uri, artwork)
                        }
                        AudioSource(track.id.toString(), track.title, uri, track.durationMs, track.subtitle, null,
                            false, 1, 0L, 0L, "", null, emptyList<Int>(), emptyList<Int>(), emptyList<Int>(),
                            thumbnailSizes.validateTrackUri(uri, 100L))
                    }
                    // Titles are compared ignoring case, so "beta", "Alpha" sorts to "Alpha",
                    // "beta". All the other lists in the Content are empty and the last field is
                    // null.
                    Data2(
                        Content(
                            audioSources.sortedWith(Comparator { first, second ->
                                first.title.compareTo(second.title, ignoreCase = true)
                            }),
                            emptyList<AudioSource>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
                            null
                        )
                    )
                } else c
            }
            else -> c
        }
    }

    override suspend fun fetchTags(albumId: String): ContentResult<List<AudioContentCategory>> = Data2(emptyList())

    override suspend fun searchTracks(parentId: String, limit: Int): ContentResult<Content> = c

    override suspend fun fetchPlaylist(category: AudioContentCategory, query: String?, limit: Int): ContentResult<Content> = c
}
