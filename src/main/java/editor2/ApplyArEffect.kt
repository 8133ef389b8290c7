/*
 * Loads the drawable for an AR effect on the view model's scope, wraps it as a timed effect and
 * adds it to the editor's effects repository. When the editor is not busy, it then reads which
 * kinds of effect are present and posts a snapshot of them to effectsLive.
 */
package editor2

import androidx.lifecycle.viewModelScope
import app.effects4.VisualTimedEffect
import app.editor7.EditorEffectsRepository
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun EditorViewModel2.applyArEffect(effect: ArEffect) {
    viewModelScope.launch {
        // Awaiting straight away keeps the load inside this coroutine. The cast throws if the
        // result is not a VisualEffectDrawable.
        val drawable = async { arEffectUriCoroutine(effect) }.await() as VisualEffectDrawable
        val h = VisualTimedEffect(drawable)
        (editorState as EditorEffectsRepository).addEffect(h)
        // While restartCaptionJob has set isBusy, the effect is still added but no snapshot is
        // posted.
        if (!isBusy.get()) {
            val repository = editorState as EditorEffectsRepository
            val effectType0 = repository.hasEffectType0()
            val effectType4 = repository.hasEffectType4()
            val musicEffects = repository.hasMusicEffects
            // True when any track exists or trims have changed.
            val z = !getTracks().isEmpty() || repository.hasTrimChanges()
            val effectType7 = repository.hasEffectType7()
            val effectType2 = repository.hasEffectType2()
            val effectType10 = hasEffectType10()
            val effectType6 = repository.hasEffectType6()
            val effectType1 = repository.hasEffectType1()
            // Type 3 counts only when type 5 is absent, so with both present this is false and
            // effectType5 is true.
            val effectType3 = repository.hasEffectType3() && !hasEffectType5()
            val effectType5 = hasEffectType5()
            val effectType11 = hasEffectType11()
            val t = AppliedEffectsState(
                effectType0,
                musicEffects,
                effectType4,
                effectType6,
                z,
                effectType7,
                effectType2,
                effectType10,
                effectType1,
                effectType3,
                effectType5,
                effectType11
            )
            effectsLive.postValue(t)
        }
    }
}
