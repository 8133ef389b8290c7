package app.captions5

import androidx.lifecycle.LiveData
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * While a voice-over is recorded (until the helper's recordingJob is cancelled), the voice effect
 * held by [effect] grows on the timeline with the player position: it spans from the request's
 * start to the position, at least 500 ms.
 */
class VoiceOverUpdateCoroutine(
    private val playerPosition: LiveData<Long>,
    private val effect: Ref.ObjectRef<EditorMusicEffect>,
    private val request: TimelineRequest,
    private val helper: VoiceRecorderHelper,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        while (true) {
            delay(UPDATE_PERIOD_MS)
            val positionMs = playerPosition.value ?: continue
            val durationMs = maxOf(MIN_DURATION_MS, positionMs - request.startPositionMs)
            val current = effect.element
            if (current.effectDurationMs == durationMs) continue
            val grown = current.copy(
                effectDurationMs = durationMs,
                normalSpeedEffectDurationMs = durationMs,
                sourceDurationMs = durationMs
            )
            effect.element = grown
            withContext(Dispatchers.Main) {
                val manager = helper.effectsManager
                manager.replaceMusicEffect(grown)
                manager.notifyContent(manager.getEffectsWithAdditional(applyAddAudio = true), false, true, false)
            }
        }
    }

    private companion object {
        const val UPDATE_PERIOD_MS = 100L
        const val MIN_DURATION_MS = 500L
    }
}
