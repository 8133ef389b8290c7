package com.fenriro.sdk.veui.ui.widget

import app.editor7.ThumbCollectorPool
import app.videoplayer.VideoPlayer
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import editor2.EditorEventHandler
import editor2.EditorViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Stack
import java.util.concurrent.CancellationException

// The V1 editor's view model and player under the names the overlay and its thumbnails read.

/** The video's own sound at [volume] (the player has one switch for it: 0 mutes). */
internal fun VideoPlayer.setOriginalVolume(volume: Float) = setVideoVolume(volume)

/** Cancels the job (kotlinx Job.cancel). */
internal fun Job.d(cause: CancellationException?) = cancel(cause)

/** Hands [value] to the callback (EditorOverlayView's EffectRestoreCallback). */
internal fun EditorEventHandler.accept(value: Any?) {
    invoke(value)
}

/** The track tried in the Recommended Sounds panel, with the start on its source picked for it. */
data class RecommendedSound(val effect: EditorMusicEffect, val trimStartMs: Long)

/** The tried track is the view model's musicEffect; its trimStartMs is the effect's start on its source. */
internal var EditorViewModel.recommendedSound: RecommendedSound?
    get() = musicEffect?.let { RecommendedSound(it, it.startOnSourceMs) }
    set(value) {
        musicEffect = value?.let { it.effect.copy(startOnSourceMs = it.trimStartMs) }
    }

/** Stops the tried track with the preview. */
internal fun EditorViewModel.stopRecommendedSound() = stopPlayer()

/** The tried track's start and length go to the panel again. */
internal fun EditorViewModel.applyRecommendedSound() = updateMusicTimeline()

/** The preview plays again from the start, the tried track from its start. */
internal fun EditorViewModel.restartRecommendedSound() = restorePlayback(true)

/**
 * The open effects panel's history as the overlay undoes it: the drawables the panel opened with against those
 * applied now, so buildEffectStack gives the panel's additions (10) and removals (11). Null when no panel is open.
 */
internal val EditorViewModel.effectActionStack: app.editor7.EffectStacks?
    get() = historyState?.let { history ->
        app.editor7.EffectStacks(history.type, Stack<Any>()).also { stacks ->
            stacks.appliedEffects.addAll(history.pendingEffects)
            stacks.pendingEffects.clear()
            stacks.pendingEffects.addAll(history.stack)
        }
    }

/** The longest video the editor takes (the V1 config's), under the thumbnails' name. */
internal val EditorViewModel.durationLimit: StateFlow<Long>
    get() = MutableStateFlow(editorConfig.maxTotalVideoDurationMs)

/** The thumbnail collectors the DI keeps. */
internal val EditorViewModel.thumbCollectorPool: ThumbCollectorPool
    get() = org.koin.java.KoinJavaComponent.get(ThumbCollectorPool::class.java)

/** The longest clip the trimmer's thumbs cover (TrimmerView's ThumbsConfig). */
internal val app.editor7.TrimRule.thumbsOption: Long
    get() = maxVideoDurationMs
