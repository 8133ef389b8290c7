/*
 * Asks feedSource for one page of songs of the given size.
 */
package app.garnerex

import app.audio2.LoadResult

suspend fun GarneRexViewModel.loadTrackPage(
    pageNum: Int,
    itemsPerPage: Int
): LoadResult = feedSource.loadSongs(
    page = pageNum,
    pageSize = itemsPerPage
)
