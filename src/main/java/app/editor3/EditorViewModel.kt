/*
 * Holds the video editor screen's state and turns its taps into edits. It keeps the player
 * position, the selected clip and effect, the editor mode and the menus as LiveData, and routes
 * each edit through the timeline manager, the effects manager and the player helper. Most edits
 * follow one path: check the room at playerPosition or the current selection, change the clips or
 * effects, select the result, set the editor state, then push a HistoryEntry whose undo and redo
 * steps apply an EditorSnapshot. playerPosition is the shared reference point: seekToPosition
 * writes it, and adding, splitting and the room checks all read it. releaseSession tears down the
 * player and empties the effects and the timeline.
 */
package app.editor3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.SurfaceHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import aspects.CacheConfig
import app.camera2.AppScreen
import app.camera2.Dimensions as TimelinePosition
import app.camera2.VideoRecordRange
import app.camera2.VideoRangeList
import app.captions5.CaptionStyler
import app.captions5.MusicDeleteAction
import app.captions5.DeleteMenuItem
import app.captions5.DeleteVideoAction
import app.captions5.EditMenuType
import app.captions5.EditorTextViewStyle
import app.captions5.EffectChangesResult
import app.captions5.ExportResultCallback as ExportAction
import app.captions5.VideoEditorState
import app.captions5.MusicReplaceAction
import app.captions5.AdjustItem
import app.captions5.PixelationCircleAddAction
import app.captions5.PixelationSquareAddAction
import app.captions5.PlayerStateHelper
import app.captions5.VoiceRecorderHelper
import app.captions5.SplitMenuItem
import app.captions5.StickerDeleteAction
import app.captions5.TextActionsViewState
import app.captions5.TextAddAction
import app.captions5.TextDeleteAction
import app.captions5.TextEditAction
import app.captions5.TextToEdit
import app.captions5.ThumbnailController
import app.captions5.TimelineManager
import app.captions5.TimelineUtils
import app.captions5.VolumeAction
import app.captions5.VolumeMenuItem
import app.draft.CheckableData as CheckableItem
import app.draft.TimestampFormatter
import app.draft.CheckableData
import app.draft.DraftDuration
import app.captions6.CaptionsProcessor
import app.editor7.RecordRangeChecker
import app.editor7.DurationStatus
import app.editor7.ValdeVio
import app.editor7.AspectRatios
import app.editor7.EditorSnapshot
import app.editor7.PlaybackEffectRange
import app.editor7.EffectsManager
import app.editor7.HistoryEntry
import app.editor7.UndoHistory
import app.editor7.UndoRedoState
import app.editor.AddColorAction
import app.editor.AddMaskAction
import app.editor.AddVisualAction
import app.editor.EffectTypeAction
import app.editor.EffectsViewModelBase
import app.editor.ReplaceColor
import app.editor.ReplaceMask
import app.editor.ReplaceVisual
import app.editor.model.EditorConfig
import app.editor.model.DoActionNext as ExportEvent
import app.editor.model.MediatorMapper
import app.editor.model.VideoPlaylist
import app.effects.ui.ActionItem
import app.effects.ui.Alignment
import app.effects.ui.OneTimeEvent
import app.effects.ui.ScreenHandler
import app.effects4.TimedEffect
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import app.effects6.BlurEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.license.LicenseSession
import app.license.License
import editor.alert.EditorAlertDialogKt
import app.videoplayer.VideoPlayer
import session.EditorSessionSource
import player.ExportQueue
import player.PerformanceHolder
import animation.EmitResultLambda as ExportTaskRunner
import effects3.TransitionData
import app.editor4.EffectUtils
import app.editor3.EditorEffectClickHandler as ExportCallback
import app.effects6.copy
import app.jallalio.style.JallaLioTypeface
import effects3.EmptyTransitionEffectProvider
import kotlinx.coroutines.CoroutineScope
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

class EditorViewModel(
    @JvmField val context: Context,
    @JvmField val performanceHolder: PerformanceHolder,
    @JvmField val exportQueue: ExportQueue,
    @JvmField val dialogManager: EditorAlertDialogKt,
    @JvmField val editorConfig: EditorConfig,
    @JvmField val aspectRatios: AspectRatios,
    @JvmField val cacheConfig: CacheConfig,
    @JvmField val durationFormatter: TimestampFormatter,
    @JvmField val playerStateHelper: PlayerStateHelper,
    @JvmField val galleryProvider: ScreenHandler,
    @JvmField val exportHelper: VideoEditorState,
    @JvmField val thumbnailController: ThumbnailController,
    @JvmField val timelineManager: TimelineManager,
    @JvmField val captionStyler: CaptionStyler,
    @JvmField val trackProvider: ScreenHandler,
    @JvmField val draftDuration: DraftDuration,
    @JvmField val captionsProcessor: CaptionsProcessor,
    @JvmField val sessionStorage: EditorSessionSource,
    @JvmField val voiceRecorder: VoiceRecorderHelper,
    @JvmField val recordRangeChecker: RecordRangeChecker,
    @JvmField val arguments: Bundle,
    @JvmField val effectsManager: EffectsManager,
    @JvmField val undoHistory: UndoHistory,
    @JvmField val valdeVio: ValdeVio
) : EffectsViewModelBase() {

    /**
     * The last position set through seekToPosition, in ms on the whole timeline. New effects,
     * pixelation, splits, canAddEffect and the undo snapshots all start from it. VideoTimeline
     * reads it through a lambda, so it sees the current value each time rather than the value at
     * construction.
     */
    @JvmField
    var playerPosition: Long = 0L

    /** The video list as the undo/redo steps (VideoHistoryHandler, ViewModelActionHandler) edit it. */
    @JvmField
    val timeline = VideoTimeline(timelineManager) { playerPosition }

    /**
     * A second name for the same timeline object.
     */
    @JvmField
    val videoStore = timeline

    /** The timeline's playlist (its videos and transitions). */
    @JvmField
    val musicLiveData: LiveData<VideoPlaylist> = timelineManager.playlistLiveData

    /** Hands the video edits held by [timeline] to the timeline. */
    fun refreshTimeline() = timeline.refresh()

    /** Set while the track picker is open to replace the selected track rather than add one. */
    var isTrackReplacement = false
    /**
     * Passed as the first argument to removeSelectedEffect each time deleteSelectedEffect runs; it
     * is false until something sets it.
     */
    var deleteWithUndo: Boolean = false

    /**
     * The effect an undo put back on the board; a board tap that re-adds an effect (the V1 board's
     * handler, EffectHandler kind 2) clears it.
     */
    var restoredEffect: TimelineEffect? = null
        /**
         * Code outside the class changes it only through setEffectFromUndo.
         */
        private set

    /**
     * Stores the effect an undo put back, or null to forget it.
     */
    fun setEffectFromUndo(effect: TimelineEffect?) {
        restoredEffect = effect
    }
    /**
     * The running editor session's job; releaseSession cancels it and sets it back to null.
     */
    var sessionJob: Job? = null

    /** The media processing started with the screen; it outlives the view (VideoEditorFragment). */
    var processingJob: Job? = null

    val playerState = playerStateHelper.isPlaying
    /**
     * Posted when there is no room at the player position: canAddEffect failed for a type other
     * than filters or masks, no play range could be made, or a pixelation had no range.
     */
    @JvmField
    val positionUnavailableMessage: OneTimeEvent<Any?> = OneTimeEvent(R.string.msg_position_unavailable)
    /**
     * Posted instead of the position message when filters (menu ordinal 4, typeId 1000) cannot be
     * added.
     */
    val noFreeClipForFiltersMessage: OneTimeEvent<Any?> = OneTimeEvent(R.string.msg_no_free_clip_for_filters)
    /**
     * Posted instead of the position message when masks (menu ordinal 6, typeId 1001) cannot be
     * added.
     */
    val noFreeClipForMasksMessage: OneTimeEvent<Any?> = OneTimeEvent(R.string.msg_no_free_clip_for_masks)
    /**
     * Carries the one-time messages above to the screen. Writers use postValue, so they may call
     * it off the main thread.
     */
    @JvmField
    val messageEvent = MutableLiveData<OneTimeEvent<Any?>>()
    /**
     * The editor's current mode. It starts in DefaultState, and setEditorState does not write a
     * state equal to the current one.
     */
    @JvmField
    val editorState = MutableLiveData<EditAction>(DefaultState.instance)
    /**
     * menuTypes reads it first while the view model is built, so the license is fetched during
     * construction. LazyThreadSafetyMode.NONE takes no lock.
     */
    @JvmField
    val licenseLazy: Lazy<License> = lazy(LazyThreadSafetyMode.NONE) { LicenseSession.getLicense() }

    // Menu types allowed by the license and the editor config, visible ones only
    val menuTypes: ArrayList<EditMenuType> = run {
        val currentLicense = licenseLazy.value
        val available = ArrayList<EditMenuType>()
        for (type in EditMenuType.values()) {
            // Masks depend on the license's face AR flag and pixelation on the editor config.
            // Every other type passes this step and is filtered only by highlighted below.
            val enabled = when (type) {
                EditMenuType.MASKS -> currentLicense.supportsFaceAR
                EditMenuType.PIXELATION -> editorConfig.supportsBlurEffect
                else -> true
            }
            if (enabled) {
                available.add(type)
            }
        }
        // EditMenuType.highlighted is the first commit's isVisible: TRANSITIONS is off the menu (joins open it).
        available.filterTo(ArrayList()) { it.highlighted }
    }
    /**
     * The edit menu, with every type unchecked at first. updateMenuSelection and setEditorState
     * rebuild it with at most one type checked.
     */
    val menuSelection = MutableLiveData(buildMenuSelection(menuTypes, null))
    /**
     * Only notifyDurationChanges writes it, with the total length and whether that length lies
     * within the configured bounds.
     */
    @JvmField
    val durationLiveData = MutableLiveData<DurationStatus>()
    /** The length (ms) the timeline's visible width shows at the current zoom (set as the user zooms). */
    @JvmField var timelineDurationMs = 0L
    /**
     * One-shot export requests. prepareExport puts an ExportEvent here only after the duration and
     * space checks pass.
     */
    val exportEvents = MutableLiveData<OneTimeEvent<Any?>>()
    val loadingEvent = MutableLiveData<Any?>()
    val thumbnailsFlow = thumbnailController.requests
    /** The timeline's effects, each summary handed to the player before the editor shows it (EffectApplyAction kind 0). */
    val effects = MediatorLiveData<app.editor7.TimelineSummary>().also { mediator ->
        val toPlayer = EffectApplyAction(this, mediator)
        mediator.addSource(effectsManager.effectsLiveData) { toPlayer.invoke(it) }
    }
    /**
     * The width of one timeline screen in ms. keepSelectionInRange looks half of it to each side
     * of the position. It starts at the config's one-screen duration.
     */
    var timelineWindowMs: Long = editorConfig.trimmerTimelineOneScreenDurationMs
    val exportState = exportHelper.errorEvents
    val warningEvent = MutableLiveData<OneTimeEvent<Any?>>()
    val playbackProgress = playerStateHelper.positionFlow
    val selectedEffectLiveData = effectsManager.selectedEffectLiveData
    val textColors = captionStyler.colors
    val textFonts = captionStyler.fonts
    @JvmField val textStyle = captionStyler
    /**
     * VideoSizeProvider works the size out on the first getVideoSize call, and later calls reuse
     * it.
     */
    val videoSizeLazy: Lazy<Size> = lazy(LazyThreadSafetyMode.NONE, VideoSizeProvider(this))
    val thumbnails = thumbnailController.state
    /**
     * The tapped clip, or null. In this class only selectVideo writes it.
     */
    val selectedVideo = MutableLiveData<VideoRecordRange?>(null)
    /**
     * asLiveData collects only while the LiveData has an active observer, unlike positionFlow
     * below, which collects for the whole life of the view model.
     */
    val position: LiveData<Long> = playerStateHelper.positionFlow.asLiveData()

    /**
     * The player position as the voice-over reads it (EditorActionHandler, VoiceRecorderHelper): kept
     * in step with the player while the view model lives, observed or not.
     */
    @JvmField
    val positionFlow = MutableLiveData(0L).also { live ->
        viewModelScope.launch(Dispatchers.Main) { playerStateHelper.positionFlow.collect { live.value = it } }
    }
    val recordingState = voiceRecorder.isRecording
    val playlistState = MediatorLiveData<VideoPlaylist>().also { mediator ->
        // Each playlist goes to the player and, once the editor shows one, into the saved session (EffectApplyAction kind 1).
        val toPlayer = EffectApplyAction(mediator, this)
        mediator.addSource(timelineManager.playlistLiveData) { toPlayer.invoke(it) }
    }
    /**
     * Both flags stay false until notifyUndoRedo reads the undo history's stacks.
     */
    val undoRedoState = MutableLiveData(UndoRedoState(false, false))

    /** Whether the timeline's add-video button opens the gallery (TimelineClickHandler kind 0); nothing in this version turns it off. */
    @JvmField val canUndoLiveData = MutableLiveData(true)
    /**
     * The playlist passed through EditorViewModelAction kind 7 each time playlistState changes.
     */
    val videoTimeline = playlistState.map(EditorViewModelAction(this, 7))
    /**
     * Each of these five mediators derives one view of the selected effect through MediatorMapper,
     * told apart by its kind number (2 to 6). All of them update whenever selectedEffectLiveData
     * does.
     */
    val selectedEffectMenu = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedEffectLiveData, Observer(MediatorMapper(mediator, 3)))
    }
    val selectedEffectVolume = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedEffectLiveData, Observer(MediatorMapper(mediator, 5)))
    }
    val selectedEffectTrim = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedEffectLiveData, Observer(MediatorMapper(mediator, 4)))
    }
    val selectedEffectType = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedEffectLiveData, Observer(MediatorMapper(mediator, 2)))
    }
    val selectedEffectDetails = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedEffectLiveData, Observer(MediatorMapper(mediator, 6)))
    }
    /**
     * Because of distinctUntilChanged, selecting an equal clip again does not rebuild the clip's
     * actions.
     */
    val selectedVideoActions = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(selectedVideo.distinctUntilChanged(), Observer(MediatorMapper(mediator, 7)))
    }
    /**
     * The actions for a selected music track, which resolveEditorState passes to EditAudioState.
     * Voice tracks get voiceMenuItems instead.
     */
    val musicMenuItems = listOf(
        AdjustItem(),
        MusicReplaceAction(),
        VolumeAction(),
        MusicDeleteAction()
    )
    val voiceMenuItems = listOf(VolumeMenuItem(), DeleteMenuItem(true))
    /**
     * Built once with the view model and shared by every reader.
     */
    val exportExtras = Bundle().apply {
        putBoolean("EXTRA_USE_EDITOR_V2", true)
    }
    /**
     * Posts the split error. The split action calls it both when no clip is selected and when the
     * cut point is too close to either end.
     */
    fun onSplitFailed() = messageEvent.postValue(OneTimeEvent<Any?>(R.string.trimmer_error_split))

    /**
     * Runs once at construction. It launches ClearCaptionsCoroutine in viewModelScope, fills the
     * caption color and font lists unchecked from the styler's resources, and selects the first
     * color and the first font, so the text tool has a style before any text is edited.
     */
    init {
        viewModelScope.launch(EmptyCoroutineContext, block = ClearCaptionsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        val styler = captionStyler
        val colors = styler.colors
        val resources = styler.textResources
        colors.value = resources.sizeSource.paletteIds.map { CheckableItem(it, false) }
        colors.value?.firstOrNull()?.let { styler.selectColor(it.value) }
        val fonts = styler.fonts
        fonts.value = resources.config.typefaces.map { CheckableItem(it, false) }
        fonts.value?.firstOrNull()?.let { styler.selectFont(it.value) }
        // Choosing in valdeVio moves the editor to caption editing. Cancelling it resets the
        // screen through resetViewState.
        valdeVio.onSelect = { setEditorState(EditCaptionsState.instance, true) }
        valdeVio.onCancel = { resetViewState() }
    }

    /**
     * Changes the video volume in only two cases and otherwise leaves it alone. With no clips
     * added, it mutes (0.0) if none of the previous clips has audio and the volume is 1.0. With
     * clips added, it unmutes (1.0) if the previous clips had no audio, the added ones do, and the
     * volume is 0.0. Example: a silent project at 0.0 gets a clip with sound, so the volume
     * becomes 1.0.
     */
    fun updateMediaVolume(added: List<VideoRecordRange>, previous: List<VideoRecordRange>) {
        val videoVolume = effectsManager.getVideoVolume()
        val previousMuted = !recordRangeChecker.hasAudioTrack(previous)
        val volume: Float? = if (added.isEmpty()) {
            if (previousMuted && videoVolume == 1.0F) 0.0F else null
        } else {
            val addedMuted = !recordRangeChecker.hasAudioTrack(added)
            Log.d(
                "VEV2Processor",
                "Update media volume: previous muted = $previousMuted, added muted = $addedMuted, current video volume = $videoVolume"
            )
            if (previousMuted && !addedMuted && videoVolume == 0.0F) 1.0F else null
        }
        // The player, the effects manager and the saved session are updated together, so all three
        // hold the same volume.
        if (volume != null) {
            playerStateHelper.setVolume(volume)
            effectsManager.setVideoVolume(volume)
            sessionStorage.saveVideoVolume(volume)
        }
    }

    // Menu ordinals: 4 filters, 6 masks, 8 transitions
    fun loadCheckableEffects(
        type: EditMenuType,
        editAction: EffectTypeAction? = null,
        transition: TransitionData? = null
    ) {
        // Opens the effect list for a menu type and marks which entry shows as checked. Unless the
        // action replaces the selected effect, it first posts a message and stops when
        // canAddEffect fails. With no action it sets the add state at playerPosition; add actions
        // clear the selection; replace actions switch to the matching edit state. Finally it picks
        // the checked uri and hands it to that type's list.
        Log.d("VEV2VM", "loadCheckableEffects type = $type, editAction = $editAction, transition = $transition")
        val replaceRequested = editAction is ReplaceColor || editAction is ReplaceMask || editAction is ReplaceVisual
        // A replacement reuses the selected effect's place, so the free-room check applies only to
        // adding.
        if (!canAddEffect(type) && !replaceRequested) {
            val message = when (type.ordinal) {
                4 -> noFreeClipForFiltersMessage
                6 -> noFreeClipForMasksMessage
                else -> positionUnavailableMessage
            }
            messageEvent.postValue(message)
            return
        }
        val manager = effectsManager
        if (editAction == null) {
            val state = editorState
            when (type.ordinal) {
                // The add states record playerPosition now. playEffect later starts the effect
                // there even if the player has moved since.
                4 -> state.postValue(AddFilterState(playerPosition))
                5 -> state.postValue(AddVisualEffectState(playerPosition))
                6 -> state.postValue(AddMaskState(playerPosition))
                // A transition needs its data. Without it the state is left as it was and only a
                // warning is logged.
                8 -> if (transition != null) {
                    val videos = getVideos()
                    val fromIndex = videos.indexOfFirst { it.mediaId == transition.leftVideoRecordId }
                    val toIndex = videos.indexOfFirst { it.mediaId == transition.rightVideoRecordId }
                    // A transition sits between two clips, so it is looked up only when both clips
                    // are found and the right one comes after the left. Example: clips at indexes
                    // 2 and 3 give Range(2, 3).
                    val range = if (fromIndex >= 0 && toIndex >= 0 && toIndex > fromIndex) {
                        Range(fromIndex, toIndex)
                    } else {
                        null
                    }
                    // Only a transition already applied (non-empty uri) is searched for. The match
                    // is the visual effect with that uri whose start and end clip indexes, stored
                    // in the bundles' width, equal the range. A miss still calls
                    // selectEffect(null), which clears the selection.
                    if (transition.effectUri != Uri.EMPTY && range != null) {
                        val transitionUri = transition.effectUri
                        Log.d("VEV2EffectsManager", "Select transition by uri = $transitionUri, window range = $range")
                        val found = manager.getEffectsWithAdditional(applyAddAudio = true).firstOrNull { effect ->
                            val visual = effect as? VisualTimedEffect
                            visual != null && visual.uri == transitionUri &&
                                visual.startTimeBundle.width == range.lower &&
                                visual.endTimeBundle.width == range.upper
                        }
                        if (found == null) {
                            Log.w("VEV2EffectsManager", "Could not find and select transition!", null)
                        }
                        manager.selectEffect(found, true)
                    }
                    // The AddTransition state is posted whether or not an applied transition was
                    // found.
                    state.postValue(AddTransition(playerPosition, transition))
                } else {
                    Log.w("VEV2VM", "Cannot change state: no transition data", null)
                }
            }
        } else if (editAction is AddColorAction || editAction is AddMaskAction || editAction is AddVisualAction) {
            manager.selectEffect(null, true)
        }
        // The same test as replaceRequested. Below, it decides which uri is checked.
        val replace = editAction is ReplaceColor || editAction is ReplaceMask || editAction is ReplaceVisual
        if (editAction != null && replace) {
            when (editAction) {
                is ReplaceMask -> setEditorState(EditMask(getSelectedEffect(), true), true)
                is ReplaceColor -> setEditorState(EditColorState(getSelectedEffect(), true), true)
                is ReplaceVisual -> setEditorState(EditVisualAction(getSelectedEffect(), true), true)
            }
        }
        // Chooses the checked entry. When replacing, it is the selected effect's uri; otherwise it
        // is the list's none entry, and for visual effects (5) the none entry's preview uri. For
        // transitions (8) the selected effect's uri counts only when its drawable type is 8. Any
        // other type gets Uri.EMPTY.
        val uri: Uri? = when (type.ordinal) {
            4 -> {
                val none = manager.normalEffect
                if (replace) {
                    val selected = manager.getSelectedEffect() as? VisualTimedEffect
                    if (selected != null) selected.uri ?: none.effectUri else none.effectUri
                } else {
                    none.effectUri
                }
            }
            5 -> {
                val none = manager.noneEffect
                if (replace) {
                    val selected = manager.getSelectedEffect() as? VisualTimedEffect
                    if (selected != null) selected.uri ?: none.effectUri else none.effectUri
                } else {
                    none.previewUri ?: Uri.EMPTY
                }
            }
            6 -> {
                val none = manager.offEffect
                if (replace) {
                    val selected = manager.getSelectedEffect() as? VisualTimedEffect
                    if (selected != null) selected.uri ?: none.effectUri else none.effectUri
                } else {
                    none.effectUri
                }
            }
            8 -> {
                val selected = manager.getSelectedEffect() as? VisualTimedEffect
                val none = manager.contentMapper
                if (selected == null) {
                    none.effectUri
                } else if ((selected.drawable as VisualEffectDrawable).type == 8) {
                    selected.uri
                } else {
                    none.effectUri
                }
            }
            else -> Uri.EMPTY
        }
        Log.d("VEV2EffectsManager", "Load by type = $type, replace = $replace, checkedUri = $uri")
        // Each list is told its checked uri. Masks get Uri.EMPTY in place of null.
        when (type.ordinal) {
            4 -> manager.notifyColorEffectsChanges(uri)
            5 -> manager.notifyVisualEffects(uri)
            6 -> manager.observeMaskEffects(uri ?: Uri.EMPTY)
            8 -> manager.notifyTransitions(uri)
        }
    }

    /**
     * The bounds are inclusive. Example: with a minimum of 3000 ms and a maximum of 60000 ms, a
     * total of 60000 ms is valid and 60001 ms is not. The method uses setValue, so it must run on
     * the main thread.
     */
    fun notifyDurationChanges() {
        val durationMs = timelineManager.durationHelper.totalDuration.toLong()
        val config = editorConfig
        val valid = durationMs >= config.minTotalVideoDurationMs && durationMs <= config.maxTotalVideoDurationMs
        Log.d("VEV2VM", "notifyDurationChanges = $durationMs, valid = $valid")
        durationLiveData.value = DurationStatus(durationMs, valid)
    }

    /**
     * Undo is enabled while the undo stack has entries and redo while the redo stack has entries.
     * It needs to run after every push, undo or redo so the buttons stay current.
     */
    fun notifyUndoRedo() {
        val history = undoHistory
        undoRedoState.value = UndoRedoState(history.undoStack.isNotEmpty(), history.redoStack.isNotEmpty())
    }

    /** The text tool's keyboard was closed: the text being typed is left unapplied (GUESS). */
    fun onActionRequested() {
        // Only the text editing state is reset. In any other state, closing the keyboard changes
        // nothing.
        if (editorState.value is EditTextAction) {
            resetViewState()
        }
    }

    /**
     * Starts a new caption from defaults: no edited effect, no background fill, centred, and the
     * first color and font. The state's indexes 0 and 0 point at those first entries.
     */
    fun onAddText() {
        Log.d("VEV2VM", "onAddText")
        val styler = captionStyler
        styler.editedEffect = null
        styler.isFillBackground = false
        val alignment = Alignment.CENTER
        styler.alignment = alignment
        styler.colors.value?.firstOrNull()?.let { styler.selectColor(it.value) }
        styler.fonts.value?.firstOrNull()?.let { styler.selectFont(it.value) }
        editorState.value = EditTextAction(TextToEdit("", TextActionsViewState(alignment, true, 0, 0)))
    }

    /**
     * Called before most menu actions and timeline taps, so playback stops while the edit is made.
     */
    fun pausePlayer() {
        playerStateHelper.setPlaying(false, false)
    }

    /**
     * Previews a list entry: it builds (or removes) the effect on the timeline, selects it, and
     * plays the range it covers. The start is the edited effect's own start when one is given,
     * else the position saved in the add state, else playerPosition. A null play range means there
     * is no room, so a message is posted and nothing changes.
     */
    fun playEffect(effect: Effect, previous: TimelineEffect?) {
        val transition = (getEditorState() as? AddTransition)?.data
        // While a transition is being added, the chosen uri is written into the transition data
        // itself, so the state's data follows the choice.
        if (transition != null) {
            transition.effectUri = effect.effectUri
        }
        val startOnTimelineMs = if (previous != null) {
            previous.startOnTimelineMs
        } else {
            when (val state = getEditorState()) {
                is AddVisualEffectState -> state.positionMs
                is AddFilterState -> state.positionMs
                is AddMaskState -> state.positionMs
                is AddTransition -> state.timestampMs
                else -> playerPosition
            }
        }
        // Outside the transition state, findVideo receives null.
        val video = timelineManager.findVideo(transition)
        val params = timelineManager.createPlayRange(startOnTimelineMs, effect, video, previous)
        var result: PlaybackEffectRange? = null
        if (params != null) {
            val size = getVideoSize()
            val manager = effectsManager
            var selected = manager.getSelectedEffect()
            val drawable = (selected as? VisualTimedEffect)?.drawable as VisualEffectDrawable?
            val sameType = drawable != null && drawable.type == drawableTypeOf(effect.typeId)
            // && binds before ||. The selected effect is removed when it has the same drawable
            // type and is not the effect being edited, or whenever the new entry is none.
            // Otherwise selected becomes null, so nothing counts as replaced below. Example: with
            // filter A selected, choosing filter B while adding removes A, and B takes its place.
            if (selected != null &&
                (sameType && selected.stableUuid != previous?.stableUuid || isNone(effect.effectUri))
            ) {
                manager.removeEffect(selected)
            } else {
                selected = null
            }
            Log.d("VEV2EffectsManager", "Play effect = ${effect.debugPretty()}, params = $params, sameType = $sameType")
            // Each typeId builds an item only for a real entry. Filters, masks and visual effects
            // (1000, 1001, 2001) first update their list's check and skip the none uri. 2002 and
            // 2007 need a provider. Any other typeId creates nothing.
            val created: TimedEffect? = when (effect.typeId) {
                1000 -> {
                    manager.notifyColorEffectsChanges(effect.effectUri)
                    if (!isNone(effect.effectUri)) TimelineUtils.createEffectItem(effect, params, size, previous) else null
                }
                1001 -> {
                    manager.observeMaskEffects(effect.effectUri)
                    if (!isNone(effect.effectUri)) TimelineUtils.createEffectItem(effect, params, size, previous) else null
                }
                2001 -> {
                    val previewUri = effect.previewUri ?: Uri.EMPTY
                    manager.notifyVisualEffects(previewUri)
                    if (!isNone(effect.previewUri)) TimelineUtils.createEffectItem(effect, params, size, previous) else null
                }
                2002 -> {
                    if (effect.provider != null) TimelineUtils.createEffectItem(effect, params, size, previous) else null
                }
                2007 -> {
                    manager.notifyTransitions(effect.effectUri)
                    if (effect.provider != null) TimelineUtils.createEffectItem(effect, params, size, previous) else null
                }
                else -> null
            }
            // Nothing was created (none was chosen). The selection is cleared and the effects are
            // republished without the one just removed, matched by stable uuid.
            if (created == null) {
                Log.d("VEV2EffectsManager", "Cannot play effect: None or Normal")
                val remaining = manager.getEffectsWithAdditional(applyAddAudio = true).filter {
                    it.stableUuid.uuid != selected?.stableUuid?.uuid
                }
                manager.selectEffect(null, true)
                manager.notifyContent(remaining, false)
            } else {
                // The new effect is selected and added together with the effect it replaced, which
                // is null when nothing was replaced.
                manager.selectEffect(created, true)
                manager.addCheckableEffect(created, selected)
            }
            result = params
        }
        if (result == null) {
            // The message depends on the typeId: filters and masks have their own, and every other
            // type gets the position message.
            val message = when (effect.typeId) {
                1000 -> noFreeClipForFiltersMessage
                1001 -> noFreeClipForMasksMessage
                else -> positionUnavailableMessage
            }
            messageEvent.postValue(message)
        } else {
            // The player then plays just the range the effect covers.
            playerStateHelper.playRange(result.playbackStart, result.playbackEnd, false)
        }
    }

    /**
     * Checks the clips' duration for this kind of export, then the free space for their total
     * length. Only then does it post an export request carrying the clips, the music effects, the
     * effect stack, the video volume and the callback. If either check fails nothing is posted;
     * lack of space is only logged. preview true asks for a preview, so isFinal is its opposite.
     */
    fun prepareExport(preview: Boolean, callback: ExportCallback) {
        Log.d("VEV2VM", "prepareExport preview = $preview")
        val manager = effectsManager
        val musicEffects = manager.musicEffects.map { (it as EditorMusicEffect).copy() }
        val effectStack = manager.effectHistory.duplicate()
        val videoVolume = manager.getVideoVolume()
        // With no playlist yet, the export works on an empty clip list.
        val videos = playlistState.value?.videos ?: emptyList<VideoRecordRange>()
        val rangeList = VideoRangeList(videos)
        val isFinal = !preview
        val helper = exportHelper
        val ranges = rangeList.ranges
        if (helper.checkDuration(ranges, preview)) {
            // Sums the range lengths. Example: ranges 0–4000 and 2000–5000 give 7000 ms, which
            // goes with a factor of 1.0F to the space check.
            var totalDurationMs = 0L
            for (range in ranges) {
                totalDurationMs += range.endMs - range.startMs
            }
            if (helper.settingsRepository.hasEnoughSpace(totalDurationMs, 1.0F)) {
                val action = ExportAction(helper, rangeList, isFinal, ArrayList(musicEffects), videoVolume, effectStack, callback)
                // ExportTaskRunner kind 5 wraps the action. setValue needs the main thread.
                exportEvents.value = OneTimeEvent<Any?>(ExportEvent(ExportTaskRunner(5, action)))
            } else {
                Log.e("ExportHelper", "!!! NOT ENOUGH SPACE TO EXPORT VIDEO !!!", null)
            }
        }
    }

    /**
     * Told when undo or redo turns a transition on or off, so the timeline's transition button
     * follows (the editor screen sets its target: VideoEditorFragment.updateTransitionIcon).
     */
    @JvmField
    val onPlaybackChange = TransitionStateCallback()

    /** Told when captions can't be made for these clips (EditorResultObserver kind 0 shows why). */
    @JvmField
    val captionsLiveData = MutableLiveData<OneTimeEvent<Any?>>()

    /** The timeline's current copy of [effect] (the same stable uuid), or null. */
    fun findTimelineItem(effect: TimelineEffect?): TimelineEffect? =
        effect?.let { selected -> effectsManager.getEffectsWithAdditional().firstOrNull { it.stableUuid == selected.stableUuid } }

    /**
     * Selects the effect on the timeline; immediately is passed to selectEffect unchanged.
     */
    fun setTimelineSelection(effect: TimelineEffect?, immediately: Boolean) {
        effectsManager.selectEffect(effect, immediately)
    }

    /** A new editor view shows the selected clip and effect again. */
    fun restoreSelection() {
        // The clip is set again first. The effect is then looked up by stable uuid, because the
        // timeline may hold a newer copy of it; if none is found the selection is cleared.
        selectVideo(selectedVideo.value)
        setTimelineSelection(findTimelineItem(getSelectedEffect()), true)
    }

    /** A new editor view gets the effects, the duration and the undo/redo state again. */
    fun refreshEffects() {
        // Republishes every effect, including the added ones, before refreshing the duration and
        // the undo flags.
        effectsManager.notifyContent(effectsManager.getEffectsWithAdditional(applyAddAudio = true), true, false)
        notifyDurationChanges()
        notifyUndoRedo()
    }

    /**
     * Every undoable edit ends here, so the undo/redo buttons refresh after each push.
     */
    fun pushToUndo(entry: HistoryEntry) {
        undoHistory.push(entry)
        notifyUndoRedo()
    }

    /**
     * Tears the editor down in this order. It stops the session job, unhooks the surface from the
     * player before the factory releases it, and forgets the player. It then empties the effects
     * manager (its LiveData, stacks, music and object effects, selection), puts the video volume
     * back to 1.0, and empties the timeline and its duration table. When clearSession is true it
     * also wipes the saved session and makes the camera the entry point.
     */
    fun releaseSession(holder: SurfaceHolder, clearSession: Boolean) {
        Log.d("VEV2VM", "Release editor v2 session. Clear session = $clearSession")
        sessionJob?.cancel(null)
        sessionJob = null
        val helper = playerStateHelper
        val currentPlayer = helper.player
        if (currentPlayer != null) {
            (currentPlayer as VideoPlayer).removeSurfaceCallback(holder)
        }
        // The same helper field is read again after the callback is removed, then released and
        // cleared.
        val releasedPlayer = helper.player
        if (releasedPlayer != null) {
            helper.playerFactory.release(releasedPlayer)
        }
        helper.player = null
        val manager = effectsManager
        Log.d("VEV2EffectsManager", "Clear")
        // The LiveData are cleared with setValue, so this method must run on the main thread.
        manager.effectsLiveData.value = null
        manager.menuLiveData.value = null
        val stacks = manager.effectHistory
        stacks.visualStack.clear()
        stacks.speedStack.clear()
        stacks.autocutStack.clear()
        manager.musicEffects.clear()
        manager.objectEffects.clear()
        manager.setVideoVolume(1.0F)
        manager.selectEffect(null, true)
        Log.d("VEV2TimelineManager", "Clear")
        Log.d("VEV2VideoPlaylist", "Clear")
        // Position 0 with no videos and no transitions leaves the timeline empty, and
        // TimelineUtils' shared timeline gets an empty duration list to match.
        timelineManager.updateVideos(0L, emptyList<VideoRecordRange>(), emptyList<Any>())
        TimelineUtils.timeline.updateDurations(emptyList())
        if (clearSession) {
            Log.d("SessionEditor", "Clear editor session v2")
            // The session keeps the trimmer playlist and the camera track, and is saved with the
            // camera as its entry point.
            sessionStorage.clearEditorSession()
            sessionStorage.saveEntryPoint(AppScreen.CAMERA)
        }
    }

    /** Moves the player (and the timeline, which follows it) to [positionMs]. */
    fun seekToPosition(positionMs: Long, smooth: Boolean) {
        Log.d("VEV2VM", "seekToPosition = $positionMs, smooth = $smooth")
        // playerPosition is set before the seek, so any code reading it right after sees the
        // target even before the player reports it.
        playerPosition = positionMs
        playerStateHelper.seekTo(positionMs.toInt())
    }

    /** Where a selected effect is shown: its start on the timeline. */
    fun findEffectPosition(effect: TimelineEffect): Long = effect.startOnTimelineMs

    /** A tap that clears the effect selection brings the editor back to its default state. */
    fun onEffectUnselected() {
        resetViewState()
    }

    /**
     * Returns to the default screen: no menu type checked, DefaultState, no clip and no effect
     * selected. setEditorState posts the same empty menu a second time.
     */
    fun resetViewState() {
        Log.d("VEV2VM", "resetViewState")
        menuSelection.postValue(buildMenuSelection(menuTypes, null))
        setEditorState(DefaultState.instance, true)
        selectVideo(null)
        effectsManager.selectEffect(null, true)
    }

    /**
     * Runs SaveEffectsCoroutine on the IO dispatcher in viewModelScope, so the job is cancelled
     * together with the view model.
     */
    fun startBackgroundWork() {
        viewModelScope.launch(Dispatchers.IO, block = SaveEffectsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun selectVideo(video: VideoRecordRange?) {
        selectedVideo.value = video
    }

    /**
     * Every state change first unchecks the menu. With immediate, setValue tells observers now and
     * must run on the main thread; otherwise postValue delivers the state later and can be called
     * from any thread. A state equal to the current value is not written again, so observers are
     * not told twice.
     */
    fun setEditorState(state: EditAction, immediate: Boolean) {
        updateMenuSelection(null)
        val liveData = editorState
        if (liveData.value != state) {
            if (immediate) {
                liveData.value = state
            } else {
                liveData.postValue(state)
            }
        }
    }

    /**
     * Adds a pixelation blur of the given shape at playerPosition; with no play range there is no
     * room, so a message is posted instead. The blur gets the range's start, length and clip
     * index, the video size, a size from the dimen resources, and the existing blurs. It is then
     * stored, given to the player, published first in the list, selected, and recorded for undo
     * with kinds 0 and 1.
     */
    fun addPixelationEffect(type: ObjectEffect.BlurEffect.ShapeType) {
        Log.d("VEV2VM", "addPixelationEffect = $type")
        val effect = Effect("Pixelation", 2010)
        val range = timelineManager.createPlayRange(playerPosition, effect, null, null)
        if (range == null) {
            messageEvent.postValue(positionUnavailableMessage)
            return
        }
        val size = getVideoSize()
        val manager = effectsManager
        val managerContext = manager.context
        val existingBlurs = ArrayList(manager.getEffectsWithAdditional().filterIsInstance<BlurEffect>())
        val blurEffect = EffectUtils.createBlurEffect(
            type,
            managerContext,
            range.effectStart.toLong(),
            size,
            range.index,
            (range.effectEnd - range.effectStart).toLong(),
            existingBlurs,
            false,
            manager.context.resources.getDimensionPixelSize(R.dimen.blur_effect_size_v2)
        )
        manager.objectEffects.add(blurEffect)
        manager.addPlaybackEffect(EffectUtils.toPlaybackEffect(blurEffect, TimelineUtils.timeline), false)
        // The other blurs are copied with isSelected false, so only the new one shows as selected.
        val updated = manager.getEffectsWithAdditional(applyAddAudio = true).map {
            if (it is BlurEffect) it.copy(isSelected = false) else it
        }
        manager.notifyContent(listOf(blurEffect) + updated, true)
        manager.selectEffect(blurEffect, true)
        setEditorState(EditPixelation.INSTANCE, true)
        pushToUndo(
            HistoryEntry(
                EditorSnapshot(null, blurEffect, null, null, null, null, null, null, null, null, null, 0x1FD),
                EditorViewModelAction(this, 0),
                EditorViewModelAction(this, 1)
            )
        )
    }

    /**
     * Whether a new effect of a menu type has room; a type without a typeId never has room.
     * Filters and masks need one clip segment with at least 500 ms not covered by effects of the
     * same drawable type. Transitions always pass. Any other type needs more than 500 ms of
     * timeline after playerPosition. Example: a total of 10000 ms at position 9600 leaves 400 ms,
     * so the answer is false.
     */
    fun canAddEffect(type: EditMenuType): Boolean {
        val typeId = type.typeId ?: return false
        val positionMs = playerPosition
        val effects = effectsManager.getEffectsWithAdditional(applyAddAudio = true)
        return if (typeId == 1000 || typeId == 1001) {
            val tracker = TimelineUtils.timeline
            val segments = ArrayList<Range<Long>>()
            var index = 0
            // Segment i runs from the prefix sum of the first i durations to the prefix sum of the
            // first i+1. Example: durations 3000 and 2000 give 0–3000 and 3000–5000.
            while (index < tracker.durations.size()) {
                segments.add(Range(tracker.prefixSum(index).toLong(), tracker.prefixSum(index + 1).toLong()))
                index++
            }
            // A segment fits if at least 500 ms of it is free of effects of the same type
            segments.any { segment ->
                val durations = effectsInRange(effects, segment.lower, segment.upper).mapNotNull { effect ->
                    val visual = effect as? VisualTimedEffect
                    if (visual != null && (visual.drawable as VisualEffectDrawable).type == drawableTypeOf(typeId)) {
                        visual.effectDurationMs
                    } else {
                        null
                    }
                }
                // Overlapping effects count with their whole duration. Example: a 0–3000 segment
                // holding filters of 1500 and 1100 ms has 400 ms free, which is below 500, so it
                // does not fit.
                segment.upper - segment.lower - durations.sum() >= 500L
            }
        } else {
            typeId == 2007 || TimelineUtils.timeline.totalDuration - positionMs > 500L
        }
    }

    /**
     * Removes the selected effect. If one was removed, an undo entry restores it through
     * EffectRestoreAction kind 0 and removes it again on redo with kind 8. The view is reset
     * whether or not anything was removed.
     */
    fun deleteSelectedEffect() {
        val deleted = effectsManager.removeSelectedEffect(deleteWithUndo, false)
        if (deleted != null) {
            val snapshot = EditorSnapshot(deleted, null, null, null, null, null, null, null, null, null, null, 0x1FE)
            val undo = EffectRestoreAction(this, deleted, 0)
            val redo = EditorViewModelAction(this, 8)
            pushToUndo(HistoryEntry(snapshot, undo, redo))
        }
        resetViewState()
    }

    /**
     * Maps a selected effect to the panel the editor shows; null or any kind not listed gives
     * DefaultState. Visual effects are split by drawable type: 0 colors, 1 visual effects, 4
     * masks. Other drawable types, such as transitions (8), fall back to the default.
     */
    fun resolveEditorState(effect: TimelineEffect?): EditAction = when {
        // A selected sticker or text shows its list of actions (replace, edit, delete).
        effect is StickerEffect -> AddStickerOption.INSTANCE
        effect is TextEffect -> AddTextOption.INSTANCE
        effect is BlurEffect -> EditPixelation.INSTANCE
        // Voice recordings and other music tracks share EditorMusicEffect and are told apart by
        // type.
        effect is EditorMusicEffect -> {
            if (effect.type == MusicEffectType.VOICE) {
                EditVoiceAction(voiceMenuItems)
            } else {
                EditAudioState(false, effect, musicMenuItems)
            }
        }
        effect is VisualTimedEffect -> when ((effect.drawable as VisualEffectDrawable).type) {
            0 -> EditColorState(effect, false)
            // The drawables' own types: BaseVisualEffectDrawable 1, MaskEffectDrawable 4 (as TimelineViewProvider shows them).
            1 -> EditVisualAction(effect, false)
            4 -> EditMask(effect, false)
            else -> DefaultState.instance
        }
        else -> DefaultState.instance
    }

    /**
     * The first call computes the size, and later calls return the same Size.
     */
    fun getVideoSize(): Size = videoSizeLazy.value

    fun getSelectedEffect(): TimelineEffect? = selectedEffectLiveData.value

    fun getVideos(): List<VideoRecordRange> = timelineManager.getVideos()

    fun getEditorState(): EditAction? = editorState.value

    /** The effect-type menu goes back to nothing selected (before a popup or a drag on the timeline). */
    fun hideEffectPanel() {
        updateMenuSelection(null)
    }

    /**
     * Posted, so it may run off the main thread; null unchecks every type.
     */
    fun updateMenuSelection(type: EditMenuType?) {
        menuSelection.postValue(buildMenuSelection(menuTypes, type))
    }

    /**
     * Dispatches a menu action. Volume actions leave playback running, and every other action
     * pauses first. All delete actions go to deleteSelectedEffect. Add actions run only when
     * canAddEffect allows them; otherwise the position message is posted.
     */
    fun handleEffectAction(action: ActionItem) {
        Log.d("VEV2VM", "handleEffectAction = $action")
        if (action !is VolumeAction && action !is VolumeMenuItem) {
            pausePlayer()
        }
        when (action) {
            is MusicDeleteAction -> deleteSelectedEffect()
            is TextAddAction -> {
                if (canAddEffect(EditMenuType.TEXT)) {
                    onAddText()
                } else {
                    messageEvent.postValue(positionUnavailableMessage)
                }
            }
            is TextEditAction -> {
                Log.d("VEV2VM", "onEditText")
                // Editing loads the selected text's settings into the styler. If the selection is
                // not text, nothing happens.
                val textEffect = getSelectedEffect() as? TextEffect
                if (textEffect != null) {
                    val styler = captionStyler
                    styler.editedEffect = textEffect
                    val params = textEffect.appearanceParams
                    val text = params.text
                    val fonts = styler.fonts
                    val fontId = params.typefaceId
                    // The font at index typefaceId is checked. The checked color is the background
                    // color when the text has a fill, else the text color. Example: with fill on
                    // and a red background, the red swatch is checked.
                    fonts.value = fonts.value?.mapIndexed { index, it -> CheckableItem.withChecked(it, index == fontId) }
                    val fillBackground = params.fillBackground
                    val selectedColor = if (fillBackground) params.backgroundColor else params.textColor
                    val colors = styler.colors
                    colors.value = colors.value?.map { CheckableItem.withChecked(it, it.value == selectedColor) }
                    val alignmentValue = params.alignment
                    // The stored gravity is matched to an Alignment, with CENTER when none
                    // matches.
                    val alignment = Alignment.values().firstOrNull { it.gravity == alignmentValue } ?: Alignment.CENTER
                    // indexOfFirst gives -1 when no entry is checked; 0 is used only when the list
                    // itself is null.
                    val colorIndex = colors.value?.indexOfFirst { it.isChecked } ?: 0
                    val fontIndex = fonts.value?.indexOfFirst { it.isChecked } ?: 0
                    editorState.value = EditTextAction(
                        TextToEdit(text, TextActionsViewState(alignment, fillBackground, fontIndex, colorIndex))
                    )
                    val styleAlignment = Alignment.values().firstOrNull { it.gravity == alignmentValue }
                        ?: Alignment.CENTER
                    // Uses the font's typeface, or the first configured typeface when typefaceId
                    // lies outside the list.
                    val typeface = (fonts.value?.getOrNull(fontId)?.value as JallaLioTypeface?)?.typeface
                        ?: styler.textResources.config.typefaces.first().typeface
                    styler.textStyle.value = EditorTextViewStyle(
                        styleAlignment,
                        typeface,
                        params.fillBackground,
                        params.textColor,
                        params.backgroundColor
                    )
                }
            }
            is TextDeleteAction -> deleteSelectedEffect()
            is SplitMenuItem -> {
                // Splits the selected clip at playerPosition into two parts cut from the same
                // source. offsetMs is the position inside the clip: if the clips before it play
                // 4000 ms and the position is 7000, the offset is 3000. Both parts must reach the
                // trimmer minimum. Example: with startMs 1000, endMs 9000 and a 1000 ms minimum,
                // the first part ends at 4000 and the second starts at 4001.
                val video = selectedVideo.value
                if (video == null) {
                    Log.w("VEV2VM", "Cannot split video: not selected!", null)
                    onSplitFailed()
                    return
                }
                val redo = EditorViewModelAction(this, 21)
                val undo = EditorViewModelAction(this, 22)
                val positionMs = playerPosition
                val manager = timelineManager
                val playlist = manager.playlist
                Log.d("VEV2VideoPlaylist", "Split from position = $positionMs, video = $video")
                val videos = manager.getVideos().toMutableList()
                val videoId = video.mediaId
                val index = videos.indexOfFirst { it.mediaId == videoId }
                val offsetMs = positionMs - durations(videos.take(index)).sum()
                val minDurationMs = editorConfig.trimmerMinSourceVideoDurationMs
                val firstPart: VideoRecordRange?
                if (offsetMs >= minDurationMs && video.endMs - video.startMs - offsetMs >= minDurationMs) {
                    // The first part gets a new random id. The second keeps the clip's own id,
                    // which is how it is found again below.
                    firstPart = VideoRecordRange.copy(video, ParcelUuid(UUID.randomUUID()), null, 0L, video.startMs + offsetMs, null, 0F, 0x7FBE)
                    val secondPart = VideoRecordRange.copy(video, null, null, video.startMs + offsetMs + 1L, 0L, null, 0F, 0x7FDF)
                    videos.removeAt(index)
                    videos.addAll(index, listOf(firstPart, secondPart))
                    // New transition slots for every neighbouring pair are merged with the current
                    // transitions by applyPlayingTransitions.
                    val transitions = TimelineUtils.applyPlayingTransitions(
                        transitionsBetween(videos),
                        manager.getTransitions(),
                        true
                    )
                    // The timeline gets the new list, with the position set one ms past the cut.
                    manager.updateVideos(positionMs + 1L, videos, transitions)
                } else {
                    firstPart = null
                }
                // Effects are re-anchored to the new clip layout. Each visual effect keeps its
                // timeline start and end, but its start and end positions (clip index and offset
                // in that clip) are looked up again. An effect equal to its re-anchored copy is
                // left out, while every blur is always included.
                if (firstPart != null) {
                    val timelineEffects = manager.effectsManager
                    val updated = ArrayList<TimelineEffect>()
                    val removed = ArrayList<TimelineEffect>()
                    for (effect in timelineEffects.getEffectsWithAdditional()) {
                        val startOnTimelineMs = effect.startOnTimelineMs
                        val endOnTimelineMs = effect.effectDurationMs + startOnTimelineMs
                        val tracker = TimelineUtils.timeline
                        val endMs = endOnTimelineMs.toInt()
                        val endPosition = tracker.findPosition(endMs)
                        val moved = if (effect is VisualTimedEffect) {
                            // The end offset is measured from the prefix sum of the clip that
                            // holds the end. Example: an end at 6000 ms in a clip whose prefix sum
                            // is 4000 gives an offset of 2000.
                            val videoIndex = endPosition.width
                            val videoStart = tracker.prefixSum(videoIndex)
                            val startMs = effect.startOnTimelineMs.toInt()
                            effect.copy(
                                tracker.findPosition(startMs),
                                startMs,
                                TimelinePosition(videoIndex, endMs - videoStart),
                                endMs
                            )
                        } else {
                            effect
                        }
                        if (effect != moved || effect is BlurEffect) {
                            updated.add(moved)
                        }
                    }
                    timelineEffects.applyEffectChanges(EffectChangesResult(updated, removed.toSet()))
                }
                // Neither part was made because the cut was too close to an end, so the split
                // error is shown and nothing is recorded.
                if (firstPart == null) {
                    Log.w("VEV2VM", "Could not split video!", null)
                    onSplitFailed()
                    return
                }
                // Both parts must be in the updated list before the edit is recorded. Otherwise
                // only a warning is logged and nothing goes on the undo stack.
                val firstIndex = manager.getVideos().indexOfFirst { firstPart.mediaId == it.mediaId }
                val secondPart = manager.getVideos().firstOrNull { it.mediaId == videoId }
                if (firstIndex >= 0 && secondPart != null) {
                    // The first part is selected, and the duration and thumbnails are refreshed
                    // because the clip list changed.
                    selectVideo(firstPart)
                    pausePlayer()
                    notifyDurationChanges()
                    invalidateTimelineThumbnails()
                    // The snapshot holds both parts, the original clip, the first part's index and
                    // the position. The undo and redo steps are kinds 22 and 21.
                    val snapshot = EditorSnapshot(
                        null, null, null, listOf(firstPart), listOf(secondPart), video, firstIndex, playerPosition,
                        null, null, null, 0x107
                    )
                    pushToUndo(HistoryEntry(snapshot, undo, redo))
                    return
                }
                Log.w("VEV2VM", "Cannot add split action to undo/redo: invalid index or unknown video!", null)
            }
            is DeleteVideoAction -> {
                // A lone clip can't be deleted, so a warning with the resource text is posted
                // instead.
                if (getVideos().size != 1) {
                    val redo = EditorViewModelAction(this, 9)
                    val undo = EditorViewModelAction(this, 10)
                    val video = selectedVideo.value
                    // If the clip is not found, or no clip is selected, the snapshot stores a null
                    // index.
                    val index = getVideos().indexOfFirst { video?.mediaId == it.mediaId }
                    val snapshot = EditorSnapshot(
                        null, null, null, null, null, video, if (index < 0) null else index, playerPosition,
                        null, null, null, 0x11F
                    )
                    // The entry is pushed first. Then the same redo step runs now with the
                    // snapshot, so the redo code performs the deletion itself.
                    pushToUndo(HistoryEntry(snapshot, undo, redo))
                    redo(snapshot)
                    return
                }
                val message = context.getString(R.string.warning_last_video_delete)
                warningEvent.postValue(OneTimeEvent(message))
            }
            is DeleteMenuItem -> deleteSelectedEffect()
            is StickerDeleteAction -> deleteSelectedEffect()
            is PixelationSquareAddAction -> {
                if (canAddEffect(EditMenuType.PIXELATION)) {
                    addPixelationEffect(ObjectEffect.BlurEffect.ShapeType.Rectangle)
                } else {
                    messageEvent.postValue(positionUnavailableMessage)
                }
            }
            is PixelationCircleAddAction -> {
                if (canAddEffect(EditMenuType.PIXELATION)) {
                    addPixelationEffect(ObjectEffect.BlurEffect.ShapeType.Circle)
                } else {
                    messageEvent.postValue(positionUnavailableMessage)
                }
            }
            else -> {}
        }
    }

    /**
     * Only EDIT changes anything: it enters clip range editing and selects the clip under the
     * player. Every other type only pauses.
     */
    fun handleEffectType(type: EditMenuType) {
        Log.d("VEV2VM", "handleEffectType = $type")
        pausePlayer()
        when (type) {
            EditMenuType.EDIT -> {
                editorState.value = EditVideoRangesAction.INSTANCE
                highlightEditableVideo()
            }
            else -> {}
        }
    }

    // Drops the selection once the selected video has scrolled out of the visible timeline window
    fun keepSelectionInRange(positionMs: Long) {
        // Does nothing when no clip is selected. The clip's timeline start is the sum of the clips
        // before it, each counted from startMs to endMs. The clip stays selected while it overlaps
        // a window of half a screen on each side of the position. Example: a 10000 ms window at
        // position 6000 covers 1000–11000, so a clip at 12000–15000 is deselected.
        val video = selectedVideo.value ?: return
        val videoId = video.mediaId
        val before = ArrayList<VideoRecordRange>()
        for (item in getVideos()) {
            if (item.mediaId == videoId) {
                break
            }
            before.add(item)
        }
        var startMs = 0L
        for (item in before) {
            startMs += item.endMs - item.startMs
        }
        val endMs = video.endMs - video.startMs + startMs
        val windowMs = timelineWindowMs
        val divider = 2L
        if (startMs <= windowMs / divider + positionMs && endMs >= positionMs - windowMs / divider) {
            return
        }
        selectVideo(null)
    }

    fun applyEdit(snapshot: EditorSnapshot, isUndo: Boolean, onComplete: () -> Unit) {
        // An undo takes the snapshot's redoEffect out and puts its undoEffect back; a redo the
        // other way round. onComplete then restores the screen's state.
        viewModelScope.launch(Dispatchers.Main) {
            // Launched on Dispatchers.Main, so the step and onComplete both run on the main
            // thread, one after the other.
            EditorViewModelAction(this@EditorViewModel, if (isUndo) 0 else 1).invoke(snapshot)
            onComplete()
        }
    }

    /**
     * Tapping the selected clip again deselects it. Tapping another clip resets the view and
     * enters range editing with that clip. Tapping empty space while a clip is selected also
     * resets and enters range editing, but with no clip. With nothing selected and nothing tapped,
     * nothing stays selected.
     */
    fun handleTimelineSelection(video: VideoRecordRange?) {
        val currentId = selectedVideo.value?.mediaId
        var selected = video
        if (selected != null || currentId != null) {
            if (selected?.mediaId != currentId) {
                resetViewState()
                editorState.value = EditVideoRangesAction.INSTANCE
            } else {
                resetViewState()
                selected = null
            }
        } else {
            selected = null
        }
        selectVideo(selected)
        // The new selection is checked against the visible window and dropped if it lies outside.
        keepSelectionInRange(playerPosition)
        pausePlayer()
    }

    /**
     * volume is a percentage, so 75 becomes 0.75; a null volume does nothing. The video level goes
     * to the player and the effects manager. A track level replaces the selected music effect with
     * a copy carrying the new level and sends that copy to the player's handler as message 51. A
     * selection that is not music is ignored.
     */
    fun handleVolumeChange(volume: Int?, isVideo: Boolean) {
        Log.d("VEV2VM", "Handle volume = $volume, video = $isVideo")
        if (volume != null) {
            val level = volume / 100.0F
            val manager = effectsManager
            val helper = playerStateHelper
            if (isVideo) {
                helper.setVolume(level)
                manager.setVideoVolume(level)
            } else {
                val effect = getSelectedEffect() as? EditorMusicEffect
                if (effect != null) {
                    val updated = effect.copy(volume = level)
                    manager.replaceMusicEffect(updated)
                    Log.d("VEV2PlayerStateHelper", "updateMusicEffect = $updated")
                    val player = helper.player
                    if (player != null) {
                        val handler = (player as VideoPlayer).handler
                        handler?.sendMessage(handler.obtainMessage(51, updated))
                    }
                }
            }
        }
    }

    /**
     * Walks the clip lengths to find the clip under the current player position. Both ends are
     * inclusive, so a position on a boundary picks the earlier clip. Example: with clips of 3000
     * and 2000 ms, position 3000 picks the first. Past the end, the first clip is used, and an
     * empty list selects nothing.
     */
    fun highlightEditableVideo() {
        val videos = getVideos()
        val positionMs = playerStateHelper.positionFlow.value
        Log.d("VEV2VM", "highlightEditableVideo position = $positionMs")
        var offsetMs = 0L
        var found: VideoRecordRange? = null
        for (video in videos) {
            val startMs = video.startMs
            val endMs = video.endMs
            if (offsetMs <= positionMs && positionMs <= offsetMs + endMs - startMs) {
                found = video
                break
            }
            offsetMs += endMs - startMs
        }
        selectVideo(found ?: videos.firstOrNull())
    }

    /**
     * Asks the thumbnail controller to refresh the visible range around the current position
     * across all clips; the split action calls it after changing the clip list.
     */
    fun invalidateTimelineThumbnails() {
        Log.d("VEV2VM", "invalidateTimelineThumbnails")
        val videos = getVideos()
        val positionMs = playerStateHelper.positionFlow.value
        thumbnailController.updateVisibleRange(positionMs, videos)
    }

    /** The edit menu's items: each type, checked when it is the selected one. */
    private fun buildMenuSelection(types: List<EditMenuType>, selected: EditMenuType?): List<CheckableData> =
        types.map { CheckableData(it, it == selected) }

    /**
     * One transition for each pair of neighbouring videos, none applied yet; it can be applied only
     * when both videos play longer than 500 ms (the V2 playlist's rule).
     */
    private fun transitionsBetween(videos: List<VideoRecordRange>): List<TransitionData> =
        videos.zipWithNext { left, right ->
            TransitionData(
                left.mediaId,
                right.mediaId,
                left.playToMs - left.playFromMs > 500 && right.playToMs - right.playFromMs > 500,
                EmptyTransitionEffectProvider()
            )
        }

    /** The "none" entry of an effect list has no effect uri. */
    private fun isNone(uri: Uri?): Boolean = uri == null || uri == Uri.EMPTY

    /**
     * The drawable type that effects of a menu's typeId are drawn with: filters (1000) 0, masks
     * (1001) 4 (MaskEffectDrawable), visual effects (2001) 1 (BaseVisualEffectDrawable), transitions (2007) 8; -1 for any other.
     */
    private fun drawableTypeOf(typeId: Int?): Int = when (typeId) {
        1000 -> 0
        1001 -> 4
        2001 -> 1
        2007 -> 8
        else -> -1
    }

    /** The played length of each video, in order. */
    private fun durations(videos: List<VideoRecordRange>): List<Long> = videos.map { it.playToMs - it.playFromMs }

    /** The effects that overlap [startMs, endMs) on the timeline. */
    private fun effectsInRange(effects: List<TimelineEffect>, startMs: Long, endMs: Long): List<TimelineEffect> =
        effects.filter { it.startOnTimelineMs < endMs && it.startOnTimelineMs + it.effectDurationMs > startMs }

    /**
     * Static entry points for Java callers, each forwarding to the instance. Example for
     * loadCheckableEffects: defaults 6 (bits 2 and 4) passes null for both optional arguments, and
     * 2 passes null only for editAction.
     */
    companion object {
        /** The form the Java undo/redo steps call. */
        @JvmStatic
        fun updateMediaVolume(viewModel: EditorViewModel, added: List<VideoRecordRange>, previous: List<VideoRecordRange>) =
            viewModel.updateMediaVolume(added, previous)

        /**
         * The form the Java helpers call: bit 2 of [defaults] leaves editAction out, bit 4 the
         * transition, as the defaults of the member.
         */
        @JvmStatic
        fun loadCheckableEffects(
            viewModel: EditorViewModel,
            type: EditMenuType,
            editAction: EffectTypeAction?,
            transition: TransitionData?,
            defaults: Int
        ) = viewModel.loadCheckableEffects(
            type,
            if (defaults and 2 != 0) null else editAction,
            if (defaults and 4 != 0) null else transition
        )
    }
}
