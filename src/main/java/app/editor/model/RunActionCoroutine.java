package app.editor.model;

/**
 * Runs one action as a coroutine body; each new completion gets a fresh copy holding the same
 * action.
 */
public final class RunActionCoroutine extends sf.i_2 implements yf.c_2 {

    public final yf.a_2 action;

    public RunActionCoroutine(yf.a_2 function0, qf.d_2 continuation) {
        super(2, continuation);
        action = function0;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 completion) {
        return new RunActionCoroutine(action, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((RunActionCoroutine) e(p1, (qf.d_2) p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object p1) {
        yi.n_2.T(p1);
        action.c();
        return mf.m_2.a;
    }
}
