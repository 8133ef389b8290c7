package app.trimmer

import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.Size
import android.view.SurfaceHolder
import app.draft.TrackData
import androidx.lifecycle.map
import android.graphics.Bitmap
import app.editor7.TrimmerParams
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import app.camera2.VideoRecordRange
import app.editor.TrimmerPlaybackState
import app.editor.model.EditorConfig
import app.editor.model.TrimmerRangesData
import app.editor.model.VideoPlaylist
import app.effects.ui.OneTimeEvent
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import effects.status.EffectsRenderer
import effects.status.RendererPool
import app.effects.ui.ScreenHandler
import effects3.EmptyTransitionEffectProvider
import effects3.TransitionData

/**
 * The trimmer's state: the ranges of each video in play order, the selected range, the
 * transitions between neighbours, the timeline position and the player that shows them.
 * VideoTrimmerFragment and its helpers read and change it; Done hands currentRanges() on.
 */
class VideoTrimmerViewModel @JvmOverloads constructor(
    @JvmField val editorConfig: EditorConfig,
    /** Opens the gallery to add media (the trimmer's ADD_TO_TRIMMER mode). */
    @JvmField val galleryProvider: ScreenHandler? = null,
    /** The players the trimmer's preview takes and gives back. */
    @JvmField val playerProvider: RendererPool? = null
) : ViewModel() {

    /** Volume of the source track as the volume sheet sets it; trimStart is the left value. */
    class VolumeState {
        @JvmField var trimStart: Float = 1f
        @JvmField var volume: Float = 1f
    }

    @JvmField var isInitialized: Boolean = false
    /** Copies of the ranges the trimmer was opened with, empty for a restored session. */
    @JvmField var initialRanges: List<VideoRecordRange> = emptyList()
    /** Index after which media picked in the gallery is inserted. */
    @JvmField var insertPosition: Int = 0
    /** The last timeline position that the timeline asked for, in ms. */
    @JvmField var tolerance: Long = 0L
    @JvmField var player: EffectsRenderer? = null
    @JvmField var selectedTransition: TransitionData? = null
    @JvmField val volumeState = VolumeState()

    @JvmField val rangesData = MutableLiveData<TrimmerRangesData>()
    @JvmField val combinedRanges: LiveData<TrimmerRangesData> = rangesData
    @JvmField val selectedRangeState = MutableLiveData<VideoRecordRange?>()
    @JvmField val playbackPositionState = MutableLiveData(0L)
    /** TRUE while more media may still be added. */
    @JvmField val durationState = MutableLiveData<Boolean>()
    @JvmField val totalDurationState = MutableLiveData(0L)
    @JvmField val canSaveState = MutableLiveData(false)
    @JvmField val pendingActionState = MutableLiveData<OneTimeEvent<TrimAction>>()
    @JvmField val editorStateLive = MutableLiveData<EditorState>(IdleState.INSTANCE)
    @JvmField val aspectSettingsState = MutableLiveData<AspectSettings>()
    @JvmField val playbackStateLive = MutableLiveData(TrimmerPlaybackState.PAUSED)
    @JvmField val rangeInfoState = MutableLiveData<List<VideoRecordRange>>()
    @JvmField val volumeActionState = MutableLiveData<OneTimeEvent<Float>>()

    /** The single-clip trimmer's parameters, once the selected clip's thumbs are measured (ThumbsCallback kind 1). */
    @JvmField val reserveState = MutableLiveData<OneTimeEvent<TrimmerParams>>()
    /** The thumbs layout of all clips for the timeline (ThumbsCallback kind 0). */
    @JvmField val placeholderState = MutableLiveData<OneTimeEvent<ResultVideoThumbsMeta>>()
    /** The timeline's thumbnails by clip id, as the collector completes them (ThumbsCollector kind 0 shows them). */
    @JvmField val rangeFlow = MutableSharedFlow<Map<ParcelUuid, List<Bitmap>>>(extraBufferCapacity = 1)
    /** The selected clip's thumbnails for the single-clip trimmer (ThumbsCollector kind 1 shows them). */
    @JvmField val positionFlow = MutableSharedFlow<List<Bitmap>>(extraBufferCapacity = 1)
    /** The selected clip's rotation, for the trimmer's thumbs (TrimmerActionHandler kind 5). */
    @JvmField val rotationState: LiveData<Rotation?> = selectedRangeState.map { it?.rotation }

    /** The thumbnail collectors of the single-clip trimmer and of the timeline; released with the view. */
    @JvmField var trimmerThumbs: ThumbHandler? = null
    @JvmField var timelineThumbs: ThumbHandler? = null
    /** Thumbnails already made, by clip id, so a recreated view does not ask for them again. */
    @JvmField val thumbsCache = HashMap<ParcelUuid, List<Bitmap>>()

    /** Positions that the player reports arrive in arg1 (see PlayerEventListener). */
    @JvmField val uiHandler = Handler(Looper.getMainLooper()) { message ->
        playbackPositionState.value = message.arg1.toLong()
        true
    }

    /** The track that the clips were recorded with (the screen's EXTRA_TRACK_DATA). */
    @JvmField var trackData: TrackData? = null

    /**
     * Shows the clips on this surface: the first time a player is taken from the pool at the
     * surface's size, then it gets the surface and the ranges from the current position.
     */
    fun attachPlayer(holder: SurfaceHolder, trackData: TrackData?) {
        this.trackData = trackData
        val frame = holder.surfaceFrame
        val player = player
            ?: (playerProvider?.acquire(Size(frame.width(), frame.height())) as EffectsRenderer?)?.also { player = it }
            ?: return
        player.attachSurface(holder)
        refreshRanges()
    }

    fun currentRanges(): List<VideoRecordRange> = rangesData.value?.ranges ?: emptyList()

    /** The same list under the name that the trim thread reads. */
    fun getRanges(): List<VideoRecordRange> = currentRanges()

    fun currentAspectSettings(): AspectSettings? = aspectSettingsState.value

    fun applyAspectSettings(settings: AspectSettings?) {
        aspectSettingsState.value = settings
    }

    fun changeState(state: EditorState) {
        editorStateLive.value = state
    }

    /** The ranges' play time added up, in ms. */
    fun totalDurationMs(): Long = currentRanges().sumOf { it.playToMs - it.playFromMs }

    fun isSaveAvailable(force: Boolean): Boolean {
        val ranges = currentRanges()
        if (ranges.isEmpty()) return false
        val total = totalDurationMs()
        return (force || ranges != initialRanges) &&
            total >= editorConfig.minTotalVideoDurationMs && total <= editorConfig.maxTotalVideoDurationMs
    }

    fun updateTotalDuration() {
        totalDurationState.value = totalDurationMs()
        durationState.value = currentRanges().size < editorConfig.maxMediaSources
    }

    fun notifyRangesChanged() {
        rangeInfoState.value = currentRanges()
        canSaveState.value = isSaveAvailable(true)
    }

    /** Hands the ranges to the player from the current position. */
    fun refreshRanges() {
        val position = playbackPositionState.value ?: 0L
        player?.setVideoRanges(position.toInt(), currentRanges())
    }

    /**
     * One transition for each pair of neighbours: a pair that already had one keeps it, a new
     * pair gets the empty transition. Both ranges must be longer than 500 ms for it to apply.
     */
    fun buildTransitions(ranges: List<VideoRecordRange>): List<TransitionData> {
        if (!editorConfig.supportsTransitions) return emptyList()
        val old = rangesData.value?.transitions.orEmpty()
        return ranges.windowed(2).map { (first, second) ->
            val isApplicable = first.playToMs - first.playFromMs > 500L && second.playToMs - second.playFromMs > 500L
            val provider = old.firstOrNull {
                it.leftVideoRecordId == first.mediaId && it.rightVideoRecordId == second.mediaId
            }?.effectProvider ?: EmptyTransitionEffectProvider()
            TransitionData(first.mediaId, second.mediaId, isApplicable, provider)
        }
    }

    fun updateTransitions() {
        val data = rangesData.value ?: return
        rangesData.value = data.copy(transitions = buildTransitions(data.ranges))
    }

    private fun setRanges(ranges: List<VideoRecordRange>, selected: VideoRecordRange?) {
        val selectedId = if (selected == null) -1L else indexOfRange(ranges, selected.mediaId) + 1L
        rangesData.postValue(TrimmerRangesData(selectedId, ranges, buildTransitions(ranges)))
        selectedRangeState.postValue(selected)
    }

    /** Puts the edited range in place of the range with the same id. */
    fun updateRange(range: VideoRecordRange) {
        val ranges = currentRanges().map { if (it.mediaId == range.mediaId) range else it }
        rangesData.value = TrimmerRangesData(indexOfRange(ranges, range.mediaId) + 1L, ranges, buildTransitions(ranges))
        selectedRangeState.value = range
        notifyRangesChanged()
        updateTotalDuration()
        refreshRanges()
    }

    /** Selects the range under a timeline position (ms from the start of the first range). */
    fun selectRangeAt(positionMs: Long) {
        var start = 0L
        for (range in currentRanges()) {
            val end = start + (range.playToMs - range.playFromMs)
            if (positionMs in start until end) {
                selectedRangeState.value = range
                return
            }
            start = end
        }
    }

    /**
     * Splits the selected range at the playback position. Both halves must last at least the
     * trimmer's minimum; otherwise nothing changes and a SPLIT event is posted.
     */
    fun splitCurrentSelected() {
        val selected = selectedRangeState.value ?: return
        val ranges = currentRanges().toMutableList()
        val index = indexOfRange(ranges, selected.mediaId)
        if (index < 0) return
        val range = ranges[index]
        val before = ranges.take(index).sumOf { it.playToMs - it.playFromMs }
        val offset = (playbackPositionState.value ?: 0L) - before
        val minDuration = editorConfig.trimmerMinSourceVideoDurationMs
        if (offset < minDuration || range.playToMs - range.playFromMs - offset < minDuration) {
            pendingActionState.postValue(OneTimeEvent(TrimAction.SPLIT))
            return
        }
        val firstPart = VideoRecordRange.copy(range, ParcelUuid(java.util.UUID.randomUUID()), null, 0L,
            range.playFromMs + offset, null, 0f, 0x7FFF and 0x41.inv())
        val secondPart = VideoRecordRange.copy(range, null, null, range.playFromMs + offset + 1L, 0L,
            null, 0f, 0x7FFF and 0x20.inv())
        ranges.removeAt(index)
        ranges.addAll(index, listOf(firstPart, secondPart))
        setRanges(ranges, secondPart)
        uiHandler.post {
            notifyRangesChanged()
            updateTotalDuration()
            refreshRanges()
        }
    }

    /** Removes a range; the last one stays and a DELETE event is posted instead. */
    fun deleteRange(range: VideoRecordRange) {
        val ranges = currentRanges().toMutableList()
        val index = indexOfRange(ranges, range.mediaId)
        if (index < 0) return
        if (ranges.size <= 1) {
            pendingActionState.value = OneTimeEvent(TrimAction.DELETE)
            return
        }
        ranges.removeAt(index)
        val selected = ranges[minOf(index, ranges.lastIndex)]
        rangesData.value = TrimmerRangesData(indexOfRange(ranges, selected.mediaId) + 1L, ranges, buildTransitions(ranges))
        selectedRangeState.value = selected
        notifyRangesChanged()
        updateTotalDuration()
        refreshRanges()
    }

    fun pausePlayback() {
        player?.pause()
        playbackStateLive.value = TrimmerPlaybackState.PAUSED
    }

    fun resumePlayback() {
        player?.play(true)
        playbackStateLive.value = TrimmerPlaybackState.PLAYING
    }

    fun setPlaybackActive(active: Boolean) {
        if (active) resumePlayback() else pausePlayback()
    }

    fun setVolume(volume: Float) {
        volumeState.volume = volume
        player?.setMuted(volume == 0f)
    }

    /** While the user drags a volume control, playback waits; the last value is posted at the end. */
    fun onUserVolumeChange(isChanging: Boolean) {
        if (isChanging) {
            pausePlayback()
        } else {
            volumeActionState.value = OneTimeEvent(volumeState.volume)
        }
    }

    fun stopVolumeChange(consumed: Boolean) {
        volumeActionState.value?.consumed = consumed
    }

    override fun onCleared() {
        uiHandler.removeCallbacksAndMessages(null)
        player?.release(false)
        player = null
    }

    companion object {

        /** Index of the range with this id, -1 when none has it. */
        @JvmStatic
        fun indexOfRange(ranges: List<VideoRecordRange>, uuid: ParcelUuid?): Int =
            ranges.indexOfFirst { it.mediaId == uuid }

        /** Takes the ranges and transitions of a playlist and moves the timeline to its position. */
        @JvmStatic
        fun applyTimeline(viewModel: VideoTrimmerViewModel, playlist: VideoPlaylist) {
            @Suppress("UNCHECKED_CAST")
            val ranges = playlist.videos as List<VideoRecordRange>
            @Suppress("UNCHECKED_CAST")
            val transitions = (playlist.transitions as List<TransitionData>?).orEmpty()
            val selected = viewModel.selectedRangeState.value
            viewModel.rangesData.value = TrimmerRangesData(
                if (selected == null) -1L else indexOfRange(ranges, selected.mediaId) + 1L, ranges, transitions)
            viewModel.playbackPositionState.value = playlist.seekPositionMs
            viewModel.player?.setVideoRanges(playlist.seekPositionMs.toInt(), ranges)
        }
    }
}
