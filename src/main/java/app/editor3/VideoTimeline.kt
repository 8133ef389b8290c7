package app.editor3

import app.camera2.VideoRecordRange
import app.captions5.TimelineManager
import effects3.TransitionData

/**
 * The V2 editor's video list as its undo/redo steps edit it (EditorViewModel.timeline): videos
 * taken out, put back at an index or replaced by id. An edit made with notify = false is held
 * until [refresh] (EditorViewModel.refreshTimeline) hands the list to the [manager]; every other
 * edit is handed on at once, and the player goes on from the given position.
 */
class VideoTimeline(
    private val manager: TimelineManager,
    private val playerPosition: () -> Long
) {
    private var pendingVideos: List<VideoRecordRange>? = null
    private var pendingTransitions: List<TransitionData>? = null
    private var pendingPositionMs = 0L

    /** The videos in play order, the held edits included. */
    fun getVideos(): List<VideoRecordRange> = pendingVideos ?: manager.getVideos()

    /** The back press's name for the videos. */
    fun tracks(): List<VideoRecordRange> = getVideos()

    @Suppress("UNCHECKED_CAST")
    private fun transitions(): List<TransitionData> =
        pendingTransitions ?: (manager.getTransitions() as List<TransitionData>)

    /**
     * Takes [videos] out (by id) with the transitions on either side of them and [transition];
     * playback goes on from [positionMs].
     */
    fun removeVideos(videos: List<VideoRecordRange>, positionMs: Int, transition: TransitionData?, notify: Boolean) {
        val ids = videos.map { it.mediaId }.toSet()
        val remaining = getVideos().filter { it.mediaId !in ids }
        val transitions = transitions().filter {
            it != transition && it.leftVideoRecordId !in ids && it.rightVideoRecordId !in ids
        }
        update(remaining, transitions, positionMs.toLong(), notify)
    }

    /** Puts [videos] in at [index] (kept within the list). */
    fun addVideos(index: Int, videos: List<@JvmWildcard VideoRecordRange>) {
        val list = ArrayList(getVideos())
        list.addAll(index.coerceIn(0, list.size), videos)
        update(list, transitions(), playerPosition(), true)
    }

    /** Replaces the video with [video]'s id by [video]. */
    fun updateVideo(video: VideoRecordRange, notify: Boolean) {
        val list = getVideos().map { if (it.mediaId == video.mediaId) video else it }
        update(list, transitions(), playerPosition(), notify)
    }

    /** Hands the held edits, if any, to the timeline. */
    fun refresh() {
        val videos = pendingVideos ?: return
        update(videos, transitions(), pendingPositionMs, true)
    }

    private fun update(videos: List<VideoRecordRange>, transitions: List<TransitionData>, positionMs: Long, notify: Boolean) {
        if (notify) {
            pendingVideos = null
            pendingTransitions = null
            manager.updateVideos(positionMs, videos, transitions)
        } else {
            // The first held edit's position is the one playback goes on from.
            if (pendingVideos == null) {
                pendingPositionMs = positionMs
            }
            pendingVideos = videos
            pendingTransitions = transitions
        }
    }
}
