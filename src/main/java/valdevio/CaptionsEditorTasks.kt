package valdevio

import android.os.ParcelUuid
import app.camera2.VideoRecordRange
import app.captions4.CaptionLanguage
import app.captions6.CaptionsProcessor
import app.captions6.CaptionsProcessor2
import app.videoexport.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import session.EditSession

/**
 * The coroutines the captions editor's view model launches, and the steps its jobs share.
 * The second constructor argument of the launch blocks is the completion the callers pass (null).
 */

/** Follows the captions status of the recognition (ValdeVioCollector mode 1). */
class CaptionsStateCollector(
    private val viewModel: CaptionsEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched from the view model's init: the first value waits until its construction is over.
        yield()
        viewModel.captionsSourceProcessor.captionsStatus.collect(ValdeVioCollector(viewModel, 1))
    }
}

/** Follows the connection state, which decides whether captions can be asked for (ValdeVioCollector mode 2). */
class CaptionsEventsCollector(
    private val viewModel: CaptionsEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        yield()
        (viewModel.effectsLoader as ConnectionManager).connectionState.collect(ValdeVioCollector(viewModel, 2))
    }
}

/** Once the player is attached, follows the recognition's progress (ValdeVioCollector mode 0). */
class SurfaceReadyTask(
    private val viewModel: CaptionsEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.captionsSourceProcessor.updates.collect(ValdeVioCollector(viewModel, 0))
    }
}

/** Starts the recognition anew; [resetCaptions] drops the captions recognized before. */
class PlayCaptionsTask(
    private val viewModel: CaptionsEditorViewModel,
    private val resetCaptions: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        restartCaptions(viewModel, resetCaptions)
    }
}

/** Stops the running recognition. */
class StopCaptionsTask(
    private val viewModel: CaptionsEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.captionsSourceProcessor.stopProcessing()
    }
}

/** Writes the editor's object effects to the edit session, in their saved form (their pictures are files). */
suspend fun updateCaptions(viewModel: CaptionsEditorViewModel, effects: List<Any?>) {
    val files = (viewModel.editorRepository as app.editor7.EditorEffectsRepository).fileStorage
    (viewModel.sessionSource as EditSession).saveObjectEffects(
        app.editor4.EffectUtils.toSerializableObjectEffects(effects.filterIsInstance<app.effects6.ObjectEffect>(), files)
    )
}

/** Selects the effect with [uuid] again once its high resolution file is there (SelectEffectByUuidContinuation). */
@Suppress("UNCHECKED_CAST")
suspend fun selectEffectByUuid(viewModel: CaptionsEditorViewModel, uuid: ParcelUuid) {
    coroutineScope {
        (SelectEffectByUuidContinuation(viewModel, uuid, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
}

/** The recognition of the captions: an upload of the audio of [videoRanges] in [language]. */
fun CaptionsProcessor.process(scope: CoroutineScope, language: CaptionLanguage, videoRanges: List<*>, timelineIndex: Int) =
    startUpload(scope, language, videoRanges.filterIsInstance<VideoRecordRange>(), timelineIndex)

/** What decides whether the videos' audio can be captioned (CaptionsProcessor2.resolveMode). */
val CaptionsProcessor.timelineEffectFinder: CaptionsProcessor2.Companion
    get() = CaptionsProcessor2

/** Whether the blur mask is the selected one (BlurEffect.selected). */
var app.effects6.BlurEffect.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/** Puts the effects loaded from the session on the timeline and selects the one the editor was opened for. */
fun autoCutState(viewModel: CaptionsEditorViewModel, effects: List<app.effects6.ObjectEffect>) {
    viewModel.setEffects(effects, false)
    viewModel.initialEffects = viewModel.getObjectEffectInMemoryAll()
    val uuid = viewModel.editorType?.effectUuid
    if (uuid == null) {
        viewModel.captionsFlow.value = app.effects.ui.OneTimeEvent(Unit)
        return
    }
    effects.firstOrNull { it.uuid == uuid }?.let { viewModel.onEffectSelected(it) }
}

/** Leaving without applying: drops what was added since the editor opened, then [onFinished] (EffectsClearJob). */
class EditorCleanupTask(
    private val viewModel: CaptionsEditorViewModel,
    private val onFinished: () -> Any,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EffectsClearJob(viewModel) { onFinished() }.run()
    }
}

/** Puts the effects the editor opened with back on the timeline. */
class ResetEffectsJob(private val viewModel: CaptionsEditorViewModel) {
    fun run() {
        viewModel.setEffects(viewModel.initialEffects, false)
    }
}

/** A text effect for the timeline: a caption when [isCaption], stamped with the current time. */
fun TextObjectEffect(
    uuid: ParcelUuid,
    startOnTimelineMs: Long,
    effectDurationMs: Long,
    timelineIndex: Int,
    coordinatesParams: com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams,
    textParams: app.jallalio.style.AppearanceParams,
    bitmap: android.graphics.Bitmap,
    isCaption: Boolean = false
): app.effects6.TextEffect =
    app.effects6.TextEffect(
        uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams,
        System.currentTimeMillis(), textParams, bitmap, isCaption
    )

/** A recognized caption's times and id under the names the effect builder uses. */
val app.captions4.CaptionsData.startMs: Long
    get() = startTime

val app.captions4.CaptionsData.endMs: Long
    get() = endTime

val app.captions4.CaptionsData.id: java.util.UUID
    get() = uuid

/** The captions editor's Done (PlaybackClickHandler): the timeline's effects go to the session (saveCaptions). */
class SaveCaptions(
    private val viewModel: CaptionsEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveCaptions(viewModel)
    }
}
