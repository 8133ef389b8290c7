package app.editor3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import android.graphics.Bitmap
import android.os.ParcelUuid
import app.camera2.VideoRecordRange
import app.captions5.PlayerStateHelper
import app.captions5.PlayerViewPortParams
import app.captions5.TimelineManager
import app.captions5.VideoEditorState
import app.editor7.AspectRatios
import app.editor7.EffectsManager
import app.editor7.ThumbCollectorPool
import app.editor7.TimelineSummary
import app.editor7.UndoHistory
import app.media.CameraSource
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import com.fenriro.sdk.ve.thumbs.ThumbsCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import player.ExportQueue
import player.PerformanceHolder
import session.EditorSessionSource

/**
 * The V2 editor's screens over the shared player: the preview of the edited video and the
 * adjustment of a music track's start (AdjustAudioFragment). The player, the timeline and the
 * effects are the editor's own, taken from the same Koin scope.
 */
class PreviewViewModel(
    val performanceHolder: PerformanceHolder,
    val exportQueue: ExportQueue,
    val playerStateHelper: PlayerStateHelper,
    val timelineManager: TimelineManager,
    val effectsManager: EffectsManager,
    val thumbCollectorPool: ThumbCollectorPool,
    val aspectRatios: AspectRatios,
    val sessionSource: EditorSessionSource,
    val cameraSource: CameraSource,
    val videoEditorState: VideoEditorState,
    val actionHistory: UndoHistory
) : ViewModel() {

    /** Playback position on the whole timeline, in ms. */
    val position: LiveData<Long> = playerStateHelper.positionFlow.asLiveData()

    @Suppress("UNCHECKED_CAST")
    val isPlaying: LiveData<Boolean> = playerStateHelper.isPlaying as LiveData<Boolean>

    /** Where the player draws the video, for the effects board over it. */
    @Suppress("UNCHECKED_CAST")
    val viewport: LiveData<PlayerViewPortParams> = playerStateHelper.events as LiveData<PlayerViewPortParams>

    /** The effects on the timeline, for the board. */
    val timelineSummary: LiveData<TimelineSummary> = effectsManager.effectsLiveData

    /** The music track whose start is being adjusted, with the start it had before. */
    val adjustedAudio = MutableLiveData<AdjustedAudio?>()

    /** The waveform of the adjusted track, one value per block of the track view. */
    @JvmField
    val waveformLiveData = MutableLiveData<List<Float>>()

    /** Total duration of the timeline's videos, in ms. */
    val totalDurationMs: LiveData<Long> = timelineManager.playlistLiveData.map {
        timelineManager.durationHelper.totalDuration.toLong()
    }

    // The names the base player screen (BaseEditorFragment) and its timeline strip (ThumbnailsView) read.

    /** Whether the player plays, for the play button. */
    @JvmField
    val playerState: LiveData<Boolean> = isPlaying

    /** Playback position in ms, for the position label and the timeline. */
    @JvmField
    val positionState: LiveData<Long> = position

    /** Total duration in ms, for the duration label. */
    @JvmField
    val durationState: LiveData<Long> = totalDurationMs

    /** The longest timeline the editor allows, for the thumbnail strip's config. */
    val durationLimit: StateFlow<Long> = MutableStateFlow(timelineManager.config.maxTotalVideoDurationMs)

    /** The timeline's videos, whose thumbnails the strip requests. */
    val videoRanges: List<VideoRecordRange> get() = timelineManager.getVideos()

    /** The strip's thumbnail request handler, taken from [thumbCollectorPool]; null until the strip has a size. */
    var thumbsHandler: ThumbHandler? = null

    /** Thumbnails of the timeline's videos by video id, and the meta of each ready one. */
    val thumbsLiveData = MutableLiveData<Map<ParcelUuid, List<Bitmap?>>>()
    val thumbsMetaLiveData = MutableLiveData<ResultVideoThumbsMeta>()

    /**
     * The thumbnails of each video, in the order the collector completed them, as the captions callback
     * (app.captions5.ThumbsCallback, types other than 0) hands them on; the latest list is kept.
     */
    @JvmField val thumbsDispatcher = MutableSharedFlow<List<List<Bitmap?>>>(1, 0, BufferOverflow.DROP_OLDEST)

    /** Receives the thumbnails that [thumbsHandler] collects. */
    val thumbsObserver: ThumbsCallback = object : ThumbsCallback {
        override fun onThumbReady(meta: ResultVideoThumbsMeta?) {
            thumbsMetaLiveData.value = meta
        }

        @Suppress("UNCHECKED_CAST")
        override fun onComplete(result: Map<*, *>?) {
            thumbsLiveData.value = result as Map<ParcelUuid, List<Bitmap?>>
        }

        override fun onError(error: Throwable?) {
            Log.w(TAG, "Thumbs collection failed", error)
        }
    }

    override fun onCleared() {
        thumbsHandler?.release()
        thumbsHandler = null
    }

    fun setPlaying(playing: Boolean) {
        Log.d(TAG, "setPlaying = $playing")
        playerStateHelper.setPlaying(playing, false)
    }

    /** Playback paused while the user drags the seek bar, and resumed after. */
    fun applyPlayState(playing: Boolean) {
        setPlaying(playing)
    }

    fun seekTo(positionMs: Int) {
        playerStateHelper.seekTo(positionMs)
    }

    /**
     * Moves where [effect] starts playing in its source to [startOnSourceMs], keeping its place
     * and length on the timeline, and plays it from there. Returns the moved effect. The move is written to the
     * editor's session, which the editor's next view restores.
     */
    fun adjustAudioStart(effect: EditorMusicEffect, startOnSourceMs: Long): EditorMusicEffect {
        Log.d(TAG, "adjustAudioStart = $startOnSourceMs, effect = ${effect.uuid}")
        val moved = effect.copy(startOnSourceMs = startOnSourceMs)
        effectsManager.updateEffectResult(moved, select = false)
        playerStateHelper.setMusicEffects(listOf(moved))
        return moved
    }

    private companion object {
        const val TAG = "VEV2PreviewVM"
    }
}
