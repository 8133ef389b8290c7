/*
 * Holds the state of a suspended EffectsManager.loadEffects call across suspension: the effects
 * iterable, its iterator, a position and the manager in use.
 */
package app.editor7;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class EffectsLoadContinuation extends ContinuationImpl {
    public Iterable effects;
    public Iterator effectIterator;
    public long position;
    public Object result;
    public int label;
    public EffectsManager currentManager;
    public final EffectsManager manager;

    public EffectsLoadContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.manager = effectsManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label flags this as a resumption, so loadEffects can tell it
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadEffects with this object as the continuation, carrying the resumed value
        // in result.
        return this.manager.loadEffects(null, null, this);
    }
}
