package app.norrador

import android.net.Uri
import android.util.Log
import app.audio2.AudioContentCategory
import app.audio2.AudioSource
import app.audio2.BrowseSection
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import com.bumptech.glide.e_2
import java.util.UUID

/**
 * Keeps the first successful result for this instance's lifetime.
 */
internal class NorraDorContentLoader(
    private val provider: NorraDorProvider,
    private val headers: Map<String, String>
) {
    private var content: ContentResult? = null

    suspend fun loadContent(): ContentResult {
        // Loads only when nothing is cached or the last attempt failed, so a failure is retried on
        // the next call.
        if (content == null || content is Failure) {
            Log.d("NorraDor", "Loading content")

            content = e_2.r {
                val response = provider.api.fetchFeed(headers)

                val tracks = response.tracks.map { track ->
                    val uri = Uri.parse(track.downloadUrl)

                    AudioSource(
                        id = track.id,
                        title = track.title,
                        uri = uri,
                        duration = track.duration,
                        subtitle = track.subtitle,
                        thumbnail = track.imageUrl?.replace(".png", "_128.png"),
                        remoteUri = track.downloadUrl,
                        artistId = track.artistId,
                        moods = track.moods,
                        styles = track.styles,
                        genre = track.genre,
                    )
                }

                // Follows popularTracks order. Ids with no matching track are dropped, and
                // repeated ids repeat the track.
                val favouriteTracks = response.popularTracks
                    .mapNotNull { trackId -> tracks.firstOrNull { it.id == trackId } }

                // Category ids are random, so they change on every successful load. The feed's own
                // id is kept in parentCategoryId.
                val genres = response.genres.map { genre ->
                    AudioContentCategory(
                        id = UUID.randomUUID().toString(),
                        section = BrowseSection.GENRE,
                        parentCategoryId = genre.id,
                        title = genre.name,
                        thumbnail = null,
                        awTags = genre.others,
                    )
                }

                val moods = response.moods.map { mood ->
                    AudioContentCategory(
                        id = UUID.randomUUID().toString(),
                        section = BrowseSection.MOOD,
                        parentCategoryId = mood.id,
                        title = mood.name,
                        thumbnail = null,
                        awTags = mood.others,
                    )
                }

                val styles = response.styles.map { style ->
                    AudioContentCategory(
                        id = UUID.randomUUID().toString(),
                        section = BrowseSection.COLLECTION,
                        parentCategoryId = style.id,
                        title = style.name,
                        thumbnail = null,
                        awTags = style.others,
                    )
                }

                val artists = response.artists.map { artist ->
                    AudioContentCategory(
                        id = UUID.randomUUID().toString(),
                        section = BrowseSection.ARTIST,
                        parentCategoryId = artist.id,
                        title = artist.name,
                        thumbnail = artist.imageUrl?.replace(".png", "_256.png"),
                        awTags = artist.others,
                    )
                }

                Data2(
                    Content(
                        featured = favouriteTracks,
                        allTracks = tracks,
                        collections = styles,
                        genres = genres,
                        styles = moods,
                        artists = artists
                    )
                )
            }
        } else {
            Log.d("NorraDor", "Load content: exists")
        }

        // Non-null here: either assigned above or already cached.
        return requireNotNull(content)
    }
}
