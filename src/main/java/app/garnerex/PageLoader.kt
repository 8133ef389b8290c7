package app.garnerex

/**
 * Forwards paging to feedSource; no bounds are checked here.
 */
suspend fun GarneRexViewModel.loadTrackPage(
    pageNum: Int,
    itemsPerPage: Int
): Either<Int, List<CardData>> = feedSource.fetchTrackPage(
    pageNum = pageNum,
    itemsPerPage = itemsPerPage
)
