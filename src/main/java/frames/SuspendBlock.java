package frames;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under this name: invokeSuspend is handed on to resumeStep, which
 * subclasses write along with invoke.
 */
public abstract class SuspendBlock extends SuspendLambda {

    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return resumeStep(result);
    }

    public abstract Object resumeStep(Object result);
}
