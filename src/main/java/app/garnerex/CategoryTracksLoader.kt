package app.garnerex

import app.audio2.AudioContentCategory
import app.audio2.LoadResult

/**
 * Forwards to feedSource: the tracks of the category, or the error that stopped them.
 */
suspend fun GarneRexViewModel.loadCategoryTracks(
    categoryId: AudioContentCategory,
    genreId: String?,
    pageNum: Int
): LoadResult = feedSource.loadTracks(
    category = categoryId,
    query = genreId,
    page = pageNum
)
