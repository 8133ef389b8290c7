package app.camera.timeline

/** Told the duration that the hands-free duration timeline's pointer asks for, as it moves. */
interface TimelineCallback {
    fun updateCurrentDurationLabel(durationMs: Long)
}
