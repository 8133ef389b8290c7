/*
 * Coroutine body that passes the captured effects list to load on the repository's parser and
 * returns what that call produces.
 */
package app.effects5;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class LoadLocalEffectsLambda extends sf.i_2 implements Function2<Object, Object, Object> {

    public final EffectsRepository repository;

    public final List effects;

    public LoadLocalEffectsLambda(EffectsRepository repository, List effects, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.effects = effects;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the same repository and the same list
        // reference, not a copy of the list.
        return (Continuation)(new LoadLocalEffectsLambda(this.repository, this.effects, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        // p1 must be a CoroutineScope, or the cast throws.
        return ((LoadLocalEffectsLambda)this.e((CoroutineScope)p1, (Continuation)p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.repository.parser.load(this.effects);
    }
}
