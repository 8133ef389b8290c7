package app.trimmer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Range
import android.util.Size
import android.view.SurfaceHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.audio.mixer.MediaDurationReader
import app.camera2.VideoRecordRange
import app.draft.DraftStore
import app.draft.CheckableData
import app.draft.TimestampFormatter
import app.draft.TrackData
import app.draft.VolumeParams
import app.editor.TrimmerPlaybackState
import app.editor.model.DurationResult
import app.editor.model.EditorConfig
import app.editor.model.TrimmerRangesData
import app.editor.model.VideoPlaylist
import app.editor7.EditorEffects
import app.editor7.TrimRule
import app.editor7.TrimmerAction
import app.editor7.TrimmerParams
import app.effects.ui.OneTimeEvent
import app.effects.ui.ScreenHandler
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import com.fenriro.sdk.ve.media.AudioDecoderFactory
import com.fenriro.sdk.ve.media.FFmpegMediaExtractor
import com.fenriro.sdk.ve.media.GalleryMediaValidator
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import com.fenriro.sdk.ve.thumbs.ThumbCollectorThread
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbsConfig
import com.fenriro.sdk.ve.thumbs.WeakThumbHandler
import effects.status.EffectsRenderer
import effects.status.RendererPool
import effects3.EmptyTransitionEffectProvider
import effects3.TransitionData
import kotlinx.coroutines.flow.MutableSharedFlow
import app.media.Vibration
import player.ExportQueue
import player.PerformanceHolder
import player.Resolution
import session.EditSession
import session.EditorSessionSource

/** The clips of a playlist, in play order (the trimmer's playlists hold VideoRecordRanges). */
@Suppress("UNCHECKED_CAST")
val VideoPlaylist.ranges: List<VideoRecordRange>
    get() = videos as List<VideoRecordRange>

/**
 * The trimmer's state. timelineState (a VideoPlaylist: the clips in play order, the transitions
 * between neighbours and the position to start from) is the one source of the ranges; the
 * selected clip, the editor state (preview, trimming one clip, reordering the thumbs, one
 * transition, picking the aspect) and the option lists the screen shows (aspects, transitions,
 * thumbs, footer actions) follow from it. VideoTrimmerFragment and TrimmerActionHandler read and
 * change it; Done in the preview saves the ranges, transitions, aspect and volumes to the session.
 */
class VideoTrimmerViewModel @JvmOverloads constructor(
    @JvmField val editorConfig: EditorConfig,
    /** The device's performance class; its effect size is the resolution the preview is sized at. */
    @JvmField val appSettings: PerformanceHolder,
    /** Turns that resolution and the picked aspect into the preview's frame size (a ResolutionSizeCalculator). */
    @JvmField val sizeCalculator: ExportQueue,
    /** Gives the short vibration of a trimmer action (the start of a drag on the timeline). */
    @JvmField val thumbnailRepository: Vibration,
    /** Opens the gallery to add media (the trimmer's ADD_TO_TRIMMER mode). */
    @JvmField val galleryProvider: ScreenHandler? = null,
    /** The players the trimmer's preview takes and gives back. */
    @JvmField val playerProvider: RendererPool? = null,
    /** The session that the trimmer's result is saved to. */
    @JvmField val sessionEditor: EditorSessionSource? = null,
    /** The editor's effects; its transitionEffects are offered between neighbouring clips. */
    @JvmField val editorEffects: EditorEffects? = null,
    /** Formats the durations the timeline and the trimmer show. */
    @JvmField val rangeUseCase: TimestampFormatter? = null,
    /** The decoders that VideoTrimThread reads a large clip's frames with. */
    @JvmField val mediaSession: AudioDecoderFactory? = null,
    /** Reads the length of a re-encoded clip (the video duration reader). */
    @JvmField val fallbackExtractor: MediaDurationReader? = null,
    /** The drafts; the re-encoded clips are written into the current draft's folder first. */
    @JvmField val playbackController: DraftStore? = null
) : ViewModel() {

    /** What the trimmer re-encodes a large clip to (VideoTrimThread). */
    class ExportConfig(@JvmField val videoParams: VideoParams)

    /** The height class of the re-encoded video; the aspect of the clip gives its width. */
    class VideoParams(@JvmField val height: Resolution)

    /** The volumes the volume sheet set: trimStart for the recorded sound, volume for the added one. */
    class VolumeState {
        @JvmField var trimStart: Float = 1f
        @JvmField var volume: Float = 1f
    }

    /** Builds the volume sheet's parameters from the clips and the volumes set so far. */
    class VolumeSettings {
        fun buildVolumeParams(videos: List<*>, volumeState: VolumeState): VolumeParams {
            val ranges = videos.filterIsInstance<VideoRecordRange>()
            return VolumeParams(
                (volumeState.trimStart * 100).toInt(),
                (volumeState.volume * 100).toInt(),
                ranges.any { it.containsAudio },
                ranges.any { it.additionalAudioSourceUri != Uri.EMPTY }
            )
        }
    }

    /**
     * The fragment's way of setting the ranges at once: the value goes into timelineState (from
     * the current position) and selects the range at selectedId - 1.
     */
    inner class RangesInput {
        var value: TrimmerRangesData?
            get() = timelineState.value?.let { playlist ->
                TrimmerRangesData(
                    indexOfRange(playlist.ranges, selectedRangeState.value?.mediaId) + 1L,
                    playlist.ranges,
                    playlist.transitions?.filterIsInstance<TransitionData>().orEmpty()
                )
            }
            set(data) {
                if (data == null) return
                timelineState.value = VideoPlaylist(playbackPositionState.value ?: 0L, data.ranges, data.transitions)
                data.ranges.getOrNull((data.selectedId - 1L).toInt())?.let { selectedRangeState.value = it }
            }
    }

    @JvmField var isInitialized: Boolean = false
    /** Copies of the ranges the trimmer was opened with, empty for a restored session. */
    @JvmField var initialRanges: List<VideoRecordRange> = emptyList()
    /** Index after which media picked in the gallery is inserted. */
    @JvmField var insertPosition: Int = 0
    /** The last timeline position that the timeline asked for, in ms. */
    @JvmField var tolerance: Long = 0L
    @JvmField var player: EffectsRenderer? = null
    /** The transition being edited in TransitionsState. */
    @JvmField var selectedTransition: TransitionData? = null
    @JvmField val volumeState = VolumeState()
    @JvmField val effectsState = VolumeSettings()
    /** The volumes as the sheet was first opened with. */
    @JvmField var volumeSettingsSource: VolumeParams? = null
    /** Length limits: the whole video and each clip. */
    @JvmField val boundsRange = TrimRule(
        editorConfig.maxTotalVideoDurationMs, editorConfig.minTotalVideoDurationMs, editorConfig.trimmerMinSourceVideoDurationMs
    )
    /** The clip in the trimmer as it was, and as the trimmer handles set it. */
    @JvmField var recordToSave: VideoRecordRange? = null
    @JvmField var newTrimRange: VideoRecordRange? = null
    @JvmField var currentAspect: AspectSettings? = null
    /** Index of the selected clip in the ranges, -1 for none (the thumbs list checks it). */
    @JvmField var selectedIndex: Int = -1

    @JvmField val timelineState = MutableLiveData<VideoPlaylist>()
    @JvmField val playlistState: MutableLiveData<VideoPlaylist> = timelineState
    @JvmField val combinedRanges: LiveData<VideoPlaylist> = timelineState
    @JvmField val rangesData = RangesInput()
    /** The two clips and the transition of TransitionsState, played on their own. */
    @JvmField val pendingTransitionState = MutableLiveData<VideoPlaylist>()
    @JvmField val selectedRangeState = MutableLiveData<VideoRecordRange?>()
    @JvmField val playbackPositionState = MutableLiveData(0L)
    /** TRUE while more media may still be added. */
    @JvmField val durationState = MutableLiveData<Boolean>()
    @JvmField val totalDurationState = MutableLiveData(0L)
    @JvmField val canSaveState = MutableLiveData(false)
    @JvmField val pendingActionState = MutableLiveData<OneTimeEvent<TrimAction>>()
    @JvmField val editorStateLive = MutableLiveData<EditorState>(PreviewState(0L, true))
    /** The aspect options, the current one checked (TrimmerActionHandler kind 9). */
    @JvmField val aspectSettingsState = MutableLiveData<List<CheckableData>>()
    /** The transition options, the edited transition's one checked (kind 10). */
    @JvmField val transitionOptionsState = MutableLiveData<List<CheckableData>>()
    @JvmField val playbackStateLive = MutableLiveData(TrimmerPlaybackState.PAUSED)
    /** Each clip's length and the selected clip's (kind 7). */
    @JvmField val rangeInfoState = MutableLiveData<DurationResult>()
    /** Volumes the sheet set (Float) and the result of Done (TrimSuccess / TrimFailure). */
    @JvmField val volumeActionState = MutableLiveData<OneTimeEvent<Any>>()
    /** Whether the selected clip is long enough to be split in two. */
    @JvmField val splitAvailableState = MutableLiveData<Boolean>()
    /** The clips as thumbs, the selected one checked (kind 11). */
    @JvmField val inRangeState = MediatorLiveData<List<CheckableData>>()
    /** The footer actions, enabled while a clip is selected (kind 12). */
    @JvmField val actionsState = MediatorLiveData<List<CheckableData>>()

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

    /** The application context the thumbnail collectors read the clips with; the screen sets it. */
    @JvmField var context: Context? = null
    /** The layout of the timeline's thumbs that the timeline asked for last (TrimmerListener.setListener). */
    @JvmField var thumbsSource: ThumbsConfig? = null
    /** The timeline's zoom that the thumbs were asked at. */
    @JvmField var playbackSpeed: Double = 1.0
    /** The collector that made the timeline's thumbs; null until they are asked for (and after the view went). */
    @JvmField var thumbsJob: ThumbHandler? = null

    /** Positions that the player reports arrive in arg1 (see PlayerEventListener). */
    @JvmField val uiHandler = Handler(Looper.getMainLooper()) { message ->
        playbackPositionState.value = message.arg1.toLong()
        true
    }

    /** The track that the clips were recorded with (the screen's EXTRA_TRACK_DATA). */
    @JvmField var trackData: TrackData? = null

    /** Large clips are re-encoded at the resolution the device class plays the effects at, as the preview is sized. */
    @JvmField val exportConfig = ExportConfig(VideoParams(appSettings.performance.effectSize))

    /** The re-encoding of large clips that Done started last. */
    @JvmField var trimThread: VideoTrimThread? = null

    private val originalAspect by lazy(LazyThreadSafetyMode.NONE) { EditorAspectSettings.Original() }

    init {
        val thumbsLambda = SplitStateLambda(inRangeState, this, 0)
        inRangeState.addSource(timelineState) { playlist ->
            selectedIndex = indexOfRange(playlist.ranges, selectedRangeState.value?.mediaId)
            thumbsLambda.invoke(playlist)
        }
        inRangeState.addSource(selectedRangeState) { range ->
            val playlist = timelineState.value ?: return@addSource
            selectedIndex = indexOfRange(playlist.ranges, range?.mediaId)
            thumbsLambda.invoke(playlist)
        }
        actionsState.addSource(selectedRangeState) { range ->
            if (range == null) {
                SplitStateLambda(actionsState, this, 2).invoke(null)
            } else {
                actionsState.value = buildActions(true)
                splitAvailableState.value = canSplit(range)
            }
        }
        actionsState.addSource(splitAvailableState, FunctionObserverWrapper(0, SplitStateLambda(actionsState, this, 3)))
    }

    /**
     * Shows the clips on this surface: the first time a player is taken from the pool at the
     * surface's size, then it gets the surface and the ranges from the current position.
     */
    fun attachPlayer(holder: SurfaceHolder, trackData: TrackData?) {
        this.trackData = trackData
        // The preview is sized as appSettings and sizeCalculator say (the device class's effect resolution in the
        // clips' aspect), not by the surface's frame: that is empty until the surface is made, and a 0x0 player
        // made its mask renderer size itself without end (ResolutionSizeCalculator.computeSize's fallback).
        val aspect = (currentAspect ?: defaultAspectSettings()).getAspectRatio()
        val size = (sizeCalculator as app.camera2.ResolutionSizeCalculator).resolveSize(appSettings.performance.effectSize, aspect)
        val player = player
            ?: playerProvider?.acquire(size)?.also { player = it }
            ?: return
        player.attachSurface(holder)
        refreshRanges()
    }

    fun currentRanges(): List<VideoRecordRange> = timelineState.value?.ranges ?: emptyList()

    /**
     * A clip is large when its frame's shorter side is over the height that exportConfig gives: it is
     * re-encoded to that size before the editor gets it. A clip that can't be read is left as it is.
     */
    fun isLargeVideo(range: VideoRecordRange): Boolean {
        val appContext = context ?: return false
        val extractor = FFmpegMediaExtractor.create(appContext, range.sourceUri, true) ?: return false
        return try {
            val size = GalleryMediaValidator.readMediaInfo(extractor)?.size ?: return false
            minOf(size.width, size.height) > exportConfig.videoParams.height.height
        } finally {
            extractor.release()
        }
    }

    /**
     * Asks the timeline's collector for the thumbs of every clip in the layout thumbsSource gives;
     * they come back through ThumbsCallback kind 0 (placeholderState, then rangeFlow).
     */
    fun reloadThumbs() {
        val config = thumbsSource ?: return
        val appContext = context ?: return
        val handler = timelineThumbs
            ?: (ThumbCollectorThread(appContext, WeakThumbHandler(ThumbsCallback(this, 0))).getHandler() as ThumbHandler)
                .also { timelineThumbs = it }
        val requests = currentRanges().mapTo(ArrayList<Any>()) {
            ThumbVideoRequestParams(it.mediaId, it.sourceUri, LongRange(it.playFromMs, it.playToMs), it.rotation)
        }
        handler.requestParams(ThumbRequestParams(config, requests))
        ThumbHandler.collectAll(handler)
        thumbsJob = handler
    }

    // The single-clip trimmer (TrimmerView) asks for its thumbs once it is measured.
    /** The trimmer strip's thumbs layout; null until the strip is measured. */
    @JvmField var thumbsConfig: ThumbsConfig? = null

    /** The length limits under the trimmer view's name. */
    val config: TrimRule get() = boundsRange

    /** The strip is measured and a clip is in the trimmer: its thumbs can be asked for. */
    fun canLoadThumbs(): Boolean = thumbsConfig != null && recordToSave != null && context != null

    /**
     * Asks the trimmer's collector for the thumbs of the whole clip in the trimmer; they come back through
     * ThumbsCallback kind 1 (the trimmer's parameters, then positionFlow).
     */
    fun loadThumbs() {
        val config = thumbsConfig ?: return
        val record = recordToSave ?: return
        val appContext = context ?: return
        val handler = trimmerThumbs
            ?: (ThumbCollectorThread(appContext, WeakThumbHandler(ThumbsCallback(this, 1))).getHandler() as ThumbHandler)
                .also { trimmerThumbs = it }
        val request = ThumbVideoRequestParams(record.mediaId, record.sourceUri, LongRange(0L, record.durationMs), record.rotation)
        handler.requestParams(ThumbRequestParams(config, arrayListOf<Any>(request)))
        ThumbHandler.collectAll(handler)
    }

    /**
     * The trimmer's handles or strip moved: the clip gets [range] and the preview shows [positionMs]; while the
     * finger still moves ([seeking]) each seek waits for its frame.
     */
    fun updateTrimRange(range: Range<Long>, positionMs: Long, pause: Boolean, seeking: Boolean) =
        onTrimRangeChanged(range, positionMs, pause, seeking)

    /** The same list under the name that the Java helpers read. */
    fun getRanges(): List<VideoRecordRange> = currentRanges()

    /** The transitions between neighbouring clips, in play order. */
    fun getTransitionRanges(): List<TransitionData> =
        timelineState.value?.transitions?.filterIsInstance<TransitionData>().orEmpty()

    fun currentAspectSettings(): AspectSettings? = currentAspect

    /** The editor's transition effects, the empty transition when the editor has none. */
    fun transitionProviders(): List<TransitionEffectProvider> =
        editorEffects?.transitionEffects?.filterIsInstance<TransitionEffectProvider>().orEmpty()
            .ifEmpty { listOf(EmptyTransitionEffectProvider()) }

    /** The transitions saved with the session, by their provider's class name (empty for a new one). */
    fun selectedTransitionNames(): List<String> =
        (sessionEditor as? EditSession)?.let { it.sessionStore.deserializeTrimmerSession(it.sessionFile) }
            ?.transitions?.map { it.toString() }.orEmpty()

    /** The aspect the trimmer opens with when none is given: the saved one, else the first clip's. */
    fun defaultAspectSettings(): AspectSettings = sessionEditor?.aspectSettings ?: originalAspect

    /** The aspects the trimmer offers: the first clip's own, then the fixed ones. */
    fun aspectOptions(): List<AspectSettings> = listOf(
        originalAspect, EditorAspectSettings._9_16, EditorAspectSettings._1_1, EditorAspectSettings._4_5,
        EditorAspectSettings._16_9, EditorAspectSettings._3_4, EditorAspectSettings._4_3
    )

    fun applyAspectSettings(settings: AspectSettings?) {
        val aspect = settings ?: defaultAspectSettings()
        currentAspect = aspect
        aspectSettingsState.value = aspectOptions().map {
            CheckableData(it, it == aspect || (it is EditorAspectSettings.Original && aspect is EditorAspectSettings.Original))
        }
    }

    /** Takes a new aspect and shows the clips in it. */
    fun changeAspect(settings: AspectSettings) {
        applyAspectSettings(settings)
        applySelectedAspect()
    }

    /** A thumb was clicked: its clip is selected; false when there is none or it is already the selected one. */
    fun selectThumb(index: Int): Boolean {
        val range = currentRanges().getOrNull(index) ?: return false
        if (index == selectedIndex && range.mediaId == selectedRangeState.value?.mediaId) return false
        selectedRangeState.value = range
        changeState(ThumbsState(range))
        return true
    }

    /** The first clip's own aspect follows the clips; the preview is shown again. */
    fun applySelectedAspect() {
        (currentAspect as? EditorAspectSettings.Original)?.setVideoRanges(currentRanges())
        refreshRanges()
    }

    fun isTrimming(): Boolean = editorStateLive.value is TrimmerState

    fun changeState(state: EditorState) {
        when (state) {
            is TrimmerState -> {
                recordToSave = state.recordToTrim
                newTrimRange = state.recordToTrim
                player?.setVideoRanges(0, listOf(state.recordToTrim))
            }
            is TransitionsState -> {
                val transition = state.selectedTransition
                selectedTransition = transition
                transitionOptionsState.value = markSelectedTransition(transition.effectProvider)
                val ranges = currentRanges()
                val pair = listOfNotNull(
                    ranges.firstOrNull { it.mediaId == transition.leftVideoRecordId },
                    ranges.firstOrNull { it.mediaId == transition.rightVideoRecordId }
                )
                pendingTransitionState.value = VideoPlaylist(0L, pair, listOf(transition))
                player?.setVideoRanges(0, pair)
            }
            else -> {
                recordToSave = null
                newTrimRange = null
                selectedTransition = null
                pendingTransitionState.value = null
                if (editorStateLive.value is TrimmerState || editorStateLive.value is TransitionsState) refreshRanges()
            }
        }
        editorStateLive.value = state
    }

    /**
     * Done: a trimmed clip, an edited transition or an aspect is kept and the preview comes back;
     * in the preview the ranges, transitions, aspect and volumes are saved and the result posted.
     */
    fun applyCurrentState() {
        pausePlayback()
        when (val state = editorStateLive.value) {
            is TrimmerState -> {
                newTrimRange?.let { updateRange(it) }
                changeState(PreviewState(0L, true))
            }
            is TransitionsState -> {
                val transition = selectedTransition ?: state.selectedTransition
                val transitions = getTransitionRanges().map {
                    if (it.leftVideoRecordId == transition.leftVideoRecordId && it.rightVideoRecordId == transition.rightVideoRecordId) transition else it
                }
                timelineState.value = VideoPlaylist(playbackPositionState.value ?: 0L, currentRanges(), transitions)
                changeState(PreviewState(0L, true))
            }
            is PreviewState, null -> finish()
            else -> changeState(PreviewState(0L, true))
        }
    }

    /** Saves the result to the session and posts it. */
    fun finish() {
        val ranges = currentRanges()
        if (!isSaveAvailable(true)) {
            pendingActionState.value = OneTimeEvent(TrimAction.DELETE)
            return
        }
        // Large clips are re-encoded first: VideoTrimThread saves the ranges and posts the result. While it runs,
        // Done waits for it.
        if (trimThread?.isAlive == true) return
        if (mediaSession != null && ranges.any { isLargeVideo(it) }) {
            volumeActionState.value = OneTimeEvent(LoadingState.INSTANCE)
            trimThread = VideoTrimThread(this).also { it.start() }
            return
        }
        sessionEditor?.let {
            it.saveTrimmerSession(ranges, getTransitionRanges())
            it.saveAspectSettings(currentAspect)
            it.saveVideoVolume(volumeState.trimStart)
        }
        volumeActionState.value = OneTimeEvent(TrimSuccess(ranges, trackData))
    }

    /** Drops the saved trimmer session when the trimmer is left without a result. */
    fun clearSessionIfNeeded() {
        if (initialRanges.isNotEmpty()) sessionEditor?.clearTrimmerSession()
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

    /** Each clip's play time and the selected clip's, for the timeline and the trimmer totals. */
    fun postRangeInfo() {
        val selected = selectedRangeState.value
        rangeInfoState.value = DurationResult(
            selected?.let { it.playToMs - it.playFromMs } ?: totalDurationMs(),
            currentRanges().map { it.playToMs - it.playFromMs }
        )
        selected?.let { splitAvailableState.value = canSplit(it) }
    }

    fun notifyRangesChanged() {
        postRangeInfo()
        canSaveState.value = isSaveAvailable(true)
    }

    /** After the ranges changed: totals, save state and the thumbs of the timeline again. */
    fun onRangesChanged() {
        updateTotalDuration()
        notifyRangesChanged()
        thumbsCache.keys.retainAll(currentRanges().map { it.mediaId }.toSet())
        reloadThumbs()
    }

    /** Hands the ranges to the player again from the playlist's position. */
    fun restartUpdateJob() {
        val playlist = timelineState.value ?: return
        player?.setVideoRanges(playlist.seekPositionMs.coerceAtLeast(0L).toInt(), playlist.ranges)
    }

    /** Hands the ranges to the player from the current position. */
    fun refreshRanges() {
        val position = playbackPositionState.value ?: 0L
        player?.setVideoRanges(position.toInt(), currentRanges())
    }

    /** A clip can be split when both halves can keep the shortest clip length. */
    fun canSplit(range: VideoRecordRange): Boolean =
        range.playToMs - range.playFromMs >= 2 * editorConfig.trimmerMinSourceVideoDurationMs

    /** The footer actions, all enabled or all disabled; split needs a long enough clip, delete two clips. */
    fun buildActions(enabled: Boolean): List<CheckableData> = TrimmerAction.values().map { action ->
        CheckableData(action, enabled && when (action) {
            TrimmerAction.SPLIT -> selectedRangeState.value?.let { canSplit(it) } ?: false
            TrimmerAction.DELETE -> currentRanges().size > 1
            else -> true
        })
    }

    /**
     * One transition for each pair of neighbours: a pair that already had one keeps it, a new
     * pair gets the empty transition. Both ranges must be longer than 500 ms for it to apply.
     */
    fun buildTransitionRanges(ranges: List<VideoRecordRange>): List<TransitionData> {
        if (!editorConfig.supportsTransitions) return emptyList()
        val old = getTransitionRanges()
        return ranges.windowed(2).map { (first, second) ->
            val isApplicable = first.playToMs - first.playFromMs > 500L && second.playToMs - second.playFromMs > 500L
            val provider = old.firstOrNull {
                it.leftVideoRecordId == first.mediaId && it.rightVideoRecordId == second.mediaId
            }?.effectProvider ?: EmptyTransitionEffectProvider()
            TransitionData(first.mediaId, second.mediaId, isApplicable, provider)
        }
    }

    /** The same under the name the fragment uses. */
    fun buildTransitions(ranges: List<VideoRecordRange>): List<TransitionData> = buildTransitionRanges(ranges)

    fun updateTransitions() {
        val playlist = timelineState.value ?: return
        timelineState.value = VideoPlaylist(playlist.seekPositionMs, playlist.ranges, buildTransitionRanges(playlist.ranges))
    }

    /** The transition options with the one of this provider's class checked. */
    fun markSelectedTransition(provider: TransitionEffectProvider): List<CheckableData> =
        transitionProviders().map { CheckableData(it, it.javaClass == provider.javaClass) }

    /** Plays the edited transition's two clips again from their start. */
    fun playPendingTransition() {
        val playlist = pendingTransitionState.value ?: return
        player?.setVideoRanges(0, playlist.ranges)
        player?.play(true)
    }

    /** Puts the edited range in place of the range with the same id. */
    fun updateRange(range: VideoRecordRange) {
        val ranges = currentRanges().map { if (it.mediaId == range.mediaId) range else it }
        timelineState.value = VideoPlaylist(playbackPositionState.value ?: 0L, ranges, buildTransitionRanges(ranges))
        selectedRangeState.value = range
        onRangesChanged()
        refreshRanges()
    }

    /** The trimmer's handles moved: the clip in the trimmer gets this range and plays from position. */
    fun onTrimRangeChanged(range: Range<Long>, positionMs: Long, pause: Boolean, fromUser: Boolean) {
        val record = recordToSave ?: return
        val trimmed = VideoRecordRange.copy(record, null, null, range.lower, range.upper, null, 0f, 0x7FFF and 0x60.inv())
        newTrimRange = trimmed
        rangeInfoState.value = DurationResult(trimmed.playToMs - trimmed.playFromMs, currentRanges().map { it.playToMs - it.playFromMs })
        player?.setVideoRanges(0, listOf(trimmed))
        player?.seekTo((positionMs - range.lower).toInt().coerceAtLeast(0), fromUser)
        if (pause) pausePlayback()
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

    /** While a thumb is dragged: the clip at from moves to to. */
    fun moveRange(from: Int, to: Int) {
        val playlist = timelineState.value ?: return
        val ranges = playlist.ranges.toMutableList()
        if (from !in ranges.indices || to !in ranges.indices || from == to) return
        ranges.add(to, ranges.removeAt(from))
        timelineState.value = VideoPlaylist(playlist.seekPositionMs, ranges, playlist.transitions ?: emptyList<TransitionData>())
    }

    /** The drag ended with the thumb at this position: it is selected, the transitions and the player follow the new order. */
    fun onDragEnded(position: Int) {
        val ranges = currentRanges()
        val range = ranges.getOrNull(position) ?: return
        timelineState.value = VideoPlaylist(0L, ranges, buildTransitionRanges(ranges))
        selectedRangeState.value = range
        onRangesChanged()
        restartUpdateJob()
    }

    /**
     * Splits the selected range at the playback position. Both halves must last at least the
     * trimmer's minimum; otherwise nothing changes and a SPLIT event is posted.
     */
    fun splitCurrentSelected() {
        uiHandler.post {
            val selected = selectedRangeState.value ?: return@post
            val ranges = currentRanges().toMutableList()
            val index = indexOfRange(ranges, selected.mediaId)
            if (index < 0) return@post
            val range = ranges[index]
            val position = playbackPositionState.value ?: 0L
            val offset = position - ranges.take(index).sumOf { it.playToMs - it.playFromMs }
            val minDuration = editorConfig.trimmerMinSourceVideoDurationMs
            if (offset < minDuration || range.playToMs - range.playFromMs - offset < minDuration) {
                pendingActionState.value = OneTimeEvent(TrimAction.SPLIT)
                return@post
            }
            val firstPart = VideoRecordRange.copy(range, ParcelUuid(java.util.UUID.randomUUID()), null, 0L,
                range.playFromMs + offset, null, 0f, 0x7FFF and 0x41.inv())
            val secondPart = VideoRecordRange.copy(range, null, null, range.playFromMs + offset + 1L, 0L,
                null, 0f, 0x7FFF and 0x20.inv())
            ranges.removeAt(index)
            ranges.addAll(index, listOf(firstPart, secondPart))
            timelineState.value = VideoPlaylist(position + 1L, ranges, buildTransitionRanges(ranges))
            selectedRangeState.value = secondPart
            pausePlayback()
            postRangeInfo()
            restartUpdateJob()
            applySelectedAspect()
            onRangesChanged()
        }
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
        trimThread?.interrupt()
        uiHandler.removeCallbacksAndMessages(null)
        player?.let { playerProvider?.release(it) ?: it.release(false) }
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
            viewModel.timelineState.value = playlist
            viewModel.playbackPositionState.value = playlist.seekPositionMs
            viewModel.player?.setVideoRanges(playlist.seekPositionMs.toInt(), playlist.ranges)
        }

        /** The same for the thumbs list's playlist (SplitStateLambda). */
        @JvmStatic
        fun applyPlaylist(viewModel: VideoTrimmerViewModel, playlist: VideoPlaylist) = applyTimeline(viewModel, playlist)

        /** Shows the session's clips again from the current position. */
        @JvmStatic
        fun reloadPlaylist(viewModel: VideoTrimmerViewModel) {
            viewModel.refreshRanges()
            viewModel.onRangesChanged()
        }

        /** Saves the ranges and transitions to the session. */
        @JvmStatic
        fun saveTimedEffects(viewModel: VideoTrimmerViewModel) {
            viewModel.sessionEditor?.saveTrimmerSession(viewModel.currentRanges(), viewModel.getTransitionRanges())
        }

        /** Saves the recorded sound's volume to the session. */
        @JvmStatic
        fun saveVolumeChanges(viewModel: VideoTrimmerViewModel) {
            viewModel.sessionEditor?.saveVideoVolume(viewModel.volumeState.trimStart)
        }
    }
}
