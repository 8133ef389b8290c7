/*
 * Adds a library track to the editor timeline as a music effect at the current playhead index. It
 * finds a free timeline slot and sizes the clip from the track's own from/to range, or else from
 * the gap before the next effect. It then builds an EditorMusicEffect with the current speed stack
 * applied and selects it on the main thread. Last, on the IO context, it adds the effect and
 * applies its waveform-updated copy, in that order.
 */
package app.zenteto

import android.os.ParcelUuid
import app.draft.TrackData
import app.editor7.EditorEffectsRepository
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import audio.AudioSourceParser
import kotlinx.coroutines.withContext
import player.ConfigHolder
import java.util.UUID

suspend fun addTrackEffect(viewModel: ZenteToViewModel, track: TrackData) {
    // A null playhead index counts as position 0.
    val index = viewModel.index.value ?: 0

    val trackDuration = viewModel.audioDecoder.getDuration(track.localUri)
    val free = viewModel.findFreeTimelineIndex(viewModel.getEffects(), index.toLong(), viewModel.editorConfig.minAudioDurationMs)
        ?: return
    val existing = viewModel.currentEffects().find { it.uuid.uuid == track.id }
    // A track that is already on the timeline gets a fresh UUID, so the new effect does not share
    // its id.
    val id = if (existing != null) UUID.randomUUID() else track.id

    val timeToNext = if (track.hasEndTime()) {
        track.toMs - track.fromMs
    } else {
        viewModel.timeToNextEffect(free, index.toLong(), trackDuration)
    }

    // Clips shorter than minAudioDurationMs are dropped; for example, fromMs 1000 and toMs 1300
    // give 300 ms, which is dropped under a 500 ms minimum.
    if (timeToNext < viewModel.editorConfig.minAudioDurationMs) return

    val startPositionMs = track.fromMs

    val effect = EditorMusicEffect(
        ParcelUuid(id),
        track.localUri,
        timeToNext,
        startPositionMs,
        index.toLong(),
        true,
        1.0f,
        free,
        track.localUri,
        timeToNext,
        null,
        FadeEffect.EMPTY,
        track.title,
        trackDuration,
        null,
        MusicEffectType.TRACK,
        track.artist,
    ).let { AudioSourceParser.applySpeedStack(it, (viewModel.playbackSource as EditorEffectsRepository).effectsState.speedStack) }

    // A track that is already on the timeline stays the selected effect
    withContext(kotlinx.coroutines.Dispatchers.Main) { viewModel.selectedEffect = existing ?: effect }

    withContext(ConfigHolder.config.ioScope) { viewModel.addMusicEffectCoroutine(effect) }
    // The waveform is computed between the add and the apply, so the applied copy carries it.
    val updated = viewModel.updateEffectWaveform(effect)
    withContext(ConfigHolder.config.ioScope) { viewModel.applyMusicEffectCoroutine(updated) }
}
