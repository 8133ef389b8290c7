package filters

/** The colour filter picked for the video, by its name (what the preview's state carries). */
data class SelectedColorFilter(val name: String)
