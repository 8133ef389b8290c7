package app.compat;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that invalidates the given view.
 */
public final class QuizInvalidateCoroutine extends sf.i_2
		implements yf.c_2 {

    public final SoundWaveView2 view;

	/**
	 * The view passed in is invalidated each time the body runs.
	 */
	public QuizInvalidateCoroutine(SoundWaveView2 view, qf.d_2 continuation) {
		super(2, continuation);
        this.view = view;
	}

	@Override
	public final qf.d_2 e(Object value, qf.d_2 completion) {
		return new QuizInvalidateCoroutine(view, completion);
	}

	@Override
	public final Object m(Object scope, Object continuation) {
		// Each call builds a fresh instance and runs its body immediately with unit, returning
		// unit.
		QuizInvalidateCoroutine coroutine = (QuizInvalidateCoroutine) this.e((CoroutineScope) scope, (qf.d_2) continuation);
		mf.m_2 unit = mf.m_2.a;
		coroutine.s(unit);
		return unit;
	}

	@Override
	public final Object s(Object result) {
		yi.n_2.T(result);
		view.invalidate();
		return mf.m_2.a;
	}
}
