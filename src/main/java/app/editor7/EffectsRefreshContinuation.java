/*
 * Holds the state of a suspended EffectsManager.refreshEffects call: a snapshot, an iterable and
 * its iterator, a removed flag and the manager in use.
 */
package app.editor7;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class EffectsRefreshContinuation extends ContinuationImpl {
    public EditorSnapshot snapshot;
    public Iterable effects;
    public Iterator effectIterator;
    public boolean removed;
    public Object result;
    public int label;
    public EffectsManager currentManager;
    public final EffectsManager manager;

    public EffectsRefreshContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.manager = effectsManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit set on label marks a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshEffects with this object as the continuation, with the resumed value
        // kept in result.
        return this.manager.refreshEffects(null, false, this);
    }
}
