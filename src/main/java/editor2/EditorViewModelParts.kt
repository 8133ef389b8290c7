package editor2

import android.graphics.Bitmap
import android.util.Log
import app.camera2.Dimensions
import app.editor7.EditorEffectsRepository
import app.effects.ui.OneTimeEvent
import app.effects4.EffectStacks
import app.effects4.SpeedTimedEffect
import app.effects4.TimedEffect
import app.effects4.VisualTimedEffect
import app.timeline2.SegmentIndex
import effects.status.EffectListener
import effects.status.PlayerError
import effects.status.PlayerState
import gl.Viewport
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import java.util.Stack

/** Where the editor's session restore stands: INITIAL until [EditorViewModel.restoreSession] has run. */
enum class SessionRestoreState {
    INITIAL,
    RESTORED
}

/** The music strip's durations: the track's own length, the video's length and where on the track it starts. */
data class MusicDurations(val sourceDurationMs: Long, val videoDurationMs: Long, val startMs: Long)

/** The music strip's labels: the start on the track and the track's length, formatted. */
data class MusicTimeLabels(val startLabel: String, val durationLabel: String)

/**
 * The editor's player events: the position, the state and the sources' durations go to the view
 * model's LiveData; errors are logged and published once.
 */
class EditorPlayerListener(private val viewModel: EditorViewModel) : EffectListener {

    override fun onStateChanged(newState: PlayerState) {
        viewModel.playerState.value = newState
    }

    override fun onError(error: PlayerError) {
        Log.w("EditorViewModel", "Playback error: $error", null)
        viewModel.errorEvent.postValue(OneTimeEvent(error))
    }

    // The timeline's length is the sum of the sources' played durations.
    override fun onItemsLoaded(items: List<*>) {
        val totalMs = items.sumOf { (it as? Number)?.toLong() ?: ((it as? LongRange)?.let { range -> range.last - range.first } ?: 0L) }
        viewModel.totalDurationLive.postValue(totalMs)
        viewModel.videoDuration.postValue(totalMs.toInt())
    }

    override fun onProgress(progress: Int) {
        viewModel.playbackPosition.postValue(progress)
    }

    override fun onEffectChanged(viewport: Viewport) {}

    override fun onFrame(frame: Bitmap) {}
}

/**
 * The editor's effects as a flow: the repository's stacks each time they change (the repository
 * hands every effects callback a copy of its stacks). Collecting it republishes the tools' state.
 */
class EditorStateSource(private val viewModel: EditorViewModel) : Flow<EffectStacks> {
    private val flow = callbackFlow {
        val callback: (EffectStacks) -> Unit = { stacks -> trySend(stacks) }
        val repository = viewModel.editorState
        repository.effectsCallbacks.add(callback)
        send(repository.effectsState.duplicate())
        awaitClose { repository.effectsCallbacks.remove(callback) }
    }

    override suspend fun collect(collector: FlowCollector<EffectStacks>) = flow.collect(collector)
}

// The effects repository's checks by kind, as the editor names them. Drawable types: 0 colour
// (LUT) and the AR effect, 1 visual, 2 sticker, 3 speed, 4 mask, 6 blur, 7 text, 8 transition,
// 10 interaction.
private fun EffectStacks.hasVisualType(type: Int): Boolean = visualStack.any { it.drawable.type == type }

fun EditorEffectsRepository.hasColorEffects(): Boolean = hasEffectType0()
fun EditorEffectsRepository.hasVisualEffects(): Boolean = hasEffectType1()
fun EditorEffectsRepository.hasStickerEffects(): Boolean = hasEffectType2()
fun EditorEffectsRepository.hasStickers(): Boolean = hasEffectType2()
fun EditorEffectsRepository.hasMaskEffects(): Boolean = hasEffectType4()
fun EditorEffectsRepository.hasBlurEffects(): Boolean = hasEffectType6()
fun EditorEffectsRepository.hasTextEffects(): Boolean = hasEffectType7()
fun EditorEffectsRepository.hasTexts(): Boolean = hasEffectType7()
fun EditorEffectsRepository.hasEffectType3(): Boolean = effectsState.speedStack.isNotEmpty()
fun EditorEffectsRepository.hasTimeEffects(): Boolean = effectsState.speedStack.isNotEmpty()
fun EditorEffectsRepository.hasTransitions(): Boolean = effectsState.hasVisualType(8)
fun EditorEffectsRepository.hasPipEffects(): Boolean = effectsState.hasVisualType(8)

/** Captions are text effects kept with the session's captions (the repository's other effects). */
fun EditorEffectsRepository.hasCaptions(): Boolean = otherEffects.isNotEmpty()
fun EditorEffectsRepository.hasCaptionEffects(): Boolean = otherEffects.isNotEmpty()

/** A voice-over is a music track recorded on the device (a file track with no track URL). */
fun EditorEffectsRepository.hasVoiceOver(): Boolean =
    musicEffects.any { it is com.fenriro.sdk.veui.domain.effects.EditorMusicEffect && it.type == com.fenriro.sdk.veui.domain.effects.MusicEffectType.VOICE }
fun EditorEffectsRepository.hasVoiceRecording(): Boolean = hasVoiceOver()
fun EditorEffectsRepository.hasSoundEffects(): Boolean = musicEffects.isNotEmpty()

/** The repository's stacks; its music volume is the video's own volume (trimStart, read from the session). */
val EditorEffectsRepository.effects: EffectStacks get() = effectsState
val EditorEffectsRepository.audioVolume: Float get() = trimStart

fun EditorEffectsRepository.clear() = clearEffects()

/** Takes the AR effect (the visual effect of type 0) off; listeners hear of it. */
fun EditorEffectsRepository.removeArEffect() {
    if (effectsState.removeTypeZeroVisualEffect()) {
        notifyEffectsChanged()
    }
}

fun EffectStacks.hasArEffect(): Boolean = hasVisualType(0)
val EffectStacks.timeEffects: Stack<SpeedTimedEffect> get() = speedStack
val EffectStacks.transitionEffects: List<VisualTimedEffect> get() = visualStack.filter { it.drawable.type == 8 }
fun EffectStacks.snapshot(): EffectStacks = duplicate()

/** Where an effect starts on the whole timeline, in ms. */
val TimedEffect.startMs: Int get() = startTotal

/** Moves an effect to start at [position] (source index, ms in it), [startTotalMs] on the whole timeline; its length is kept. */
fun TimedEffect.moveTo(position: Dimensions, startTotalMs: Int) {
    val length = endTotal - startTotal
    updateStart(position, startTotalMs)
    if (endTotal != Int.MAX_VALUE) {
        endTotal = startTotalMs + length
    }
}

// The timeline mapper (the player's segment index) under the editor's names.
fun SegmentIndex.positionAt(timelineMs: Int): Dimensions = findPosition(timelineMs)
val SegmentIndex.totalDurationMs: Long get() = totalDuration.toLong()

/** A time formatted in the device's language. */
fun app.draft.TimestampFormatter.format(timeMs: Long): String = format(timeMs, java.util.Locale.getDefault())

/** A copy of the range drawn at [scaleMode] (the scale of the project's sources), as the timeline's base view model copies it. */
fun app.camera2.VideoRecordRange.copy(scaleMode: Float): app.camera2.VideoRecordRange =
    app.camera2.VideoRecordRange.copy(this, null, null, 0L, 0L, null, scaleMode, 24575)

/** The project's settings as the session holds them. */
fun session.EditorSessionSource.projectConfig(): project.ProjectConfig = project.ProjectConfig(aspectSettings)

/** Takes the player's drawing off [surfaceHolder] (the surface stays with its owner). */
fun app.videoplayer.VideoPlayer.clearSurface(surfaceHolder: android.view.SurfaceHolder) = removeSurfaceCallback(surfaceHolder)

private val completionListeners = java.util.WeakHashMap<app.editor.model.ExoAudioPlayer, () -> Unit>()

/** Called when the music player reaches the end of its track (set before [prepare]). */
var app.editor.model.ExoAudioPlayer.completionListener: (() -> Unit)?
    get() = synchronized(completionListeners) { completionListeners[this] }
    set(value) {
        synchronized(completionListeners) {
            if (value == null) completionListeners.remove(this) else completionListeners[this] = value
        }
    }

/**
 * Builds the music player's engine on its scope (as prepareTrack does when it has none), so that
 * [completionListener] hears when a track ends; prepareTrack then reuses that engine.
 */
fun app.editor.model.ExoAudioPlayer.prepare() {
    val audioPlayer = this
    post {
        val engine = audioPlayer.player ?: androidx.media3.exoplayer.ExoPlayer.Builder(audioPlayer.context).build()
            .also { audioPlayer.player = it }
        engine.addListener(object : androidx.media3.common.Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == androidx.media3.common.Player.STATE_ENDED) {
                    audioPlayer.completionListener?.invoke()
                }
            }
        })
    }
}

// The session saver's names (AutoCutSaver): the repository's music, stacks and volumes, the
// auto-cut effects of the stacks, the saved effects and the session of the view model.
fun EditorEffectsRepository.getMusicEffects(): List<*> = musicEffects
fun EditorEffectsRepository.getEffectsState(): EffectStacks = effectsState
fun EditorEffectsRepository.getTrimStart(): Float = trimStart
fun EditorEffectsRepository.getTrimEnd(): Float = trimEnd
fun EffectStacks.getTimedEffects(): List<TimedEffect> = autocutStack
fun EditorViewModel.getProjectInfo(): session.SerializableEditorEffects? = projectInfo
fun EditorViewModel.getProjectProvider(): session.EditorSessionSource = projectProvider
fun com.fenriro.sdk.alvevo.data.source.model.ArEffect.getName(): String = name

/** Adds the restored effects to the repository (its listeners hear of them once). */
fun EditorEffectsRepository.addEffects(effects: List<TimedEffect>) = addEffects(ArrayList(effects))

/**
 * After a save: the completion runs on the main thread, where the screen reads the undo and redo
 * availability again.
 */
suspend fun undoRedoSnapshot(onComplete: () -> Unit) {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onComplete() }
}

/** The open effects panel's kind and the drawables applied in it (the helpers' history state). */
class EffectHistoryState(
    @JvmField val type: Int,
    @JvmField val stack: Stack<com.fenriro.sdk.core.effects.EffectDrawable>
) {
    /** The Java helpers' names. */
    @JvmField val effectType: Int = type
    @JvmField val drawables: Stack<com.fenriro.sdk.core.effects.EffectDrawable> = stack

    /** The drawables applied in the panel, and those it opened with (the panel is modified when they differ). */
    @JvmField val appliedEffects: Stack<com.fenriro.sdk.core.effects.EffectDrawable> = stack
    @JvmField val pendingEffects: List<com.fenriro.sdk.core.effects.EffectDrawable> = ArrayList(stack)
}

// The session restore's names (ApplyEffectsCoroutine).
/** Reads the session's volumes and auto-cut state into the repository. */
fun EditorEffectsRepository.hasEffectsState() = updateTrimRange()
val EditorEffectsRepository.effectsTimeline: EffectStacks get() = effectsState
val EffectStacks.autocutEffects: Stack<VisualTimedEffect> get() = autocutStack

/**
 * Replaces the visual and speed effects, which the session saves together (listeners hear of it once); the
 * masks (type 4) are the special effects holder's, which the restore has put back already.
 */
fun EditorEffectsRepository.setVisualEffects(effects: List<VisualTimedEffect>) {
    effectsState.visualStack.removeAll { it.drawable.type != 4 }
    effectsState.speedStack.clear()
    addEffects(ArrayList<TimedEffect>(effects))
}

fun EditorEffectsRepository.addTimedEffects(effects: List<TimedEffect>) = addEffects(ArrayList(effects))
fun EditorEffectsRepository.hasFxEffects(): Boolean = hasVisualEffects()
fun EditorEffectsRepository.hasTransitionEffects(): Boolean = hasTransitions()
fun EditorEffectsRepository.hasObjectEffects(): Boolean = hasTextEffects() || hasStickerEffects()
fun EditorEffectsRepository.hasMusicEffects(): Boolean = musicEffects.isNotEmpty()
fun EditorEffectsRepository.hasVoiceEffects(): Boolean = hasVoiceOver()
fun EditorEffectsRepository.hasAudioEffects(): Boolean = musicEffects.isNotEmpty()

/** The saved effects restored through the timed path: speed (3) and colour (4); visual ones go through VisualEffectsMapper. */
internal val session.SerializableEditorEffects.timedEffects: List<com.fenriro.sdk.veui.data.session.SerializableTimedEffect>
    get() = visuals.filterIsInstance<com.fenriro.sdk.veui.data.session.SerializableTimedEffect>().filter { it.type == 3 || it.type == 4 }

val session.SerializableColorV1Effect.name: String get() = title

/** Empties the open panel's applied drawables. */
fun EffectHistoryState.clear() = stack.clear()

// The overlay's names (EditorOverlayView): the session's effects repository as `effectsManager`
// (the view model's own effectsManager is the AR catalogue, private to it), and the applied-effects
// state published the way the overlay pushes it.
val EditorViewModel.effectsManager: EditorEffectsRepository get() = editorState

fun <T> androidx.lifecycle.MutableLiveData<T>.onNext(value: T) {
    this.value = value
}

/** The recorded video's own volume: the repository keeps it in trimStart (read from the session's videoVolume). */
var EditorEffectsRepository.originalVolume: Float
    get() = trimStart
    set(value) {
        trimStart = value
    }

/** setValue under the short name the effects panel's loader (LiveDataLoader) calls. */
fun <T> androidx.lifecycle.MutableLiveData<T>.l(value: T) {
    this.value = value
}
