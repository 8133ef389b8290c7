package app.musiclibrary

import app.data.AudioContent
import app.data.LoaderResult

import app.parser.ViewFinder

import app.audio2.AudioContentCategory
import app.audio2.AudioSource
import app.audio2.BrowseSection

import org.json.JSONObject

import android.net.Uri

class HomePageLoader(private val repository: MusicLibraryRepository) {
    suspend fun load(): LoaderResult.Data<AudioContent> {
        var response = repository.container.musicLibraryApi.getHomePage(repository.config.homeUrl)
        val json = JSONObject(response.string())
        // The payload may be wrapped in a "result" object or sent bare; both shapes are parsed the
        // same way.
        val homePage = if (json.has("result")) {
            ViewFinder.parseHomePage(json.getJSONObject("result"))
        } else {
            ViewFinder.parseHomePage(json)
        }
        // Only popular tracks, genres and collections come from the home page; the other sections
        // stay empty and there is no next page.
        return LoaderResult.Data(AudioContent(
            allTracks = homePage.popularTracks.map {
                // Durations arrive in nanoseconds, so 180,000,000,000 ns becomes 180,000 ms.
                AudioSource(
                    internalId = it.id,
                    name = it.title,
                    uri = Uri.parse(it.url),
                    durationMs = it.duration / 1_000_000L,
                    author = it.artist,
                    coverUrl = it.coverUrl,
                    downloadUrl = it.url
                )
            },
            trendingTracks = emptyList(),
            genres = homePage.genrePlaylists.map {
                AudioContentCategory(
                    internalId = it.id,
                    type = BrowseSection.GENRE,
                    title = it.title,
                    imageUrl = it.imageUrl
                )
            },
            moods = emptyList(),
            playlists = homePage.collections.map {
                AudioContentCategory(
                    internalId = it.id,
                    type = BrowseSection.COLLECTION,
                    title = it.title,
                    imageUrl = it.imageUrl
                )
            },
            artists = emptyList(),
            nextPage = null
        ))
    }
}
