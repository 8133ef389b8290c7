package app.timeline2

import app.camera2.VideoRecordRange

/**
 * The videos on the captions editor's timeline and their playing time, taken anew each time the
 * player is attached.
 */
class TimelineTracker {

    var ranges: List<VideoRecordRange> = emptyList()
        private set

    /** The summed playing time of the ranges, in ms. */
    val durationMs: Long
        get() = ranges.sumOf { it.playToMs - it.playFromMs }

    fun update(sources: List<*>) {
        ranges = sources.filterIsInstance<VideoRecordRange>()
    }
}
