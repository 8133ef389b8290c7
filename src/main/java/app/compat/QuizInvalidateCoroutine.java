/*
 * e makes a fresh instance bound to a new completion, m creates one and runs it at once with Unit,
 * and s invalidates the view before returning Unit.
 */
package app.compat;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that invalidates the given view.
 */
public final class QuizInvalidateCoroutine extends sf.i_2
		implements Function2<Object, Object, Object> {

    public final SoundWaveView2 view;

	public QuizInvalidateCoroutine(SoundWaveView2 view, Continuation continuation) {
		// Arity 2 matches the scope and continuation parameters taken by m.
		super(2, continuation);
        this.view = view;
	}

	@Override
	public final Continuation e(Object value, Continuation completion) {
		return new QuizInvalidateCoroutine(view, completion);
	}

	@Override
	public final Object m(Object scope, Object continuation) {
		QuizInvalidateCoroutine coroutine = (QuizInvalidateCoroutine) this.e((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		coroutine.s(unit);
		return unit;
	}

	@Override
	public final Object s(Object result) {
		yi.n_2.T(result);
		view.invalidate();
		return Unit.INSTANCE;
	}
}
