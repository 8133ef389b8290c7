package app.mapping

import app.audio2.AudioCategory
import app.audio2.TrackState
import audio.browser.PaginationParams
import com.fenriro.sdk.garnerex.musiclibrary.PageParams

/** The next page to ask for, as the browser pages; null when there is none. */
fun PageParams?.toPaginationParams(): PaginationParams? = this?.let { PaginationParams(it.pageNumber, it.size) }

/** The tracks of a loaded list. */
fun List<*>.toTrendingTracks(): List<TrackState> = filterIsInstance<TrackState>()

/** The playlists (categories) of a loaded list. */
fun List<*>.toPlaylists(): List<AudioCategory> = filterIsInstance<AudioCategory>()
