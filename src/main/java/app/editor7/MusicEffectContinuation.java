/*
 * Holds the state of a suspended EffectsManager.updateMusic call, including the previous music
 * effect and a saved long value.
 */
package app.editor7;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MusicEffectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long mostRecentRangeBasedItem;
    public EditorMusicEffect oldMusic;
    public final EffectsManager manager;

    public MusicEffectContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.manager = effectsManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit set on label marks a resumption of updateMusic.
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateMusic with this object as the continuation.
        return this.manager.updateMusic(null, this);
    }
}
