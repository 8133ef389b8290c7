/*
 * Coroutine body that returns whatever loadAll yields on the asset loader it reaches through the
 * captured local repository.
 */
package app.effects5;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class LoadAssetsLambda extends sf.i_2 implements Function2<Object, Object, Object> {

    public final LocalEffectsRepository store;

    public LoadAssetsLambda(LocalEffectsRepository store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        // The value argument is ignored, and only the store is carried to the copy.
        return (Continuation)(new LoadAssetsLambda(this.store, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        // Runs on a fresh copy made by e, with Unit as its input.
        return ((LoadAssetsLambda)this.e((CoroutineScope)p1, (Continuation)p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.store.assetLoader.loadAll();
    }
}
