package app.garnerex

/** Обёртка `TracksViewModel.loadPlaylist` — форвардит в `feedSource`. */
internal suspend fun TracksViewModel.loadPlaylist(playlistIdx: Int) =
    feedSource.loadPlaylist(playlistIdx)
