/*
 * Continuation frame for EffectsProvider.loadFilters. It holds a state label, the last resumed
 * result, and slots typed as the provider and a LinkedHashMap.
 */
package app.beauty.effects;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFiltersContinuation extends ContinuationImpl {
    public EffectsProvider owner;

    public LinkedHashMap map;

    public Object result;

    public int label;

    public final EffectsProvider host;

    public LoadFiltersContinuation(EffectsProvider effectsProvider, Continuation continuation) {
        super(continuation);
        this.host = effectsProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, the frame stores the result, sets the top bit of label and re-enters
        // loadFilters with itself as the continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.host.loadFilters(this);
    }
}
