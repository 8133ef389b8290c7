package session

import app.editor7.EditorEffectsRepository
import app.effects4.TimedEffect
import com.fenriro.sdk.core.effects.VisualEffectDrawable

/**
 * The editor's session as the draft exit compares it with the saved draft: the repository's music,
 * its timed effects and its first volume, read as the session saver writes them.
 */
class EditorSessionImpl(private val repository: EditorEffectsRepository) {

    /** The music effects (the saver keeps the editor's music among them). */
    val musicEffects: List<*> get() = repository.musicEffects

    /**
     * The timed effects the session saves: the speed effects, the visual effects but for drawable
     * types 7, 2, 0 and 10 (kept elsewhere), then the auto-cut effects.
     */
    val timedEffects: List<TimedEffect>
        get() {
            val state = repository.effectsState
            val visualEffects = state.visualStack.toList().filter {
                val type = (it.drawable as VisualEffectDrawable).type
                !(type == 7 || type == 2 || type == 0 || type == 10)
            }
            return state.speedStack.toList() + visualEffects + state.autocutStack.toList()
        }

    /** The session's first volume (the value saved first in SerializableEditorEffects). */
    val primaryVolume: Float get() = repository.trimStart
}
