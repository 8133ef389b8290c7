package app.editor.effects

import action.BlurImageCache
import android.content.Context
import android.os.ParcelUuid
import android.util.Size
import android.view.SurfaceHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.camera2.VideoRecordRange
import app.draft.TimestampFormatter
import app.editor.TimelineBaseViewModel
import app.editor4.EffectUtils
import app.editor7.AspectRatios
import app.editor7.DefaultMode
import app.editor7.DraftOptions
import app.editor7.EditorEffectsRepository
import app.editor7.EditorMode
import app.editor7.ThumbCollectorPool
import app.effects.ui.OneTimeEvent
import app.effects4.TimelineEffect
import app.effects6.BlurEffect
import app.gl.effects.MaskRendererFactory
import app.media.CameraSource
import app.media.Vibration
import app.timeline2.SegmentIndex
import app.videoexport.CoreFileCache
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType
import editor.alert.EditorAlertDialogKt
import effects.status.RendererPool
import effects.status.ScaleMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import objecteditor.ObjectEditorConfig
import player.ExportQueue
import player.PerformanceHolder
import session.BlurObjectEffect
import session.EditSession
import session.EditorSessionSource
import kotlin.math.max
import kotlin.math.min

/**
 * The V1 blur (pixelation) editor's view model (TimelineEditorFragment): the blur effects of the
 * videos on their timelines, added as circles or squares at the playhead, moved on the board and
 * timed on the timeline. While editing, each blur is drawn by the preview player through the
 * editor's effects repository; Done writes them to the session (AddEffectsCoroutine), leaving
 * without it drops what was added (ClearTimelineContinuation).
 */
class BlurEditorViewModel(
    context: Context,
    rendererPool: RendererPool,
    maskRendererFactory: MaskRendererFactory,
    draftOptions: DraftOptions,
    exportQueue: ExportQueue,
    vibration: Vibration,
    timelineDurationFormatter: TimestampFormatter,
    editorSessionSource: EditorSessionSource,
    performanceHolder: PerformanceHolder,
    scaleMode: ScaleMode,
    cameraSource: CameraSource,
    aspectRatios: AspectRatios,
    @JvmField val config: ObjectEditorConfig,
    @JvmField val resourceProvider: EditorAlertDialogKt,
    @JvmField val drawableFactory: BlurImageCache,
    thumbCollectorPool: ThumbCollectorPool,
    @JvmField val fileCache: CoreFileCache,
) : TimelineBaseViewModel(
    context, rendererPool, maskRendererFactory, draftOptions, editorSessionSource, exportQueue, vibration,
    timelineDurationFormatter, performanceHolder, scaleMode, cameraSource, aspectRatios, thumbCollectorPool
) {

    private val appContext: Context = context.applicationContext

    /** The cancel button's close requests (PlaybackClickHandler), answered by ErrorObserver kind 1. */
    @JvmField
    val stateHolder = MutableLiveData<OneTimeEvent<Boolean>>()

    /** The blur effects when the editor opened; leaving asks to confirm when they changed. */
    @JvmField
    var originalEffects: List<Any?> = emptyList()

    /** The blur effects the session held (ApplySelectionContinuation); leaving without Done keeps only them. */
    @JvmField
    var pendingEffects: List<Any?> = emptyList()

    /** The blur effect to select first (the fragment's EXTRA_SELECTED_EFFECT_UUID). */
    @JvmField
    var selectedEffectUuid: ParcelUuid? = null

    /** The timelines shown; a new one is added when no free timeline fits a new effect. */
    @JvmField
    var timelineCount: Int = config.objectInitialTimelineCount

    /** Where each timeline position falls in the videos, for the blurs' timed drawables. */
    private val segments = SegmentIndex()

    private var loaded = false

    private val repository: EditorEffectsRepository
        get() = playbackSource as EditorEffectsRepository

    /** The size the board and the masks are drawn at: the preview's. */
    fun getRenderSize(): Size = getPreviewSize()

    fun togglePlayback() {
        togglePlayState()
    }

    fun publishEffects(effects: List<Any?>, isForceClean: Boolean) {
        setEffects(effects, isForceClean)
    }

    fun getBlurEffects(): ArrayList<BlurEffect> = ArrayList(getEffects().filterIsInstance<BlurEffect>())

    /** Whether a blur may be added at the playhead (else the reason goes to emptyTimelineEvent). */
    fun isEffectAvailable(): Boolean = checkEmptyTimeline()

    /**
     * The player's session holds the blur's timed drawable: it is put there anew, so its time and
     * mask follow the effect.
     */
    fun registerBlurEffect(effect: BlurEffect) {
        val repository = repository
        val uuid = effect.uuid.uuid
        if (repository.effectsState.findEffect(uuid) != null) {
            repository.removeEffect(uuid)
        }
        repository.addEffect(drawableFactory.createTimedEffect(effect, segments))
    }

    /** Adds a blur of [type] at the playhead on the first free timeline, selected. */
    fun addBlurEffect(type: ShapeType) {
        val start = ((indexLiveData.value as Int?) ?: 0).toLong()
        val duration = min(config.objectEffectDefaultDuration, max(lastFrameSec - start, 0L))
        val timelineIndex = findFreeTimelineIndex(getEffects(), start, duration) ?: timelineCount++
        val size = getPreviewSize()
        val effect = EffectUtils.createBlurEffect(
            type, appContext, start, size, timelineIndex, duration, getBlurEffects(), true, size.width / 3
        )
        setEffects(getEffects() + effect, false)
        registerBlurEffect(effect)
        setSelected(effect)
    }

    /** The effect after a move on the timeline: its new times go to the list and the player. */
    fun applyEffectTiming(effect: app.effects6.ObjectEffect) {
        replaceEffect(effect)
        if (effect is BlurEffect) {
            registerBlurEffect(effect)
        }
    }

    /** The board changed or tapped [effect]: it takes its place in the list and is selected. */
    fun selectEffect(effect: TimelineEffect) {
        if (replaceEffect(effect) && effect is BlurEffect) {
            registerBlurEffect(effect)
        }
        setSelected(effect)
    }

    /** The blur placed at [old] moves to [new]; its mask is drawn anew there. */
    fun updateObjectCoordinates(old: ObjectEffectCoordinatesParams, new: ObjectEffectCoordinatesParams) {
        val effect = getBlurEffects().firstOrNull { it.coordinatesParams == old } ?: return
        val size = getPreviewSize()
        val updated = BlurEffect(
            effect.uuid, effect.startOnTimelineMs, effect.effectDurationMs, effect.timelineIndex, new,
            effect.creationTimestampMs, effect.selected, effect.title, effect.titleIndex, effect.type,
            EffectUtils.createBlurShapeMask(size.width, size.height, new, effect.type), effect.squareSize
        )
        replaceEffect(updated)
        registerBlurEffect(updated)
    }

    fun removeSelectedEffect() {
        val selected = selectedEffect ?: return
        repository.removeEffect(selected.uuid.uuid)
        removeEffect(selected)
        clearSelection()
    }

    override fun setSelected(effect: TimelineEffect) {
        for (blur in getBlurEffects()) {
            blur.selected = blur.uuid == effect.uuid
        }
        selectedEffectUuid = effect.uuid
        setSelectedEffect(effect)
    }

    override fun clearSelection() {
        super.clearSelection()
        for (blur in getBlurEffects()) {
            blur.selected = false
        }
    }

    /**
     * The session's blurs are loaded once the player is there (their masks take the preview's
     * size), then selected and handed to the player (ApplySelectionContinuation).
     */
    override fun attachPlayer(holder: SurfaceHolder, newEffects: List<Any?>) {
        super.attachPlayer(holder, newEffects)
        segments.updateDurations(scaledEffects.filterIsInstance<VideoRecordRange>())
        if (loaded) return
        loaded = true
        val size = getPreviewSize()
        viewModelScope.launch {
            val blurs = withContext(Dispatchers.IO) {
                (effectsRepository as EditSession).getBlurEffects()
                    .mapNotNull { (it as BlurObjectEffect).toEditorEffect(size) }
            }
            originalEffects = blurs
            timelineCount = max(config.objectInitialTimelineCount, (blurs.maxOfOrNull { it.timelineIndex } ?: -1) + 1)
            @Suppress("UNCHECKED_CAST")
            (ApplySelectionContinuation(this@BlurEditorViewModel, blurs, blurs, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
                .invoke(this)
        }
    }

    /** No room for a blur of the minimum length after the playhead. */
    override fun getCurrentVideo(): EditorMode? {
        val position = (indexLiveData.value as Int?) ?: 0
        return if (lastFrameSec - position < config.objectEffectMinDurationMs) DefaultMode.INSTANCE else null
    }

    /** Moves the effects [section] timelines up. */
    override fun splitEffects(section: Int, effects: List<Any?>): ArrayList<Any?> =
        ArrayList(effects.filterIsInstance<BlurEffect>().map {
            BlurEffect(
                it.uuid, it.startOnTimelineMs, it.effectDurationMs, it.timelineIndex - section, it.coordinatesParams,
                it.creationTimestampMs, it.selected, it.title, it.titleIndex, it.type, it.maskBitmap, it.squareSize
            )
        })

    override fun isRemovable(effect: TimelineEffect): Boolean = true

    override fun getThumbnailsKey(): String = "BlurEditorViewModel"

    override fun getTimelineCount(): Int = timelineCount

    /** The thumbnails of the videos as they are made (EffectFlowCollector). */
    val effectsFlow: kotlinx.coroutines.flow.SharedFlow<Any?>
        @Suppress("UNCHECKED_CAST")
        get() = requestStateFlow as kotlinx.coroutines.flow.SharedFlow<Any?>

    /** Takes [effect] off the timeline and the player (the board's delete button). */
    fun deleteEffect(effect: TimelineEffect) {
        repository.removeEffect(effect.uuid.uuid)
        removeEffect(effect)
        if (selectedEffect?.uuid == effect.uuid) {
            clearSelection()
        }
    }
}
