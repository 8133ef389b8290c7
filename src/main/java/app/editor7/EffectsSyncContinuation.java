/*
 * Holds the state of a suspended EffectsManager.syncEffects call, including a saved sticker effect
 * kept in old.
 */
package app.editor7;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.effects6.StickerEffect;

public final class EffectsSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StickerEffect old;
    public final EffectsManager manager;

    public EffectsSyncContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.manager = effectsManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit set on label marks a resumption of syncEffects.
        this.label |= Integer.MIN_VALUE;
        // Re-enters syncEffects with this object as the continuation.
        return this.manager.syncEffects(null, 0, this);
    }
}
