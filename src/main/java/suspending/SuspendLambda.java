package suspending;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's SuspendLambda under this name. Most subclasses override the real members; the ones
 * that write create as e, invoke as m and invokeSuspend as s are handed on to them here.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    public SuspendLambda(int arity) {
        super(arity);
    }

    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return e(value, completion);
    }

    public Continuation e(Object value, Continuation completion) {
        return super.create(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return s(result);
    }

    public Object s(Object result) {
        throw new UnsupportedOperationException("invokeSuspend is not implemented by " + getClass().getName());
    }

    public Object invoke(Object p1, Object p2) {
        return m(p1, p2);
    }

    public Object m(Object p1, Object p2) {
        throw new UnsupportedOperationException("invoke with two arguments is not supported by " + getClass().getName());
    }
}
