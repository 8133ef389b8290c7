package editor2

import android.util.Size
import android.view.SurfaceHolder
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.editor7.EditorEffectsRepository
import app.effects4.EffectStacks
import app.videoplayer.VideoPlayer
import effects.status.EffectListener
import effects.status.RendererPool

// The editor's player under the names the fragment uses (the V1 player, as the timeline's base
// view model drives it: acquire from the pool, callback, surface, ranges, effects, overlays).

/** A player from the pool, for the preview's [size]. */
fun RendererPool.create(size: Size): VideoPlayer = acquire(size) as VideoPlayer

/** The player's thread is up (prepare succeeded). */
fun VideoPlayer.isPrepared(): Boolean = isRunning()

/** Plays at once, or waits (paused) for the screen to start playback. */
fun VideoPlayer.setAutoPlay(autoPlay: Boolean) {
    if (autoPlay) play(true) else pause()
}

fun VideoPlayer.setPlaybackListener(listener: EffectListener) = setPlaybackCallback(listener)
fun VideoPlayer.setStateListener(listener: EffectListener) = setPlaybackCallback(listener)
fun VideoPlayer.setSurfaceHolder(holder: SurfaceHolder) = attachSurface(holder)
fun VideoPlayer.setVideoEffects(effects: EffectStacks) = applyEffects(effects)

/** The music tracks play with the video as its overlays. */
fun VideoPlayer.setMusicEffects(musicEffects: List<*>) = setOverlays(musicEffects)

// The effects repository under the fragment's names (effectsController).
val EditorEffectsRepository.videoEffects: EffectStacks get() = effectsState.duplicate()
val EditorEffectsRepository.videoEffectCallbacks: LinkedHashSet<Any?> get() = effectsCallbacks as LinkedHashSet<Any?>
val EditorEffectsRepository.musicEffectCallbacks: LinkedHashSet<Any?> get() = musicCallbacks as LinkedHashSet<Any?>

/** Reads the saved session's volumes and auto-cut state before the editor opens. */
fun EditorEffectsRepository.prepare() = updateTrimRange()

/** The session came with effects of its own (restored visual or time effects). */
val EditorEffectsRepository.hasRestoredEffects: Boolean
    get() = effectsState.visualStack.isNotEmpty() || effectsState.speedStack.isNotEmpty()

/** Adds a timed effect to the session's effects (listeners hear of it). */
fun EditorEffectsRepository.addTimedEffect(effect: app.effects4.TimedEffect) = addEffect(effect)

/** A sticker's picture saved with the session's files; null when it can't be written. */
fun EditorEffectsRepository.saveSticker(name: String, source: java.nio.ByteBuffer?): android.net.Uri? =
    source?.let { saveGif(name, it) }

/** A text's bitmap saved with the session's files, under the effect's uuid. */
fun EditorEffectsRepository.addTextMetaInfo(uuid: android.os.ParcelUuid, bitmap: android.graphics.Bitmap) {
    saveTextBitmap(uuid, bitmap)
}

/** Takes an image effect off the timeline before it is made again. */
fun EditorEffectsRepository.removeImageEffectMetaInfo(uuid: java.util.UUID) {
    removeEffect(uuid)
}

/**
 * The player's listeners on the repository (the editor's EditorEventHandler callbacks) are replaced
 * by [listeners]: an empty list takes them off when the screen goes. Other listeners stay. The
 * music handler (kind 6) goes back on the music callbacks, the others on the effect callbacks.
 */
fun EditorEffectsRepository.restorePlayerState(listeners: List<Any?>) {
    (effectsCallbacks as MutableSet<Any?>).removeAll { it is EditorEventHandler }
    (musicCallbacks as MutableSet<Any?>).removeAll { it is EditorEventHandler }
    val (music, effects) = listeners.partition { (it as? EditorEventHandler)?.kind == 6 }
    (effectsCallbacks as LinkedHashSet<Any?>).addAll(effects)
    (musicCallbacks as LinkedHashSet<Any?>).addAll(music)
}

// A sticker's creation parameters under the fragment's names: the picture, its title (the
// sticker's category) and the address of its high-resolution picture.
val app.editor7.StickerEffectCreationParams.source: java.nio.ByteBuffer? get() = stickerBuffer
val app.editor7.StickerEffectCreationParams.category: String get() = title
val app.editor7.StickerEffectCreationParams.name: String get() = hiResUrl

/** The sticker's picture could not be saved with the session. */
object StickerSaveError

/** Observes a state flow like a LiveData, for as long as [owner] is started. */
fun <T> kotlinx.coroutines.flow.StateFlow<T>.observe(owner: androidx.lifecycle.LifecycleOwner, observer: (T) -> Unit) =
    asLiveData().observe(owner) { observer(it) }

/** The track check under the screen's name: 6 when [trackUri] can play over [requiredDurationMs]. */
fun app.draft.DraftDuration.validate(trackUri: android.net.Uri, requiredDurationMs: Long): Int =
    validateTrackUri(trackUri, requiredDurationMs)

// The overlay's callbacks under the setter names the fragment calls (its properties `callback` and
// `boardCallback`; members named so would clash with the properties' own setters).
fun com.fenriro.sdk.veui.ui.widget.EditorOverlayView.setCallback(callback: app.compat.EditorOverlayCallback?) {
    this.callback = callback
}

fun com.fenriro.sdk.veui.ui.widget.EditorOverlayView.setBoardCallback(callback: app.compat.EffectCallback?) {
    boardCallback = callback
}

/** The overlay's sound-wave strip (the music track's cut view), as the fragment names it. */
internal val app.editor.binding.EditorScreenBinding.volumeWave: com.fenriro.sdk.core.ui.widget.TrackCutView
    get() = autoCutTrackCutView

/** The scissors' cut: the strip scrolls to the cut's time. */
internal fun com.fenriro.sdk.core.ui.widget.TrackCutView.handleScissors(data: Any?) {
    (data as? Number)?.let { scrollToTime(it.toLong()) }
}

/** The wave's zoom along the time axis. */
internal fun com.fenriro.sdk.core.ui.widget.TrackCutView.setScaleFactor(factor: Any?) {
    (factor as? Float)?.let { scaleX = it }
}

/** The timeline was laid out again: the strip is laid out again too. */
internal fun com.fenriro.sdk.core.ui.widget.TrackCutView.restoreState(animate: Boolean) = requestLayout()

internal fun com.fenriro.sdk.core.ui.widget.TrackCutView.setData(wave: Any?) {
    (wave as? List<*>)?.let { setSoundWave(it.filterIsInstance<Float>()) }
}

/** While the timeline scrolls sideways or is dragged, the strip takes no touches. */
internal var com.fenriro.sdk.core.ui.widget.TrackCutView.isHorScrolling: Any?
    get() = !isEnabled
    set(value) {
        isEnabled = value != true
    }

internal var com.fenriro.sdk.core.ui.widget.TrackCutView.isTimelineDragged: Any?
    get() = !isEnabled
    set(value) {
        isEnabled = value != true
    }

/**
 * Back from the object editor: once its saving ([saving]) is over, the effects are taken from the
 * session anew, as the screen's start does (restoreEffects).
 */
fun EditorFragment.restoreSavedEffects(saving: List<kotlinx.coroutines.Job>) {
    val viewModel = getViewModel()
    viewModel.viewModelScope.launch {
        saving.forEach { it.join() }
        viewModel.restoreEffects(true, false)
    }
}

/**
 * The music button: the music picker the app provides ("musicTrackProvider") opens over the editor for a
 * track of the video's length; the track picked comes back to the editor (SelectionListener.onSelected).
 */
fun EditorFragment.openMusicPicker() {
    val picker = org.koin.core.context.GlobalContext.get()
        .get<app.effects.ui.ScreenHandler>(org.koin.core.qualifier.named("musicTrackProvider"))
    val videoDurationMs = getViewModel().timelineMapper.totalDurationMs
    val args = extras.LoadErrorHandler.createBundle(app.draft.ScopeType.TRACK, null, 0L, videoDurationMs, null)
    val event = picker.createEvent(requireContext(), args)
    if (event is app.effects.ui.RequestUiEvent) {
        picker.handle(java.lang.ref.WeakReference(this), event.intent) {}
    }
}
