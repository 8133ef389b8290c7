/*
 * Coroutine body behind ExoAudioPlayer.post: running it calls the wrapped action once and finishes
 * with Unit. e rebinds the same action to a new completion continuation, and m creates that copy
 * and runs it.
 */
package app.editor.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class RunActionCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {

    public final Function0 action;

    public RunActionCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        action = function0;
    }

    @Override
    public final Continuation e(Object obj, Continuation completion) {
        return new RunActionCoroutine(action, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((RunActionCoroutine) e(p1, (Continuation) p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object p1) {
        yi.n_2.T(p1);
        action.invoke();
        return Unit.INSTANCE;
    }
}
