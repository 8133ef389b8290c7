/*
 * Continuation frame for EffectsProvider.loadBackdrops. It holds a state label, the last resumed
 * result, and slots typed as the provider, a LinkedHashMap and an ArrayList.
 */
package app.beauty.effects;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadBackdropsContinuation extends ContinuationImpl {
    public EffectsProvider owner;

    public LinkedHashMap map;

    public ArrayList items;

    public Object result;

    public int label;

    public final EffectsProvider host;

    public LoadBackdropsContinuation(EffectsProvider effectsProvider, Continuation continuation) {
        super(continuation);
        this.host = effectsProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, the frame records the result, sets the top bit of label and calls
        // loadBackdrops again, passing itself as the continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.host.loadBackdrops(this);
    }
}
