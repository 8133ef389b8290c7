package editor2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.ParcelUuid
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.VideoEditorReporter as AnalyticsTracker
import android.content.res.AssetManager as AssetsProvider
import com.fenriro.sdk.ve.media.AudioMixer
import audio.AudioState
import audio.WaveformProvider
import autocut.SoundsRepository as AutoCutController
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.EffectProvider
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.SpeedEffectDrawable
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import config.FeatureConfig
import app.camera2.ResolutionSizeCalculator as ProcessingSizeCalculator
import player.PerformanceHolder as ResolutionProvider
import core.appDispatchers
import app.editor.model.ExoAudioPlayer as AudioPlayer
import app.editor.model.VolumeAction
import domain.MediaHandler
import domain.SessionManager
import domain.SessionState
import app.draft.TimestampFormatter as TimeFormatter
import drawables.TextEffectDrawable
import app.editor.EffectsViewModelBase as BaseViewModel
import editor.EffectsPanelState
import app.editor.TrimmerPlaybackState
import editor.PreviewSurfaceCallback
import effects.ColorEffectProvider
import app.editor.model.EditorConfig
import effects.EffectsManager
import app.editor.model.StateHolder as ExportParamsHolder
import app.editor.model.GiphyLoader as TimelineController
import app.export2.ExportTaskParams as ExportParams
import app.editor4.EffectUtils.Companion.applyCoordinates
import features.FeatureAvailability
import app.gallery2.MediaRepository as GalleryRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.timeline2.SegmentIndex as TimelineMapper
import media.MediaResolver
import music.track.MusicTrack as MusicEffect
import musicsettings.MusicSettingsManager
import objects.ObjectEffectSource
import objects.ObjectEffectsRepository
import output.OutputManager
import overlays.BitmapObjectEffect
import overlays.DetachedObjectEffect
import app.effects6.ObjectEffect
import overlays.SelectableObjectEffect
import effects.status.RendererPool as PlayerFactory
import player.PlayerSettings
import effects.status.PlayerState
import app.videoplayer.VideoPlayer
import project.ObjectEffectRequest
import project.ProjectConfig
import session.EditorSessionSource as ProjectProvider
import session.SessionHandler
import session.EditorSessionImpl
import settings.AspectRatioProvider
import settings.EditorSettings
import settings.UserSettings
import app.effects4.SpeedTimedEffect
import app.effects4.TimedEffect
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import timeline.ColorHelper
import timeline.EffectProviders
import timeline.EffectsEditingSession
import app.editor7.UndoHistory as EffectsHistoryStore
import app.editor7.EditorEffectsRepository as TimelineEditor
import app.editor7.EditorEffectsRepository as TimelineEditorImpl
import timeline.TimelineHelper
import app.editor7.TimeLineEntryPosition
import timeline.TimelineRangeHelper
import app.autocut3.AutoCutFadeTransform as AppliedTrackState
import app.autocut3.AutoCutNoneTransform as IdleTrackState
import app.autocut3.AutoCutBlankTransform as LoadingTrackState
import app.autocut3.AutoCutTrackState as TrackItem
import app.autocut2.TrackIdle as IdleTrackEvent
import music.track.MusicTrack
import app.autocut2.TrackSuccess as TrackAppliedEvent
import app.autocut2.PlaybackController as TrackEvent
import app.autocut2.TrackProgress as TrackLoadingEvent
import app.autocut2.ErrorState as TrackResetEvent
import transitions.TransitionsRepository
import utils.copyList
import utils.copyStack
import app.camera2.VideoRangeList as VideoPlaylist
import app.camera2.VideoRecordRange as VideoRange
import visualeffects.ColoredEffectProvider
import drawables.EffectDrawableFactory
import app.editor7.InteractionType
import app.effects6.InteractionEffect
import app.effects6.TextEffect
import app.jallalio.style.JallaLioTypeface
import app.jallalio.style.TypefacesProvider
import app.text.TextRenderManager
import app.text2.TextStylePresets
import java.io.File
import java.util.Stack
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class EditorViewModel(
    @JvmField val context: Context,
    private val effectsManager: EffectsManager,
    @JvmField val projectProvider: ProjectProvider,
    val timelineController: TimelineController,
    featureAvailability: FeatureAvailability,
    val editorConfig: EditorConfig,
    private val effectProviders: EffectProviders,
    sessionHandler: SessionHandler,
    private val objectEffectsRepository: ObjectEffectsRepository,
    private val sizeCalculator: ProcessingSizeCalculator,
    private val resolutionProvider: ResolutionProvider,
    val playerFactory: PlayerFactory,
    private val analyticsTracker: AnalyticsTracker,
    private val timelineEditor: TimelineEditor,
    private val exportParamsHolder: ExportParamsHolder,
    private val sessionManager: SessionManager,
    private val outputManager: OutputManager,
    private val colorHelper: ColorHelper,
    private val userSettings: UserSettings,
    private val playerSettings: PlayerSettings,
    private val musicSettings: MusicSettingsManager,
    private val aspectProvider: AspectRatioProvider,
    private val timelineHelper: TimelineHelper,
    private val timelineRangeHelper: TimelineRangeHelper,
    private val waveformProvider: WaveformProvider,
    private val transitionsRepository: TransitionsRepository,
    val autoCutController: AutoCutController,
    private val isPreviewEnabled: Boolean,
    private val effectsHistoryStore: EffectsHistoryStore,
    private val editorSettings: EditorSettings,
    private val audioPlayer: AudioPlayer,
    private val timeFormatter: TimeFormatter,
    private val audioMixer: AudioMixer,
    private val mediaHandler: MediaHandler,
    private val mediaResolver: MediaResolver,
    private val assetsProvider: AssetsProvider,
    @JvmField val extras: Bundle,
    private val galleryRepository: GalleryRepository
) : BaseViewModel(), com.fenriro.sdk.ve.thumbs.ThumbsCallback {

    /** The session's effects repository, under the names the Java helpers read (editorState, pipEffects). */
    @JvmField val editorState: TimelineEditor = timelineEditor
    @JvmField val pipEffects: TimelineEditor = timelineEditor
    /** The auto-cut sounds repository (the helpers' soundsRepository). */
    @JvmField val soundsRepository: AutoCutController = autoCutController
    /** The fragment's name for the same effects repository. */
    val effectsController: TimelineEditor get() = timelineEditor

    var pendingPreparation: Deferred<*>? = null
    var arEffectJob: Job? = null
    var pendingRestore: Deferred<*>? = null
    var thumbsLoader: com.fenriro.sdk.ve.thumbs.ThumbHandler? = null
    @JvmField var restoredTrackName: String? = null
    var isMusicLocked = false
    var isRestored = false
    @JvmField var player: VideoPlayer? = null
    var savedProjectConfig: ProjectConfig? = null
    var exportDeferred: Deferred<*>? = null
    var sessionObservingJob: Job? = null
    var autoCutDeferred: Deferred<*>? = null
    @JvmField var autoCutJob: Job? = null
    @set:JvmName("setMusicVolumeValue")
    var musicVolume = 0f
    @JvmField var musicEffect: EditorMusicEffect? = null
    @JvmField var selectedEffectUuid: UUID? = null
    var lastSeekPositionMs = 0L
    var audioPausedByUser = false
    var isEditorVisible = false
    var editingSession: EffectsEditingSession? = null

    // Availability is computed once at construction. Later config changes are not reflected.
    val isVisualEffectsAvailable: Boolean =
        editorConfig.editorSupportsVisualEffects && effectProviders.visualProviders.isNotEmpty()
    val isTimeEffectsAvailable: Boolean =
        editorConfig.editorSupportsTimeEffects && effectProviders.timeProviders.isNotEmpty()
    val isAdvancedFeatureAvailable: Boolean =
        editorConfig.editorSupportsMaskEffects && featureAvailability.checker.isAvailable()

    /** The fragment's names for the three availabilities above (masks are the advanced feature). */
    val supportsVisualEffects: Boolean get() = isVisualEffectsAvailable
    val supportsTimeEffects: Boolean get() = isTimeEffectsAvailable
    val supportsMaskEffects: Boolean get() = isAdvancedFeatureAvailable

    val errorEvent = MutableLiveData<Any>()
    var videoRanges: List<Any> = emptyList()
    /** Set when the editor opens: the sources are a slideshow of pictures, and captions can be processed. */
    var isSlideshow = false
    /** The session's saved editor effects, as last read for a restore (RestartCaptionJob, AutoCutSaver). */
    var projectInfo: session.SerializableEditorEffects? = null
    var supportsCaptions = false
    val lazyMusicList = lazy { viewModelScope.async(appDispatchers.default) { offeredEffects(effectProviders.visualProviders, 2001) } }
    val lazyEffectList = lazy { viewModelScope.async(appDispatchers.default) { offeredEffects(effectProviders.timeProviders, 2002) } }
    val totalDurationLive = MutableLiveData(0L)
    val selectedEffectLive = effectsManager.selectedEffectLive
    var isAutoSaveEnabled = true
    val isExporting = AtomicBoolean(false)
    /** While set (an export or a caption restart runs), no AppliedEffectsState is published. */
    @JvmField val isBusy: AtomicBoolean = isExporting
    /** What the editor's tool buttons show as applied (the Java helpers post it here). */
    @JvmField val effectsLive = MutableLiveData<AppliedEffectsState>()
    val appliedEffectsState: MutableLiveData<AppliedEffectsState> get() = effectsLive
    @JvmField val undoAvailable = MutableLiveData<Boolean>()
    val redoAvailable = MutableLiveData<Boolean>()
    val restoredArEffectName = MutableLiveData<String>()
    val playbackPosition = MutableLiveData<Int>()
    val selectedTimedEffect = MutableLiveData<TimedEffect?>()
    val videoDuration = MutableLiveData<Int>()
    val hasEffectOfType = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()

    // Re-selects the AR effect restored by name once both the name and the effects list are known
    val arEffects: MediatorLiveData<List<CheckableArEffect>> = MediatorLiveData<List<CheckableArEffect>>().apply {
        var effects: List<CheckableArEffect>? = null
        var pendingName: String? = null

        // Selects the restored AR effect once both the name and the effect list have arrived. The
        // name is matched case-insensitively. On a match the list is not republished during that
        // pass.
        fun selectEffectByName() {
            val list = effects
            val name = pendingName
            if (list != null && name != null) {
                val effect = list.firstOrNull { it.arEffect.name.equals(name, ignoreCase = true) }
                if (effect != null) {
                    // Clears the name so that later list updates do not select and apply the
                    // restored effect a second time.
                    pendingName = null
                    // The wrapper is built unchecked, so the matched effect becomes the manager's
                    // selection.
                    val checkable = CheckableArEffect(effect.arEffect, false, false)
                    val manager = effectsManager
                    manager.selectedEffect =
                        if (!checkable.checked) checkable.arEffect else manager.defaultEffect()
                    manager.notifyChanged()
                    applyArEffect(checkable.arEffect)
                    return
                }
            }
            // Publishes the list only when no restored name matched. This is null until the
            // effects source has emitted.
            value = list
        }

        addSource(restoredArEffectName) { name ->
            pendingName = name
            selectEffectByName()
        }
        addSource(effectsManager.arEffects) { list ->
            effects = list
            selectEffectByName()
        }
    }

    val effectsPanelState = MediatorLiveData<EffectsPanelState>()
    val exportProgress = MutableLiveData<Int>()
    val playbackState = MutableLiveData<TrimmerPlaybackState>()
    val effectsHistory = MutableLiveData<Stack<ArrayList<TimeLineEntryPosition>>>()
    val objectEffects = MutableLiveData<Set<ObjectEffect>>(emptySet())
    var visualEffectsHistory = Stack<ArrayList<TimeLineEntryPosition>>()
    var colorEffectsHistory = Stack<ArrayList<TimeLineEntryPosition>>()
    var timeEffectsHistory = Stack<ArrayList<TimeLineEntryPosition>>()
    val textEditRequest = MutableLiveData<Any>()
    val stickerEditRequest = MutableLiveData<Any>()
    val matrix = Matrix()
    /** The object effects and the shared transform under the names the helpers read. */
    @JvmField val selectedEffectsLive: MutableLiveData<Set<ObjectEffect>> = objectEffects
    val objectEffectsLive: MutableLiveData<Set<ObjectEffect>> get() = objectEffects
    @JvmField val transformMatrix: Matrix = matrix
    var currentArEffect: ArEffect = effectsManager.defaultEffect()
    @JvmField val timelineMapper = TimelineMapper()
    val previewBitmap = MutableLiveData<Bitmap>()
    val alertMessage = MutableLiveData<String>()
    val isMusicPlaying = MutableLiveData(false)
    val stateBundle = Bundle()

    init {
        Size(0, 0)
    }

    internal val thumbsListener = com.fenriro.sdk.ve.thumbs.WeakThumbHandler(this)
    val videoThumbs = MutableLiveData<com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta>()
    // Replay 1 gives new collectors the latest thumbnails. DROP_OLDEST means tryEmit never fails
    // for lack of buffer space.
    val thumbsFlow = MutableSharedFlow<List<Bitmap>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val playerState = MutableStateFlow(PlayerState.IDLE)
    val musicTrackLoading = MutableLiveData<Boolean>()
    val musicDurations = MutableLiveData<MusicDurations>()
    val musicTimeLabels = MutableLiveData<MusicTimeLabels>()
    var audioState = AudioState(false)
    val previewSurfaceCallback = PreviewSurfaceCallback(this)
    val playerListener = EditorPlayerListener(this)
    val effectsChangedCallback: () -> Unit = { publishEditorState() }
    val musicChangedCallback: () -> Unit = { updateMusicTimeline() }
    private var removeEditorStateObserver: (() -> Unit)? = null
    // observeForever keeps the state flow collected for the life of the ViewModel. The observer is
    // removed in onCleared.
    val editorStateSource = EditorStateSource(this).also { source ->
        val liveData = source.asLiveData()
        val observer = Observer<Any?> { }
        liveData.observeForever(observer)
        removeEditorStateObserver = { liveData.removeObserver(observer) }
    }
    val autoCutResult = MutableLiveData<Any>()
    val sessionRestoreState = MutableStateFlow(SessionRestoreState.INITIAL)
    val musicTracks = MutableStateFlow<List<TrackItem>>(emptyList())
    /** The Recommended Sounds rows, under the name the helpers read. */
    val autoCutTracksFlow: MutableStateFlow<List<TrackItem>> get() = musicTracks
    /** Raised before a requested track's music is applied (RecommendedTrackHandler). */
    var rangeState: app.effects.ui.OneTimeEvent<Boolean>? = null
    val trackError = MutableLiveData<Any>()
    val trackEvents = MutableStateFlow<TrackEvent>(IdleTrackEvent.INSTANCE)
    /** The download state of the requested auto-cut track (StateCollector emits there). */
    val previewFlow: MutableStateFlow<TrackEvent> get() = trackEvents

    /** Whether the editor offers interactions at all: the config allows one kind or more. */
    val interactionsFeature = InteractionsFeature { editorConfig.supportsAnyInteraction() }

    /** The interaction kind picked in the interactions sheet, to be placed on the video. */
    val selectedInteraction = MutableLiveData<SelectedInteraction>()

    /** The interaction effect opened for editing; null for a new one. */
    val editedInteraction = MutableLiveData<InteractionEffect?>()

    /** The typefaces the text editor offers, once loadTextStyles has run. */
    val typefaces = MutableLiveData<List<JallaLioTypeface>>()

    /** The text style templates by id (an AppearanceParams.effectId). */
    val styleTemplates = TextStylePresets()

    /** Draws texts in a style template. */
    val textStyleRenderer by lazy(LazyThreadSafetyMode.NONE) { TextRenderManager(context.assets) }

    init {
        viewModelScope.launch(appDispatchers.default) {
            // The rebuilt list is emitted inside markSelectedTracks, so the return value is not
            // needed here.
            trackEvents.collect { event -> markSelectedTracks(event, musicTracks.value) }
        }
        viewModelScope.launch {
            musicSettings.state.isEnabled.collect { updateMusicTimeline() }
        }
        viewModelScope.launch {
            playerState.collect { publishEditorState() }
        }
        // postValue is used because the completion callback may not arrive on the main thread.
        audioPlayer.completionListener = { isMusicPlaying.postValue(false) }
        audioPlayer.prepare()
    }

    suspend fun applyAutoCutMusic(trackId: String, file: File) {
        Log.d("AutoCut", "applyAutoCutMusic = $trackId")
        val item = musicTracks.value.firstOrNull { it.autoCutTrack.trackId == trackId }
        // An unknown trackId clears the music effect instead of keeping the old one.
        musicEffect = if (item != null) {
            val uuid = ParcelUuid(UUID.randomUUID())
            val uri = file.toUri()
            val track = item.autoCutTrack
            val endMs = track.trackEnd
            val startMs = track.trackStart
            // The track's own range sets the duration. A track from 2000 to 17000 gives 15000 ms.
            // The effect is placed at timeline start 0.
            val durationMs = endMs - startMs
            // Keeps the volume the user chose for the previous music effect. The default is full
            // volume.
            val volume = musicEffect?.volume ?: 1.0f
            val sourceUri = file.toUri()
            val sourceDurationMs = track.trackEnd - track.trackStart
            EditorMusicEffect(
                uuid, uri, durationMs, startMs, 0L, false, volume, 0, sourceUri, sourceDurationMs, null,
                FadeEffect.EMPTY, track.trackName, track.trackDuration, null, MusicEffectType.TRACK, track.artist,
                sourceUri, track.imageUrl, track.trackUrl
            )
        } else {
            null
        }
        updateMusicTimeline()
        // Playback is restarted from 0 on the main thread because it writes LiveData values.
        withContext(Dispatchers.Main) {
            restorePlayback(true)
        }
    }

    suspend fun markSelectedTracks(event: TrackEvent, tracks: List<TrackItem>): List<TrackItem> {
        var list = tracks
        val applied = tracks.firstOrNull { it.downloadingState is AppliedTrackState }
        // Once a track is applied, every event other than loading is ignored and the list is
        // returned unchanged. A loading event always rebuilds the list.
        if (applied == null || event is TrackLoadingEvent) {
            val idle = IdleTrackState.INSTANCE
            list = when (event) {
                is TrackLoadingEvent -> tracks.map { item ->
                    val track = item.autoCutTrack
                    // While one track loads, every other track is reset to idle and unselected,
                    // including any previously applied track.
                    TrackItem(if (track.trackId == event.trackId) LoadingTrackState.INSTANCE else idle, false, track)
                }
                is TrackAppliedEvent -> tracks.map { item ->
                    val selected = item.autoCutTrack.trackId == event.trackId
                    TrackItem(if (selected) AppliedTrackState.INSTANCE else idle, selected, item.autoCutTrack)
                }
                is TrackResetEvent -> tracks.map { item -> TrackItem(idle, false, item.autoCutTrack) }
                else -> tracks.map { item -> TrackItem(idle, false, item.autoCutTrack) }
            }
            musicTracks.emit(list)
        }
        return list
    }

    // Returns false when the set is null or empty.
    fun hasDetachedObjectEffect(): Boolean {
        val effects = objectEffects.value
        if (effects != null && effects.isNotEmpty()) {
            return effects.any { it is DetachedObjectEffect }
        }
        return false
    }

    internal fun restoreTimedEffect(effect: SerializableTimedEffect): TimedEffect? {
        var restored: TimedEffect? = null
        val providers = effectProviders
        // Type codes: 1 is visual, 8 is transition, 3 is time and 4 is color. Providers are
        // matched by the simple class name of the drawable they produce. Color effects are matched
        // by URI stored in additionalInfo.
        val provider: EffectProvider<*>? = when (effect.type) {
            1 -> providers.visualProviders.firstOrNull {
                it.provide().javaClass.simpleName == effect.drawableClassName
            }
            8 -> providers.transitionProviders.firstOrNull {
                it.provide().javaClass.simpleName == effect.drawableClassName
            }
            3 -> providers.timeProviders.firstOrNull {
                it.provide().javaClass.simpleName == effect.drawableClassName
            }
            4 -> {
                val found = (effectsManager.colorEffects.value ?: emptyList()).firstOrNull {
                    it.effectUri.toString() == effect.additionalInfo
                }
                if (found != null) ColorEffectProvider(found) else null
            }
            else -> null
        }
        val historyStack: Stack<ArrayList<TimeLineEntryPosition>>? = when (effect.type) {
            1 -> visualEffectsHistory
            // Transitions get a throwaway stack, so restoring them never touches any kept history.
            8 -> Stack()
            3 -> timeEffectsHistory
            4 -> colorEffectsHistory
            else -> null
        }
        if (provider != null && historyStack != null) {
            val drawable = provider.provide() as EffectDrawable
            val mapper = timelineMapper
            if (drawable is VisualEffectDrawable) {
                restored = createVisualEffect(
                    drawable,
                    effect.startOnTimelineMs.toInt(),
                    effect.effectDurationMs.toInt()
                )
            } else {
                // A drawable that is neither visual nor speed yields null and records no history
                // marker.
                if (drawable !is SpeedEffectDrawable) {
                    return restored
                }
                val startMs = effect.startOnTimelineMs.toInt()
                val durationMs = effect.effectDurationMs.toInt()
                val startPosition = mapper.positionAt(startMs)
                val endMs = startMs + durationMs
                val endPosition = mapper.positionAt(endMs)
                restored = SpeedTimedEffect(drawable, startPosition, startMs, endPosition, endMs)
            }
            // Transition drawables (type 8) get no timeline marker.
            if (restored.drawable.type != 8) {
                // Markers are fractions of the total timeline. A 2000 ms effect starting at 3000
                // on a 10000 ms timeline spans 0.3 to 0.5. The mapper's total duration must be set
                // before restoring.
                val startFraction = restored.startMs.toFloat() / mapper.totalDurationMs
                val startOnTimelineMs = effect.startOnTimelineMs
                val endFraction = (effect.effectDurationMs + startOnTimelineMs).toFloat() / mapper.totalDurationMs
                val color = if (provider is ColoredEffectProvider) {
                    ContextCompat.getColor(context, provider.colorRes)
                } else {
                    val providedDrawable = provider.provide() as EffectDrawable
                    if (providedDrawable is TextEffectDrawable) {
                        colorHelper.colorFor(providedDrawable.text.toString())
                    } else {
                        ContextCompat.getColor(context, R.color.transparent)
                    }
                }
                val marker = TimeLineEntryPosition(color, startFraction, endFraction)
                // Each new history entry copies the current top and appends the marker, so the top
                // entry always holds every restored marker for that stack.
                val lastEntry = if (historyStack.isEmpty()) arrayListOf() else historyStack.peek()
                val entries = lastEntry.copyList()
                entries.add(marker)
                historyStack.add(entries)
            }
        }
        return restored
    }

    /** Publishes the typefaces the text editor offers, for a new text or for [item] edited. */
    suspend fun loadTextStyles(item: TextEffect?) {
        val offered = withContext(appDispatchers.io) { TypefacesProvider().typefaces }
        typefaces.value = offered
    }

    /** The interaction kinds the editor's config allows, in the order the sheet shows them. */
    fun offeredInteractions(): List<InteractionType> = listOfNotNull(
        InteractionType.QUESTION.takeIf { editorConfig.supportsInteractionQuestion },
        InteractionType.QUIZ.takeIf { editorConfig.supportsInteractionQuiz },
        InteractionType.POLL.takeIf { editorConfig.supportsInteractionPoll },
        InteractionType.INTEREST.takeIf { editorConfig.supportsInteractionInterest },
    )

    /**
     * An interaction made in its editor goes on the video for the whole video, drawn as [bitmap]
     * where its container sits ([x], [y]); the interaction being edited ([replaced]) goes away.
     */
    fun addInteraction(x: Float, y: Float, bitmap: Bitmap, params: app.editor7.EditorEffect, replaced: InteractionEffect?) {
        if (replaced != null) removeEffect(replaced, false)
        val coordinates = app.editor4.EditorUtils.createCoordinatesParams(
            x, y, bitmap.width.toFloat(), bitmap.height.toFloat(), previewSize(), 0f, 96
        )
        val durationMs = (videoDuration.value ?: 0).toLong()
        val effect = InteractionEffect(
            ParcelUuid(UUID.randomUUID()), 0L, durationMs, 0, coordinates, System.currentTimeMillis(), params, bitmap
        )
        val effects = objectEffects.value
        objectEffects.value = if (effects != null) effects + effect else setOf(effect)
        publishEditorState()
    }

    /** A kind was picked in the interactions sheet: a new interaction of that kind is made. */
    fun onInteractionSelected(type: Any?) {
        editedInteraction.value = null
        selectedInteraction.value = SelectedInteraction(type as InteractionType)
    }

    fun canPlayMusic(): Boolean {
        return FeatureConfig.current().isMusicAvailable && !isMusicLocked
    }

    // Only the first applied music effect is compared, by its UUID string against each track id.
    suspend fun buildTrackItems(tracks: List<app.autocut2.AutoCutTrack>): List<TrackItem> {
        val idle = IdleTrackState.INSTANCE
        val editor = timelineEditor
        if (editor.musicEffects.isEmpty()) {
            return tracks.map { TrackItem(idle, false, it) }
        }
        val appliedEffect = editor.musicEffects.first()
        return tracks.map { track ->
            val selected = track.trackId == (appliedEffect as EditorMusicEffect).uuid.uuid.toString()
            val item = TrackItem(if (selected) AppliedTrackState.INSTANCE else idle, selected, track)
            if (selected) {
                // The timeline update writes LiveData values, so it is switched to the main thread
                // for each selected track.
                withContext(Dispatchers.Main) {
                    updateMusicTimeline()
                }
            }
            item
        }
    }

    // Effect files are deleted before the object set is emptied. postValue lets this run off the
    // main thread.
    fun clearAllEffects() {
        timelineEditor.clear()
        timeEffectsHistory.clear()
        visualEffectsHistory.clear()
        colorEffectsHistory.clear()
        val objects = objectEffects
        objects.value?.forEach { deleteEffectFiles(it) }
        objects.postValue(emptySet())
        effectsHistory.postValue(Stack())
        val manager = effectsManager
        manager.selectedEffect = manager.defaultEffect()
        manager.notifyChanged()
    }

    suspend fun addEffectWithBitmap(request: ObjectEffectRequest): VisualTimedEffect {
        val bitmap = withContext(appDispatchers.io) {
            // The bitmap is loaded on the IO dispatcher. The rest writes objectEffects.value, so
            // the caller must be on the main thread.
            objectEffectsRepository.loadBitmap(request)
        }
        val source = request.source
        // Static sources are stored with the last flag true. All others go through
        // addBitmapOverlay with false.
        return if (source.isStatic) {
            val uuid = request.uuid
            val startMs = request.startMs
            val durationMs = request.durationMs
            val layerIndex = request.layerIndex
            val params = request.coordinates
            val createdAtMs = request.createdAtMs
            val rectParams = RectParams()
            val drawable = EffectDrawableFactory.createBitmapDrawable(uuid.uuid, bitmap, rectParams)
            val objectEffect = BitmapObjectEffect(
                uuid, startMs, durationMs, layerIndex, params, createdAtMs, source, bitmap, true
            )
            // Coordinates go through the shared matrix field, which each call reuses.
            applyCoordinates(rectParams,
                params.x, params.y, params.width, params.height, params.scale, params.rotation, matrix
            )
            val effects = objectEffects.value
            objectEffects.value = if (effects != null) effects + objectEffect else setOf(objectEffect)
            createVisualEffect(drawable, startMs.toInt(), durationMs.toInt())
        } else {
            addBitmapOverlay(
                request.uuid,
                bitmap,
                source,
                request.coordinates,
                request.startMs,
                request.durationMs,
                request.layerIndex,
                request.createdAtMs
            )
        }
    }

    fun updateExportParams(videoPlaylist: VideoPlaylist) {
        val editor = timelineEditor
        val musicEffects = editor.musicEffects
        // Music effects are passed to export as copies.
        val musicCopies = musicEffects.map { (it as EditorMusicEffect).copy() }
        val volume = editor.audioVolume
        val effects = editor.effects.snapshot()
        val size = previewSize()
        val aspectRatio = projectProvider.aspectSettings?.getAspectRatio() ?: aspectProvider.defaultAspectRatio()
        val resolution = resolutionProvider.performance.effectSize
        exportParamsHolder.state =
            ExportParams(videoPlaylist, effects, musicCopies, volume, size, aspectRatio, resolution, false, 16)
    }

    /** Next's errors that the screen shows (EditorClickHandler kind 1: no space left for the export). */
    val exportErrorLive = MutableLiveData<app.effects.ui.OneTimeEvent<EditorError>>()

    /**
     * Next's export check: the device has space for an export of the videos' length (as the V2 editor's
     * prepareExport checks); without it the screen is told (exportErrorLive) and false is given.
     */
    fun hasSpaceForExport(videoRanges: VideoPlaylist): Boolean {
        val durationMs = videoRanges.ranges.sumOf { it.playToMs - it.playFromMs }
        if (projectProvider.hasEnoughSpace(durationMs, 1.0f)) return true
        exportErrorLive.value = app.effects.ui.OneTimeEvent(EditorError())
        return false
    }

    // Restores only when a previous session is stored. The previous link is cleared before it is
    // applied so it cannot be applied twice. Otherwise the current state is returned unchanged.
    fun restoreFromBundle(bundle: Bundle): SessionState {
        val manager = sessionManager
        var value = manager.state().value
        val previous = value.previous
        if (previous != null) {
            manager.update(value.copy(previous = null))
            manager.apply(previous)
            value = restoreSession(bundle)
        }
        return value
    }

    @Suppress("UNCHECKED_CAST")
    fun musicEffects(): ArrayList<MusicEffect> {
        return timelineEditor.musicEffects as ArrayList<MusicEffect>
    }

    /** The music tracks under the helpers' names (EditorEventHandler, InteractionUpdateAction, the fragment). */
    fun getTracks(): List<MusicEffect> = musicEffects()
    fun getMusicEffects(): List<MusicEffect> = musicEffects()

    fun previewSize(): Size {
        val resolution = resolutionProvider.performance.effectSize
        val aspectRatio = projectProvider.aspectSettings?.getAspectRatio() ?: aspectProvider.defaultAspectRatio()
        return sizeCalculator.resolveSize(resolution, aspectRatio)
    }

    fun isAutoCutEnabled(): Boolean {
        return musicSettings.state.isEnabled.value
    }

    fun startSessionObserving() {
        sessionObservingJob?.cancel()
        sessionObservingJob = viewModelScope.launch {
            sessionManager.state().collect { autoSave() }
        }
    }

    fun setupEffectsEditing(mode: Int, position: Int) {
        val editor = timelineEditor
        // Editing modes map to drawable types: 1001 uses color (type 4) and 2001 uses visual (type
        // 1), both taken from the visual effects; 2002 uses time (type 3). Any other mode edits
        // nothing.
        val drawables = when (mode) {
            1001 -> TimelineEditorImpl.filterByType(4, editor.effects.visualEffects)
            2001 -> TimelineEditorImpl.filterByType(1, editor.effects.visualEffects)
            2002 -> TimelineEditorImpl.filterByType(3, editor.effects.timeEffects)
            else -> Stack<EffectDrawable>()
        }
        editingSession = EffectsEditingSession(position, drawables)
        // The panel is first shown empty and disabled. The filled, enabled state arrives in a
        // later coroutine, after this call returns.
        effectsPanelState.value = EffectsPanelState(emptyList(), false)
        viewModelScope.launch {
            effectsPanelState.value = EffectsPanelState(editingSession?.drawables?.toList() ?: emptyList(), true)
        }
        effectsHistory.value = when (mode) {
            1001 -> colorEffectsHistory.copyStack()
            2001 -> visualEffectsHistory.copyStack()
            2002 -> timeEffectsHistory.copyStack()
            else -> Stack()
        }
    }

    /** The fragment's names: the playback position, the object effects, the preview size, the surface release. */
    val playbackPositionMs: MutableLiveData<Int> get() = playbackPosition
    val sessionEffects: MutableLiveData<Set<ObjectEffect>> get() = objectEffects
    fun getVideoSize(): Size = previewSize()
    fun releaseSurface(surfaceHolder: SurfaceHolder) = detachSurface(surfaceHolder)

    /** Auto-cut is applied when the session holds auto-cut themes (their video ranges replace the sources). */
    fun hasAutoCutEffect(): Boolean = projectProvider.autoCutThemes?.themes?.isNotEmpty() == true

    /** A mask of the panel that is still on the server is downloaded (its item then holds the local copy). */
    fun downloadMask(effect: com.fenriro.sdk.core.effects.Effect) {
        viewModelScope.launch { effectTitleRenamer(this@EditorViewModel, effect) }
    }

    /** The session restore's names (ApplyEffectsCoroutine, EffectsListState). */
    fun removeObjectEffect(effect: ObjectEffect, notify: Boolean) = removeEffect(effect, notify)
    fun createVisualTimedEffect(drawable: VisualEffectDrawable, startMs: Int, durationMs: Int) =
        createVisualEffect(drawable, startMs, durationMs)
    internal fun toTimedEffect(effect: SerializableTimedEffect): TimedEffect? = restoreTimedEffect(effect)
    @JvmName("toTimedEffectOf")
    internal fun SerializableTimedEffect.toTimedEffect(): TimedEffect? = restoreTimedEffect(this)

    // Pending jobs are not cancelled. Their references are dropped only once they complete.
    fun stopPreparation() {
        pendingPreparation?.invokeOnCompletion { pendingPreparation = null }
        pendingRestore?.invokeOnCompletion { pendingRestore = null }
        thumbsLoader?.stop()
    }

    fun stopMusic() {
        val player = audioPlayer
        player.pause()
        player.release()
        isMusicPlaying.postValue(false)
    }

    fun pausePlayback() {
        player?.pause()
        playbackState.value = TrimmerPlaybackState.PAUSED
    }

    // Restarts video from 0 and plays music from the effect's source start for the full timeline
    // length.
    fun resetMusicPosition() {
        val startMs = musicEffect?.startOnSourceMs ?: 0L
        val endMs = timelineMapper.totalDurationMs
        startPlayback()
        val effect = musicEffect
        if (effect != null) {
            syncMusicPlayer(effect, startMs, endMs)
            val volume = effect.volume
            audioPlayer.post(VolumeAction(audioPlayer, volume, 1))
        }
    }

    fun playAlongWithEffect() {
        player?.play(true)
        playbackState.value = TrimmerPlaybackState.PLAYING_ALONG_WITH_EFFECT
    }

    // An effect with an empty URI means removal. Any running apply job is cancelled first.
    fun applyArEffect(effect: ArEffect) {
        val previous = arEffectJob
        if (previous != null && previous.isActive) {
            arEffectJob?.cancel()
        }
        if (effect.uri.isEmpty()) {
            removeArEffect()
        } else {
            arEffectJob = viewModelScope.launch {
                currentArEffect = effect
            }
        }
    }

    fun addBitmapOverlay(
        uuid: ParcelUuid,
        bitmap: Bitmap,
        source: ObjectEffectSource,
        params: ObjectEffectCoordinatesParams,
        startMs: Long,
        durationMs: Long,
        layerIndex: Int,
        createdAtMs: Long
    ): VisualTimedEffect {
        val rectParams = RectParams()
        val drawable = EffectDrawableFactory.createBitmapDrawable(uuid.uuid, bitmap, rectParams)
        val objectEffect = BitmapObjectEffect(
            uuid, startMs, durationMs, layerIndex, params, createdAtMs, source, bitmap, false
        )
        applyCoordinates(rectParams,
            params.x, params.y, params.width, params.height, params.scale, params.rotation, matrix
        )
        val effects = objectEffects.value
        objectEffects.value = if (effects != null) effects + objectEffect else setOf(objectEffect)
        return createVisualEffect(drawable, startMs.toInt(), durationMs.toInt())
    }

    // The callbacks are removed before the player is released. The player is then nulled so later
    // player calls do nothing.
    fun detachSurface(surfaceHolder: SurfaceHolder) {
        val editor = timelineEditor
        editor.effectsCallbacks.remove(videoEffectsCallback)
        editor.musicCallbacks.remove(musicEffectsCallback)
        thumbsLoader?.stop()
        player?.clearSurface(surfaceHolder)
        player?.let { playerFactory.release(it) }
        player = null
    }

    // Selection is reset and state republished only if an AR effect was actually removed.
    fun removeArEffect() {
        val editor = timelineEditor
        val removed = if (editor.effects.hasArEffect()) {
            editor.removeArEffect()
            true
        } else {
            false
        }
        if (removed) {
            val manager = effectsManager
            manager.selectedEffect = manager.defaultEffect()
            manager.notifyChanged()
            publishEditorState()
        }
    }

    // Returns without change if the UUID is not among the object effects. Detached effects exist
    // only in this set, so they are not removed from the timeline editor.
    fun removeEffect(effect: ObjectEffect, notify: Boolean) {
        val objects = objectEffects
        val current = objects.value
        val updated: MutableSet<ObjectEffect> = current?.toMutableSet() ?: LinkedHashSet()
        val existing = findEffectByUuid(effect.uuid) ?: return
        updated.remove(existing)
        objects.value = updated
        if (effect is DetachedObjectEffect) {
            publishEditorState()
        } else {
            val uuid = effect.uuid.uuid
            timelineEditor.removeEffect(uuid)
            // Effect files are deleted only when notify is set.
            if (notify) {
                deleteEffectFiles(effect)
            }
        }
    }

    fun startPlayback() {
        player?.seekTo(0, false)
        player?.play(true)
        playbackState.value = TrimmerPlaybackState.PLAYING
    }

    // Resumes from the last known position, or from 0 when restart is set.
    fun restorePlayback(restart: Boolean) {
        Log.d("EditorViewModel", "restorePlayback restart = $restart, audioPausedByUser = $audioPausedByUser")
        val from = if (restart) 0 else playbackPosition.value ?: 0
        player?.seekTo(from, false)
        player?.play(true)
        playbackState.value = TrimmerPlaybackState.PLAYING
        // Music is resynced only if the user has not paused the audio.
        if (!audioPausedByUser) {
            val positionMs = from.toLong()
            musicEffect?.let { effect ->
                syncMusicPlayer(effect, effect.startOnSourceMs, timelineMapper.totalDurationMs)
                val volume = effect.volume
                audioPlayer.post(VolumeAction(audioPlayer, volume, 1))
                // The music position is offset by the effect's source start. Source start 5000
                // with playback at 2000 seeks to 7000.
                val seekMs = effect.startOnSourceMs + positionMs
                audioPlayer.play(seekMs, false)
            }
        }
    }

    // Starts observing the session for autosave while the restore runs, and cancels observing
    // before returning.
    fun restoreSession(bundle: Bundle): SessionState {
        startSessionObserving()
        val manager = sessionManager
        val restored = manager.createSession(null, bundle)
        manager.update(restored.copy(previous = null))
        val current = manager.state().value
        manager.update(current.copy(previous = restored))
        manager.saveSession(restored, false, bundle)
        val settings = musicSettings
        val config = settings.projectProvider.projectConfig()
        settings.state.projectConfig = config
        // The session counts as empty if the video URI is not a file URI (toFile throws
        // IllegalArgumentException) or if the file has zero length.
        var isEmpty = true
        try {
            isEmpty = current.video.uri.toFile().length() <= 0L
        } catch (e: IllegalArgumentException) {
        }
        // The restored session is saved as non-empty. The current one uses the computed flag.
        manager.saveSession(current, isEmpty, bundle)
        sessionObservingJob?.cancel()
        sessionRestoreState.value = SessionRestoreState.RESTORED
        return restored
    }

    fun autoSave() {
        // The session's effects, music and volumes, written as leaving the editor writes them.
        saveInBackground { autoCutSaver(this) {} }
    }

    // Selection flags are changed in place on the selectable effects. Non-selectable effects are
    // kept as they are. Passing null deselects every effect.
    fun highlightObjectEffect(effect: ObjectEffect?) {
        val objects = objectEffects
        val current = objects.value
        val empty = emptyList<ObjectEffect>()
        val source: Collection<ObjectEffect> = current ?: empty
        val selectable = source.filterIsInstance<SelectableObjectEffect>()
        val updated = selectable.map { item ->
            item.isSelected = item.uuid == effect?.uuid
            item
        }
        val all = objects.value
        // Builds a new set so that observers receive a new value.
        objects.value = ((all ?: empty).subtract(selectable)) + updated
    }

    // Does nothing when autosave is disabled. Otherwise the action runs on the IO dispatcher.
    fun saveInBackground(action: suspend () -> Unit) {
        if (!isAutoSaveEnabled) {
            return
        }
        viewModelScope.launch(appDispatchers.io) {
            action()
        }
    }

    // With no music effect the player volume still changes, and musicEffect stays null.
    fun setMusicVolume(volume: Float) {
        val effect = musicEffect?.copy(volume = volume)
        musicEffect = effect
        audioPlayer.post(VolumeAction(audioPlayer, volume, 1))
    }

    // Both player calls use the given endMs as a length measured from startMs. Starting at 5000
    // with a 30000 ms timeline sets the range 5000 to 35000.
    fun syncMusicPlayer(effect: EditorMusicEffect, startMs: Long, endMs: Long) {
        val sourceUri = effect.sourceUri
        val player = audioPlayer
        player.prepareTrack(sourceUri)
        player.playRange(startMs, endMs + startMs)
        isMusicPlaying.postValue(true)
    }

    // The effect moves to the current playback position, and a negative position is clamped to 0.
    // The selection is always cleared, even if the UUID is not found.
    fun updatePlaybackPosition(uuid: UUID) {
        val editor = timelineEditor
        val effect = editor.effects.findEffect(uuid)
        if (effect != null) {
            val position = playbackPosition.value ?: 0
            val startMs = max(position, 0)
            effect.moveTo(timelineMapper.positionAt(startMs), startMs)
            editor.updateEffect(effect)
        }
        val handler: Handler? = player?.handler
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(32, true))
        }
        selectedTimedEffect.value = null
    }

    // Every range takes the project's current scale mode.
    fun copyVideoRanges(videoRanges: List<VideoRange>): MutableList<VideoRange> {
        val config = projectProvider.projectConfig()
        return videoRanges.map { it.copy(scaleMode = config.videoScaleMode) }.toMutableList()
    }

    override fun onComplete(map: Map<*, *>) {
        // Thumbnails are flattened in the map's iteration order.
        @Suppress("UNCHECKED_CAST")
        thumbsFlow.tryEmit((map as Map<Any?, List<Bitmap>>).values.flatten())
    }

    override fun onError(throwable: Throwable) {}

    override fun onThumbReady(thumbs: com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta) {
        val initial = listOf(0)
        @Suppress("UNCHECKED_CAST")
        val items = thumbs.videoRangesThumbsMeta as List<com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta>
        val sizes = items.dropLast(1).map { it.thumbsCount }
        val offsets = sizes.runningReduce { total, size -> total + size }
        val positions = offsets + initial
        val ids = items.map { it.uuid }
        ids.zip(positions).toMap()
        videoThumbs.value = thumbs
    }

    override fun onCleared() {
        isSessionReleased.set(true)
        removeEditorStateObserver?.invoke()
        removeEditorStateObserver = null
        val manager = effectsManager
        manager.effectsLoader.reload(manager.loadRequest)
        thumbsLoader?.stop()
    }

    // Falls back to zeros when there is no music effect. This writes LiveData values, so it must
    // run on the main thread.
    fun updateMusicTimeline() {
        val sourceDurationMs = musicEffect?.sourceDurationMs ?: 0L
        val videoDurationMs = (videoDuration.value ?: 0).toLong()
        val startMs = musicEffect?.startOnSourceMs ?: 0L
        musicDurations.value = MusicDurations(sourceDurationMs, videoDurationMs, startMs)
        val startLabel = timeFormatter.format(musicEffect?.startOnSourceMs ?: 0L)
        val durationLabel = timeFormatter.format(musicEffect?.sourceDurationMs ?: 0L)
        musicTimeLabels.value = MusicTimeLabels(startLabel, durationLabel)
    }

    fun setTypeState(type: Int) {
        val session = editingSession
        hasEffectOfType.value = session?.drawables?.any { it.type == type } ?: false
    }

    // Drawables of type 7, 2 or 10 count as pending changes. The result is false only when there
    // are also no object effects, no music and no voice-over.
    fun hasPendingChanges(): Boolean {
        val editor = timelineEditor
        val hasEffects = editor.hasVisualEffects() || editor.hasTextEffects() || editor.hasTimeEffects() ||
            editor.effects.visualEffects.toList().firstOrNull { effect ->
                val drawable = effect.drawable
                drawable.type == 7 || drawable.type == 2 || drawable.type == 10
            } != null || editor.hasStickerEffects()
        if (!hasEffects) {
            val objects = objectEffects.value
            if ((objects?.isEmpty() ?: true) && musicEffects().isEmpty() && !editor.hasVoiceOver()) {
                return false
            }
        }
        return true
    }

    fun hasTransitionEffects(): Boolean {
        return timelineEditor.effects.transitionEffects.isNotEmpty()
    }

    // The end is start plus duration. Start 1000 with duration 4000 ends at 5000. Both ends are
    // mapped to timeline positions.
    fun createVisualEffect(drawable: VisualEffectDrawable, startMs: Int, durationMs: Int): VisualTimedEffect {
        val mapper = timelineMapper
        val startPosition = mapper.positionAt(startMs)
        val endMs = startMs + durationMs
        val endPosition = mapper.positionAt(endMs)
        return VisualTimedEffect(drawable, startPosition, startMs, endPosition, endMs)
    }

    // Music is cleared in both the editor and the saved project.
    fun deleteAutoCutTrack() {
        Log.d("AutoCut", "deleteCurrentAutoCutTrack")
        startPlayback()
        val empty = emptyList<MusicEffect>()
        val controller = autoCutController
        controller.draftOptions.setMusicEffects(empty)
        controller.sessionSource.saveMusicEffects(empty)
    }

    // Only the first file whose name without extension equals the UUID is deleted. Nothing happens
    // if the directory cannot be listed.
    fun deleteEffectFiles(effect: TimelineEffect) {
        val identifier = effect.uuid.toString()
        val files = projectProvider.sessionDirectory.listFiles()
        if (files != null) {
            val file = files.firstOrNull { it.nameWithoutExtension == identifier }
            file?.delete()
        }
    }

    fun findEffectByUuid(uuid: ParcelUuid): ObjectEffect? {
        return objectEffects.value?.firstOrNull { it.uuid == uuid }
    }

    private fun publishEditorState() {
        // Controls are not republished while an export runs. postValue allows calls from any
        // thread.
        if (!isExporting.get()) {
            val editor = timelineEditor
            val visualEffects = editor.hasVisualEffects()
            val timeEffects = editor.hasTimeEffects()
            val textEffects = editor.hasTextEffects()
            val audio = musicEffects().isNotEmpty() || editor.hasVoiceOver()
            val blurEffects = editor.hasBlurEffects()
            val maskEffects = editor.hasMaskEffects()
            val detachedObjects = hasDetachedObjectEffect()
            val stickerEffects = editor.hasStickerEffects()
            val captions = editor.hasCaptions()
            // Picture-in-picture is reported only when there are no transitions.
            val pipEffects = editor.hasPipEffects() && !hasTransitionEffects()
            val transitions = hasTransitionEffects()
            val musicAvailable = canPlayMusic()
            // In AppliedEffectsState's order (as EditorEventHandler publishes it); detached object
            // effects are the interactions.
            val state = AppliedEffectsState(
                editor.hasColorEffects(), timeEffects, visualEffects, maskEffects, audio, textEffects, stickerEffects,
                detachedObjects, blurEffects, captions, pipEffects || transitions, musicAvailable
            )
            effectsLive.postValue(state)
        }
    }

    // The session restore's names (ApplyEffectsCoroutine): the session's effects, the open panel's
    // history, the providers.
    val editorSession: TimelineEditor get() = timelineEditor
    val effectStack: EffectHistoryState? get() = historyState
    val effectRegistry: EffectProviders get() = effectProviders

    /** The effects picked in an effects panel and not applied yet (the Java helpers set and read it). */
    @JvmField var pendingEffects: MutableList<Any?> = ArrayList()

    /** The visual drawables and timed effects made while restoring; emptied before each restore. */
    val visualDrawables = ArrayList<EffectDrawable>()
    val results = ArrayList<TimedEffect>()

    /** What the preview shows (its viewport, the colour filter picked). */
    val uiStateLive = MutableLiveData<Any?>()

    /** The session's colour effects, restored apart from the timeline's. */
    val specialEffectsHolder = ColorEffectsHolder(this)

    /** Set until the session's effects are restored; no tools state is published meanwhile. */
    val isRestoringSession = AtomicBoolean(true)
    var restoreJob: Job? = null
    val toolsStateLive = MutableLiveData<EditorToolsState>()

    fun appliedObjectEffects(): Set<ObjectEffect> = objectEffects.value ?: emptySet()
    fun isPreviewMode(): Boolean = isPreviewEnabled
    fun canExport(): Boolean = !isExporting.get()

    /** A saved text put back on the video: its bitmap, its object effect, its timed effect. Null when the bitmap can't be read. */
    suspend fun restoreTextEffect(effect: session.TextObjectEffect): VisualTimedEffect? {
        val bitmap = withContext(appDispatchers.io) { decodeBitmap(effect.bitmapUri) } ?: return null
        val params = effect.coordinatesParams
        val textEffect = TextEffect(
            effect.uuid, effect.startOnTimelineMs, effect.effectDurationMs, effect.timelineIndex, params,
            effect.creationTimestampMs, effect.appearanceParams, bitmap, false
        )
        objectEffects.value = (objectEffects.value ?: emptySet()) + textEffect
        val rectParams = RectParams()
        applyCoordinates(rectParams, params.x, params.y, params.width, params.height, params.scale, params.rotation, matrix)
        val drawable = EffectDrawableFactory.createBitmapDrawable(effect.uuid.uuid, bitmap, rectParams)
        return createVisualEffect(drawable, effect.startOnTimelineMs.toInt(), effect.effectDurationMs.toInt())
    }

    /** Downloads a sticker's high-resolution picture into its file; a failure is only logged. */
    suspend fun loadStickerSource(uri: android.net.Uri, url: String?, uuid: ParcelUuid) {
        if (url.isNullOrEmpty()) return
        try {
            timelineController.downloadSticker(uri.toFile(), url)
        } catch (e: app.editor.model.EditorException) {
            Log.w("EditorViewModel", "Cannot load hi res sticker $uuid", e)
        }
    }

    /** A saved blur's mask; null when it can't be read. */
    fun loadBlurBitmap(effect: session.BlurObjectEffect): Bitmap? = decodeBitmap(effect.bitmapUri)

    private fun decodeBitmap(uri: android.net.Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }
    } catch (e: java.io.IOException) {
        Log.w("EditorViewModel", "Cannot read bitmap $uri", e)
        null
    }

    // The screen's names (EditorFragment).
    val arEffectsManager: EffectsManager get() = effectsManager

    /** Replaces the applied AR effect by [effect] (the one the user picked); the old one comes off first. */
    fun removeEffect(effect: ArEffect) = applyArEffect(effect)

    fun restorePlayback() = restorePlayback(false)

    fun hasCaptionEffects(): Boolean = timelineEditor.hasCaptionEffects()
    fun hasBlurEffects(): Boolean = timelineEditor.hasBlurEffects()

    /** Set once the screen has let the session go; its state is no longer saved. */
    val isSessionReleased = AtomicBoolean(false)

    /** Stops what still prepares or restores the session. */
    fun stopSessionProcessing() = stopPreparation()

    /** Stops the preview and its music. */
    fun stopPlayer() {
        pausePlayback()
        audioPlayer.pause()
    }

    fun removeVisualEffect(effect: ObjectEffect, notify: Boolean) = removeEffect(effect, notify)

    /** Deletes an effect's files from the session. */
    fun releaseEffect(effect: ObjectEffect) = deleteEffectFiles(effect)

    fun createTimedEffect(drawable: VisualEffectDrawable, startMs: Int, durationMs: Int) =
        createVisualEffect(drawable, startMs, durationMs)

    /** One-off events for the host (a sticker that could not be saved, ...). */
    val events = MutableLiveData<app.effects.ui.OneTimeEvent<Any>>()

    /** Loads a sticker's high-resolution picture (from [url]) into its file. */
    suspend fun loadStickerInfo(uri: android.net.Uri, url: String?, uuid: ParcelUuid) = loadStickerSource(uri, url, uuid)

    /** The music browser: whether it is open or asked for, and shown. */
    var isGarneRexOpened = false
    var isGarneRexRequested = false
    val garneRexVisible = MutableLiveData(false)
    fun setGarneRexVisible(visible: Boolean) {
        garneRexVisible.value = visible
    }

    /** The picked track becomes the session's music, played from the start with the video. */
    suspend fun applyMusicTrack(track: MusicEffect) {
        timelineEditor.setMusicEffects(listOf(track))
        musicEffect = track as? EditorMusicEffect
        updateMusicTimeline()
        withContext(Dispatchers.Main) {
            restorePlayback(true)
        }
    }

    /** The session was opened from the drafts. */
    fun isDraftSession(): Boolean = projectProvider.entryPoint == app.camera2.AppScreen.DRAFTS

    /** The screen is started (its effects are restored once it is). */
    var isStarted = false

    /** Puts the saved session's effects back once, when the screen asks for it. */
    suspend fun restoreEffects(needRestoreEffects: Boolean, filterPopUpOpen: Boolean) {
        if (!needRestoreEffects) return
        val saved = projectProvider.editorEffects ?: return
        projectInfo = saved
        applyEffectsCoroutine(saved)
    }

    /** The size of the timeline's sound wave, once it is laid out. */
    val timelineSize = MutableLiveData<Size>()
    fun setTimelineSize(size: Size) {
        timelineSize.value = size
    }

    /** A picture put on the video by the screen (the bitmap overlay's form). */
    fun createImageEffect(
        uuid: ParcelUuid, bitmap: Bitmap, source: ObjectEffectSource, params: ObjectEffectCoordinatesParams,
        startMs: Long, durationMs: Long, layerIndex: Int, createdAtMs: Long
    ): VisualTimedEffect = addBitmapOverlay(uuid, bitmap, source, params, startMs, durationMs, layerIndex, createdAtMs)

    // What the screen's overlay shows (EditorFragment observes these).
    /** The session was exported. */
    val exportState = MutableLiveData<Boolean>()
    /** The preview plays with its sound. */
    val isSoundOn = MutableLiveData(true)
    /** The effect selected on the timeline. */
    val activeEffect: MutableLiveData<TimedEffect?> get() = selectedTimedEffect
    /** The time effect being edited. */
    val activeTimeEffect = MutableLiveData<TimedEffect?>()
    /** The music track tags: where they are, whether they show, the track mode of the music panel. */
    val trackTagPosition = MutableLiveData<Int>()
    val trackTagsVisibility = MutableStateFlow(false)
    val trackMode = MutableLiveData<Int>()
    /** The preview plays (with or without an effect being applied). */
    val isPlaying: androidx.lifecycle.LiveData<Boolean> = playbackState.map { it != TrimmerPlaybackState.PAUSED }
    /** Where the session's restore stands. */
    val sessionState: androidx.lifecycle.LiveData<SessionRestoreState> = sessionRestoreState.asLiveData()
    /** The timeline is scrolled (by the user, horizontally, or an effect is dragged); the effect to scroll to. */
    val isScrolling = MutableLiveData(false)
    val isHorizontalScrolling = MutableLiveData(false)
    val isTimelineDragged = MutableLiveData(false)
    val scrollToEffect = MutableLiveData<TimedEffect?>()
    /** The sound wave's zoom, its mode, and whether the timeline was laid out again. */
    val scaleFactor = MutableLiveData<Float>()
    val volumeWaveMode = MutableLiveData<Int>()
    val timelineRestored = MutableLiveData<Boolean>()

    /** Checks a picked music track against the video (6 = usable; TrackDataValidator's codes), as the DI provides it. */
    val musicTrackValidator: app.draft.DraftDuration by lazy {
        org.koin.java.KoinJavaComponent.get<app.draft.DraftDuration>(app.draft.DraftDuration::class.java)
    }

    // The sound wave's state, handed to the overlay's wave views as it is (their setters take it):
    // the scissors' cut, the wave's blocks and tracks, its data, the video's wave, the sources'
    // batch state, and the timeline's data.
    val scissorsState = MutableLiveData<Any?>()
    val waveBlocks = MutableLiveData<Any?>()
    val waveTracks = MutableStateFlow<List<Any?>>(emptyList())
    val waveData = MutableLiveData<Any?>()
    val videoWave = MutableLiveData<Any?>()
    val batchVideoState = MutableLiveData<Any?>()
    val timelineData = MutableLiveData<Any?>()

    /** The sounds' wave data (the DI's MusicDataSource, kept under EffectOptionsMarker), as WaveformLoader reads it. */
    val resourceRepo: app.audio.MusicDataSource by lazy {
        org.koin.java.KoinJavaComponent.get<app.media.EffectOptionsMarker>(app.media.EffectOptionsMarker::class.java) as app.audio.MusicDataSource
    }

    /** The tried track's wave for the adjust-sound strip (WaveformLoader's name for waveTracks). */
    val transitionLive: MutableStateFlow<List<Any?>> get() = waveTracks

    /** The closed captions of the sources (the DI's captions processor). */
    val captionsController: CaptionsController by lazy {
        CaptionsController(org.koin.java.KoinJavaComponent.get<app.captions6.CaptionsProcessor>(app.captions6.CaptionsProcessor::class.java))
    }

    /** Uploads the sources' sound for captions in the session's language; the processor's states follow it. */
    fun processCaptions(ranges: List<VideoRange>) {
        captionsController.processor.startUpload(viewModelScope, projectProvider.captionsLanguage, ranges, 0)
    }

    /** Stops the captions' upload and transcription. */
    suspend fun destroyCaptions() = captionsController.processor.stopProcessing()

    /** The timeline's thumbnails of the sources. */
    val thumbnailsLoader = ThumbnailsLoader(this)

    /** Where the music player is in its track, in ms. */
    fun musicPositionMs(): Long = audioPlayer.position

    /** The editor's choice dialogs. */
    val dialogManager = dialogs.SelectionDialogs

    // The board's names (app.editor.effects.EffectHandler kind 1).
    /** Closes the effects panel. */
    fun removeEffectsPanel() {
        editingSession = null
        effectsPanelState.value = EffectsPanelState(emptyList(), false)
        // The panel's history ends with it; what it applied (or put back) is saved with the session.
        historyState = null
        autoSave()
    }

    /** Selects [effect]: an object effect is highlighted on the video, a timed one on the timeline. */
    fun updateSelectedState(effect: TimelineEffect?) {
        highlightObjectEffect(effect as? ObjectEffect)
        selectedTimedEffect.value = effect as? TimedEffect
    }

    fun clearSelection() {
        highlightObjectEffect(null)
        selectedTimedEffect.value = null
    }

    /** The effects changed in place (a moved object): the player and the tools hear of them again. */
    fun refreshTimeline() = timelineEditor.notifyEffectsChanged()

    // The overlay's names (EditorOverlayView).
    /** The session's music tracks. */
    fun musicTracks(): List<MusicEffect> = musicEffects()

    /** Auto-cut is applied (its themes' sources replace the session's). */
    fun isAutoCutMode(): Boolean = hasAutoCutEffect()

    /** While set, no applied-effects state is published (an export or a restart of the captions runs). */
    val callbacksBlocked: AtomicBoolean get() = isBusy

    /** The colour panel's history (the overlay's mode 1001). */
    var maskEffectsHistory: Stack<ArrayList<TimeLineEntryPosition>>
        get() = colorEffectsHistory
        set(history) {
            colorEffectsHistory = history
        }

    /** The volumes panel's values under the overlay's name. */
    val volumeParamsLiveData: MutableLiveData<app.draft.VolumeParams> get() = volumeParamsLive

    /** The video's own volume as it was before the volumes panel opened. */
    var savedOriginalVolume = 1f

    // The overlay's Recommended Sounds panel (EditorOverlayView states 109-111): the tried track is musicEffect.
    /** The tried track's start as it was when the adjust-sound panel opened (discarding the panel puts it back). */
    var savedTrimStartMs = 0L

    /** Whether the adjust-sound panel has nothing left to save: the tried track starts where it was saved (or none is tried). */
    @JvmField val autoCutSoundSaved: androidx.lifecycle.LiveData<Boolean> = object : androidx.lifecycle.LiveData<Boolean>() {
        override fun getValue(): Boolean = musicEffect.let { it == null || it.startOnSourceMs == savedTrimStartMs }
    }

    /** The adjust-sound panel's save: the tried track keeps the start picked for it (discarding later goes back to it). */
    fun saveAutoCutSound() {
        savedTrimStartMs = musicEffect?.startOnSourceMs ?: 0L
    }

    /** The saved track's start and length go to the timeline, and the preview plays again from the start. */
    fun updatePlayback() {
        updateMusicTimeline()
        restorePlayback(true)
    }

    /** The job applying a tapped recommended track; cancelled when the panel is discarded. */
    var recommendedSoundJob: Job? = null

    /** Loads the Recommended Sounds rows (the auto-cut themes' tracks, the editor's own first). */
    val recommendedSoundsLoader = RecommendedSoundsLoader(this)

    init {
        // The Recommended Sounds rows: the tracks loaded, none tried yet.
        viewModelScope.launch {
            autoCutController.themesFlow.collect { tracks -> musicTracks.emit(tracks.map { TrackItem(IdleTrackState.INSTANCE, false, it) }) }
        }
    }

    /** The Recommended Sounds panel opened: its rows are loaded. */
    fun loadRecommendedSounds() {
        recommendedSoundsLoader.loadingJob = viewModelScope.launch { recommendedSoundsLoader.load() }
    }

    /**
     * A recommended track tapped: it is downloaded, each step of the download being the panel's track event (the
     * rows show it), and the file downloaded is tried as the music.
     */
    fun tryRecommendedSound(item: TrackItem) {
        val track = item.autoCutTrack
        recommendedSoundJob?.cancel()
        recommendedSoundJob = viewModelScope.launch {
            val result = (autoCutController.loader.loadTrack(track.trackId, track.trackUrl) as kotlinx.coroutines.flow.Flow<TrackEvent>)
                .onEach { trackEvents.value = it }
                .first { it is TrackAppliedEvent || it is TrackResetEvent }
            if (result is TrackAppliedEvent) applyAutoCutMusic(track.trackId, result.file)
        }
    }

    /** The auto-cut music's volume. */
    fun setAutoCutAdditionalSoundVolume(volume: Float) = setMusicVolume(volume)

    /** The effects panel is done: it closes. */
    fun completeEditingEffect() = removeEffectsPanel()

    /** The colour (AR) effect applied: the colour panel's back button applies it again. */
    val selectedColorEffect: ArEffect get() = effectsManager.selectedEffect

    /** The panel's effects are applied: the player and the tools hear of them. */
    fun onApplyVideoEffects() = refreshTimeline()

    // The back press's names (androidx.activity.u_2 mode 8).
    fun isAutoCutApplied(): Boolean = hasAutoCutEffect()
    fun isEditingDraft(): Boolean = isDraftSession()
    fun hasChanges(): Boolean = hasPendingChanges()

    /** Where the object effects' files are kept (what saving them writes to). */
    val renderSize: app.videoexport.CoreFileCache get() = musicSelector

    /** An export whose result is awaited; a restore of the draft's effects still running. */
    val pendingResult: Deferred<*>? get() = exportDeferred
    val pendingDraft: Deferred<*>? get() = pendingRestore

    /** The draft being edited and the saved draft it was copied from. */
    val draftRepository = EditorDraftRepository(this)

    /** The session's music, timed effects and volume as they are now. */
    val session: EditorSessionImpl get() = EditorSessionImpl(timelineEditor)

    /** The editor is left: what still prepares stops, and the music player is let go. */
    fun release() {
        stopPreparation()
        stopMusic()
    }

    /** The back popup (discard the changes or update the draft). */
    val exitPopup = BackPopupFactory()

    /** Auto-cut is configured in this build (the "autoCutConfigured" flag of the DI). */
    val supportsAutoCut: Boolean by lazy {
        org.koin.java.KoinJavaComponent.get<Boolean>(
            Boolean::class.javaObjectType, org.koin.core.qualifier.StringQualifier("autoCutConfigured")
        )
    }

    // The overlay's action handler's names (EditorEventListener).
    /** The volumes panel's values, built from the session's sources and the repository's volumes. */
    @JvmField val volumeParamsFactory = app.editor7.RecordRangeChecker(context)
    @JvmField val volumeParamsLive = MutableLiveData<app.draft.VolumeParams>()
    /** The music track plays (the music switch of the volumes panel). */
    @JvmField val musicTrackEnabledLive = MutableLiveData(true)
    /** Set when the music editing starts; the job that follows the playback time meanwhile; the video volume when it started. */
    @JvmField val updateLive = MutableLiveData<Boolean>()
    @JvmField var playbackTimeJob: Job? = null
    @JvmField var trackJob = 0f
    /** The effect to seek to once the player is idle; the AR effect copied when an effects panel opens. */
    @JvmField val seekLive = MutableLiveData<UUID?>()
    @JvmField var copiedArEffect: ArEffect? = null
    /** The player's state under the name the Java helpers read; the panel's history. */
    @JvmField val autoCutStateFlow: MutableStateFlow<PlayerState> = playerState
    @JvmField val historyLive: MutableLiveData<Stack<ArrayList<TimeLineEntryPosition>>> = effectsHistory
    /** Names the Java helpers use: the playback position (ms), the undo button's state, the player's errors (one-time events). */
    @JvmField val positionLive: MutableLiveData<Int> = playbackPosition
    @JvmField val cutLive: MutableLiveData<Boolean> = undoAvailable
    @JvmField val selectionLive: MutableLiveData<Any> = errorEvent

    /** Opens the effects panel of [actionId] (1001 colour, 2001 visual, 2002 time) at the playback position. */
    fun show(actionId: Int, type: Int) {
        setupEffectsEditing(actionId, playbackPosition.value ?: 0)
        // The panel's undo history: the drawables of its kind it opened with; those applied in it are pushed on top.
        historyState = EffectHistoryState(type, Stack<EffectDrawable>().apply { addAll(editingSession?.drawables.orEmpty()) })
        // The panel's list: the effects of that kind the editor offers.
        viewModelScope.launch { liveDataLoader(this@EditorViewModel, actionId) }
    }

    /** The effects panel's list (the overlay shows it): masks (1001), visual (2001) or time (2002) effects. */
    val loadingLive = MediatorLiveData<app.editor.EffectsData>()

    /** The panel items of [providers] (their names, icons and colours), of the panel's type [typeId]. */
    private fun offeredEffects(providers: List<com.fenriro.sdk.core.effects.EffectProvider<*>>, typeId: Int) =
        providers.filterIsInstance<effects.EffectItem>().map { item ->
            com.fenriro.sdk.core.effects.Effect(
                context.getString(item.nameRes), typeId,
                previewUri = android.net.Uri.parse("android.resource://${context.packageName}/${item.iconRes}"),
                provider = item, colorRes = item.colorRes, iconRes = item.iconRes
            )
        }

    /** Which drawable type the open panel edits (4 colour, 1 visual, 3 time). */
    fun updateEffectSource(type: Int) = setTypeState(type)

    fun pause() = pausePlayback()

    /** The music editing: the preview stops, the music strip follows the track, and both restart together. */
    fun prepareEditing() = pausePlayback()
    fun updateMusicPosition() = updateMusicTimeline()
    fun startEditing() = resetMusicPosition()

    /** The player's listeners as the screen hands them to the player (position, state, errors). */
    val playbackListener: effects.status.EffectListener get() = playerListener
    val stateListener: effects.status.EffectListener get() = playerListener
    val playbackCallback: effects.status.EffectListener get() = playerListener

    /**
     * The repository's listeners while the preview plays (EditorEventHandler kinds 5 and 6): new
     * effects reach the player and the tools' state, new music the player's overlays.
     */
    val videoEffectsCallback = EditorEventHandler(this, 5)
    val musicEffectsCallback = EditorEventHandler(this, 6)

    /** The music label (track - artist) while effects are selected; the playback position in ms (kind 0). */
    @JvmField val volumeLive = MutableLiveData<String?>()
    @JvmField val positionMsLive = MutableLiveData<Long>()

    /** The playback and preview jobs (EditorEventHandler kinds 3 and 4 clear them when they end); the auto-cut clearing. */
    @JvmField var playbackJob: Job? = null
    @JvmField var previewJob: Job? = null
    @JvmField var clearAutoCutJob: Job? = null

    /** Set while the screen's arguments are being recovered (the auto-cut clearing resets it). */
    @JvmField var recoveryArguments = false

    /** The session under the name the auto-cut helpers read (its aspect settings, its clearing). */
    @JvmField val proportionSettingsLive: ProjectProvider = projectProvider

    /** A music volume picked and not applied yet. */
    @JvmField val pendingVolume = PendingVolume()

    /** Before the music screen opens: the preview and its music stop. */
    fun prepareMusicScreen() = stopPlayer()

    /** The sources drawn at the project's scale; the timeline's position map follows them. */
    fun prepareVideoRanges(ranges: List<VideoRange>): List<VideoRange> {
        val prepared = copyVideoRanges(ranges)
        timelineMapper.updateDurations(prepared)
        return prepared
    }

    /** Puts the session's music back on the music player (the first track), at its volume. */
    fun restoreAudioEffects() {
        val effect = musicEffects().firstOrNull() as? EditorMusicEffect ?: musicEffect ?: return
        musicEffect = effect
        syncMusicPlayer(effect, effect.startOnSourceMs, timelineMapper.totalDurationMs)
        audioPlayer.post(VolumeAction(audioPlayer, effect.volume, 1))
    }

    /** The screen's panel command (show/hide the bottom and top panels, close); NONE once handled. */
    val editorCommand = MutableLiveData(app.editorui.EditorCommand.NONE)

    /** The preview's player is ready for effects (the session's effects wait for it). */
    val previewReady = MutableLiveData(false)

    /** The open effects panel's kind and drawables; null when none is open. */
    @JvmField var historyState: EffectHistoryState? = null

    /** The AR and colour effects (the session saver reads the applied one); where effect files are kept. */
    @JvmField val trackController: EffectsManager = effectsManager
    @JvmField val musicSelector: app.videoexport.CoreFileCache = timelineEditor.fileStorage

    /** The editor's "what changed" signal: effect kinds and editor events (the helpers post here). */
    @JvmField val speedFlow = EditorChangeFlow()

    /** The delayed refresh (DelayedUpdate) started while a mask effect loads; MaskOnVideoRenderer cancels and restarts it. */
    @JvmField var musicStateLive: Job? = null

    /** One-off editor events for the screen: a delayed refresh, the session restored. */
    val actionLive = MutableLiveData<EditorEvent>()

    /** The download of the auto-cut music, while it runs; its progress and whether the editor may export. */
    var musicJob: Job? = null
    val cutProgressLive = MutableLiveData<Int?>()
    val exportLive = MutableLiveData<Boolean>()

    /** Stops the music preview (a failed track download leaves nothing to play). */
    fun disposeRenderer() {
        audioPlayer.reset(true)
        isMusicPlaying.postValue(false)
    }

    /** The playback state under the name the seek bars write (the user drags the timeline). */
    @JvmField val playbackStateLive: MutableLiveData<TrimmerPlaybackState> = playbackState

    /** The video's duration under the name the interaction editor reads. */
    @JvmField val durationLive: MutableLiveData<Int> = videoDuration

    /** The applied effects' state is published again (the interaction editor's commit). */
    fun publishState() = publishEditorState()

    /** Whether object effects are selected on the video. */
    fun hasSelectedEffects(): Boolean = selectedEffectsLive.value?.isNotEmpty() == true

    /** For the Java helpers: the preview's size. */
    fun getPreviewSize(): Size = previewSize()

    /** The AR (LUT) effect's drawable, loaded off the main thread at the preview's size. */
    suspend fun arEffectUriCoroutine(effect: ArEffect): Any =
        withContext(appDispatchers.io) { effects.EffectRegistry.loadVideoFrame(effect.uri, previewSize()) }

    /** The applied-effects checks by position in AppliedEffectsState: interactions, the selection, music allowed. */
    fun hasEffectType10(): Boolean = hasAutoCutEffect()
    fun hasEffectType5(): Boolean = hasSelectedEffects()
    fun hasEffectType11(): Boolean = canPlayMusic()

    companion object {
        /** Restores the previous session from the launch extras, if one is stored (the reset's restore step). */
        @JvmStatic
        fun restoreState(viewModel: EditorViewModel, bundle: Bundle): SessionState = viewModel.restoreFromBundle(bundle)

        /** Takes the editor's effects off (the auto-cut session is cleared with pending changes). */
        @JvmStatic
        fun hideEditorEffects(viewModel: EditorViewModel) = viewModel.clearAllEffects()

        /** Interactions (the detached object effects) are on the video. */
        @JvmStatic
        fun hasInteractions(viewModel: EditorViewModel): Boolean = viewModel.hasDetachedObjectEffect()

        /** The sources can be captioned (checked when the editor opens). */
        @JvmStatic
        fun isCaptionsAvailable(viewModel: EditorViewModel): Boolean = viewModel.supportsCaptions

        /** For the Java helpers (EditorEventHandler, InteractionUpdateAction). */
        @JvmStatic
        fun hasAutoCutEffect(viewModel: EditorViewModel): Boolean = viewModel.hasAutoCutEffect()

        @JvmStatic
        fun canPlayMusic(viewModel: EditorViewModel): Boolean = viewModel.canPlayMusic()
    }
}
