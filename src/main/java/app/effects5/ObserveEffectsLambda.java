/*
 * Coroutine body that returns the result of loadAll on the repository's parser; nothing here
 * subscribes or observes.
 */
package app.effects5;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class ObserveEffectsLambda extends sf.i_2 implements Function2<Object, Object, Object> {

    public final EffectsRepository repository;

    public ObserveEffectsLambda(EffectsRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        // The value argument is ignored; only the repository is carried to the copy bound to the
        // new completion.
        return (Continuation)(new ObserveEffectsLambda(this.repository, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        // Called with a CoroutineScope and a continuation, it runs s on that copy with Unit as
        // input.
        return ((ObserveEffectsLambda)this.e((CoroutineScope)p1, (Continuation)p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.repository.parser.loadAll();
    }
}
