package eg

/** A span of the timeline in ms; both ends belong to it (app.media.util.AppUtils.getFadeVolume). */
data class TimeRange(@JvmField val startMs: Long, @JvmField val endMs: Long) {
    companion object
}
