/*
 * Fetches the home page from the configured URL and turns it into one Content result. It posts to
 * the home URL, parses the JSON through ViewFinder.parseHomePage, maps popular tracks to
 * AudioSource items, and maps collections and genre playlists to AudioContentCategory entries
 * tagged with their BrowseSection; every other slot of Content is left empty or null.
 */
package app.musiclibrary

import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2

import app.parser.ViewFinder

import app.audio2.AudioContentCategory
import app.audio2.AudioSource
import app.audio2.BrowseSection

import org.json.JSONObject

import android.net.Uri

class HomePageLoader(private val repository: MusicLibraryRepository) {
    suspend fun load(): ContentResult<Content> {
        var response = repository.container.musicLibraryApi.getHomePage(repository.config.homeUrl)
        val json = JSONObject(response.string())
        // The payload may come wrapped in a "result" object or bare at the top level, and both
        // shapes go to the same parser.
        val homePage = if (json.has("result")) {
            ViewFinder.parseHomePage(json.getJSONObject("result"))
        } else {
            ViewFinder.parseHomePage(json)
        }
        return Data2(Content(
            emptyList<AudioSource>(),
            homePage.popularTracks.map {
                // Duration is divided by one million, the same scaling SearchTracksLoader applies,
                // so 180_000_000_000 becomes 180_000.
                AudioSource(it.id, it.title, Uri.parse(it.url), it.duration / 1_000_000L, it.artist, it.coverUrl,
                    false, 2, 0L, 0L, it.url, null, emptyList<Int>(), emptyList<Int>(), emptyList<Int>(), 0)
            },
            homePage.collections.map {
                AudioContentCategory(it.id, BrowseSection.COLLECTION, null, it.title, it.imageUrl, null)
            },
            homePage.genrePlaylists.map {
                AudioContentCategory(it.id, BrowseSection.GENRE, null, it.title, it.imageUrl, null)
            },
            emptyList<AudioContentCategory>(),
            emptyList<AudioContentCategory>(),
            null
        ))
    }
}
