/*
 * Fetches the feed and turns its tracks, popular ids, genres, moods, styles and artists into
 * browse content, keeping the result in the instance. A later call returns a stored success as is,
 * but loads again after a failure. Cancellation is rethrown rather than stored.
 */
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
import audio.browser.UnknownError
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class NorraDorContentLoader(
    private val provider: NorraDorProvider,
    private val headers: Map<String, String>
) {
    private var content: ContentResult<Content>? = null

    suspend fun loadContent(): ContentResult<Content> {
        // Null means nothing loaded yet; a stored Failure is retried, so only a success is reused.
        if (content == null || content is Failure) {
            Log.d("NorraDor", "Loading content")

            content = try {
                val response = provider.api.fetchFeed(headers)

                val tracks = response.tracks.map { track ->
                    val uri = Uri.parse(track.downloadUrl)

                    // Every ".png" in the image URL is rewritten, so a/cover.png becomes
                    // a/cover_128.png; a null URL stays null.
                    AudioSource(track.id, track.title, uri, track.duration, track.subtitle,
                        track.imageUrl?.replace(".png", "_128.png"), false, 2, 0L, 0L, track.downloadUrl,
                        track.artistId, track.moods, track.styles, track.genre, 0)
                }

                // Popular ids keep feed order; an id with no matching track is dropped, and a
                // repeated id yields the same track twice.
                val favouriteTracks = response.popularTracks
                    .mapNotNull { trackId -> tracks.firstOrNull { it.id == trackId } }

                // Each category gets a fresh random id on every load, so ids differ between loads
                // even for the same genre.
                val genres = response.genres.map { genre ->
                    AudioContentCategory(UUID.randomUUID().toString(), BrowseSection.GENRE, genre.id, null, genre.name,
                        null, null, genre.others)
                }

                val moods = response.moods.map { mood ->
                    AudioContentCategory(UUID.randomUUID().toString(), BrowseSection.MOOD, mood.id, null, mood.name,
                        null, null, mood.others)
                }

                val styles = response.styles.map { style ->
                    AudioContentCategory(UUID.randomUUID().toString(), BrowseSection.COLLECTION, style.id, null, style.name,
                        null, null, style.others)
                }

                val artists = response.artists.map { artist ->
                    AudioContentCategory(UUID.randomUUID().toString(), BrowseSection.ARTIST, artist.id, null, artist.name,
                        artist.imageUrl?.replace(".png", "_256.png"), null, artist.others)
                }

                Data2(Content(favouriteTracks, tracks, styles, genres, moods, artists, null))
            } catch (e: CancellationException) {
                // Rethrown so the coroutine is cancelled instead of a Failure being stored.
                throw e
            } catch (e: Exception) {
                Log.w("NorraDor", "Error while loading content: ${e.message}", null)
                Failure(UnknownError())
            }
        } else {
            Log.d("NorraDor", "Load content: exists")
        }

        // Both branches leave content set, so this never fails.
        return requireNotNull(content)
    }
}
