package audio.browser

import app.audio2.AudioContentCategory
import app.audio2.AudioSource

/** A page with no tracks, categories or next page. */
fun emptyContent(): Content =
    Content(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), null)

/** The same content with [tracks] as all its tracks. */
fun Content.withAllTracks(tracks: List<AudioSource>): Content = Content.withAllTracks(this, ArrayList(tracks))

/** A successful result holding [data]. */
fun <T : Any> Data(data: T): Data2<T> = Data2(data)

operator fun Content.component1(): List<AudioSource> = trendingTracks
operator fun Content.component2(): List<AudioSource> = allTracks
operator fun Content.component3(): List<AudioContentCategory> = playlists
operator fun Content.component4(): List<AudioContentCategory> = genres
operator fun Content.component5(): List<AudioContentCategory> = moods
operator fun Content.component6(): List<AudioContentCategory> = artists
operator fun Content.component7(): PaginationParams? = nextPage
