/*
 * Coroutine body that runs a supplied no-argument function once and returns Unit, without
 * suspending. create passes the same function to every new instance, so each launch calls the one
 * shared stopper.
 */
package editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class StopPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 stopper;

    public StopPlaybackCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.stopper = function0;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new StopPlaybackCoroutine(this.stopper, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((StopPlaybackCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // Any exception thrown by the function propagates out of invokeSuspend to the launching
        // coroutine.
        this.stopper.invoke();
        return Unit.INSTANCE;
    }
}
