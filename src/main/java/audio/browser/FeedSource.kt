package audio.browser

import android.net.Uri
import app.audio2.AudioContentCategory
import app.download.downloadTrack

/**
 * The data layer of one music provider (music library, zalvaza, norrador, local audio): the
 * lists it serves and the downloader that copies a chosen track into the session's audio folder.
 * The feed source of the audio browser ([FeedSourceBase]) reads its content through these calls.
 */
abstract class FeedSource(@JvmField val downloader: BrowserFetcher) {

    /** An empty list, for the lists a provider does not serve. */
    @JvmField
    val emptySource: Data2<List<AudioContentCategory>> = Data2(emptyList())

    @JvmField
    val dataSource: Data2<List<AudioContentCategory>> = emptySource

    /** An empty page of tracks. */
    @JvmField
    val emptyItems: Data2<Content> = Data2(emptyContent())

    /** What a provider answers for a list it cannot give. */
    @JvmField
    val unsupported: Failure<List<AudioContentCategory>> = Failure(UnknownError())

    /** What a provider answers while it holds no tracks to list. */
    @JvmField
    val noContent: Failure<Content> = Failure(TracksNotFoundError())

    @JvmField
    val c: Failure<Content> = noContent

    /** The artists the provider holds, read from what it has already loaded. */
    abstract fun loadArtists(): ContentResult<List<AudioContentCategory>>

    /** The categories of one kind ("mood", "genre", "characteristic") it has already loaded. */
    abstract fun loadCharacteristics(type: String): ContentResult<List<AudioContentCategory>>

    /** One page of playlists. */
    abstract suspend fun fetchPage(page: Int): ContentResult<List<AudioContentCategory>>

    /** One page of tracks of the home feed. */
    abstract suspend fun fetchTracks(params: PaginationParams): ContentResult<Content>

    /** The whole content of the home feed; unless a provider loads more, its first tracks. */
    open suspend fun loadTracks(params: PaginationParams): ContentResult<Content> = fetchTracks(params)

    /** The tracks of a category; with a query, the tracks of the category that match it. */
    abstract suspend fun fetchPlaylist(
        category: AudioContentCategory,
        query: String?,
        page: Int
    ): ContentResult<Content>

    /** The tags of one kind, asked from the provider. */
    abstract suspend fun fetchTags(label: String): ContentResult<List<AudioContentCategory>>

    /** One page of the tracks that match a search. */
    abstract suspend fun searchTracks(query: String, page: Int): ContentResult<Content>

    /** Copies the track behind [uri] into the session's audio folder: the file's uri, or why not. */
    suspend fun download(uri: Uri, trackId: String): ContentResult<Uri> =
        downloader.downloadTrack(uri, trackId)
}
