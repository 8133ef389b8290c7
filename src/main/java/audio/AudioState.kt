package audio

/** The editor's sound: whether the video plays muted. */
data class AudioState(val isMuted: Boolean)
