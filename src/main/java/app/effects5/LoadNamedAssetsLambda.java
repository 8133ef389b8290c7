/*
 * Coroutine body that loads the captured names through the local repository's asset loader and
 * returns the loader's result.
 */
package app.effects5;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class LoadNamedAssetsLambda extends sf.i_2 implements Function2<Object, Object, Object> {

    public final LocalEffectsRepository store;
    public final List names;

    public LoadNamedAssetsLambda(LocalEffectsRepository store, List names, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.names = names;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        // The value argument is ignored; store and names pass to the copy by reference.
        return (Continuation)(new LoadNamedAssetsLambda(this.store, this.names, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        // Each invocation runs s on a fresh copy made by e, with Unit as its input.
        return ((LoadNamedAssetsLambda)this.e((CoroutineScope)p1, (Continuation)p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.store.assetLoader.load(this.names);
    }
}
