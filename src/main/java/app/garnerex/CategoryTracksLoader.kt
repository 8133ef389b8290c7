package app.garnerex

/**
 * Forwards to feedSource; the result is an Int code or the cards.
 */
suspend fun GarneRexViewModel.loadCategoryTracks(
    categoryId: AudioContentCategory,
    genreId: String?,
    pageNum: Int
): Either<Int, List<CardData>> = feedSource.fetchCategoryTracks(
    category = categoryId,
    genre = genreId,
    pageNum = pageNum
)
