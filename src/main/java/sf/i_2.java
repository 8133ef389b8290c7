package sf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under its short name. Subclasses write create as e, invoke as m (two
 * arguments) or p (five arguments) and invokeSuspend as s; this class hands the real members on
 * to them, so the subclasses run under kotlinx.coroutines as they are.
 */
public abstract class i_2 extends SuspendLambda {

    public i_2(int arity) {
        super(arity);
    }

    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return e(value, completion);
    }

    // Like the base class, a lambda that does not make copies of itself refuses create.
    public Continuation e(Object value, Continuation completion) {
        return super.create(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return s(result);
    }

    public abstract Object s(Object result);

    public Object invoke(Object p1, Object p2) {
        return m(p1, p2);
    }

    public Object m(Object p1, Object p2) {
        throw new UnsupportedOperationException("invoke with two arguments is not supported by " + getClass().getName());
    }

    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return p(p1, p2, p3, p4, p5);
    }

    public Object p(Object p1, Object p2, Object p3, Object p4, Object p5) {
        throw new UnsupportedOperationException("invoke with five arguments is not supported by " + getClass().getName());
    }
}
