package app.garnerex

/** Waits for the feed source to finish fetching and returns its result. */
internal suspend fun GarneRexViewModel.fetchAwait() = feedSource.loadArtists()
