package audio.browser

/**
 * How the audio browser shows a provider: whether its tracks and stations are listed, how many
 * tracks a page holds, whether its artists are shown and how many trending tracks the home page
 * keeps.
 */
class FeedConfig(
    val showTracks: Boolean = true,
    val showStations: Boolean = false,
    val pageSize: Int = 8,
    val enableArtists: Boolean = false,
    val maxTrendingTracks: Int = 0
)
