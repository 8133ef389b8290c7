/*
 * Coroutine body that only reloads the view model's playlist. Unlike ReloadCoroutine, it does not
 * save timed effects afterwards.
 */
package app.trimmer;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class TrimmerInitCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public TrimmerInitCoroutine(Continuation continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        // Each start builds a new instance bound to the given continuation and keeps the scope
        // argument on it.
        TrimmerInitCoroutine copy = new TrimmerInitCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TrimmerInitCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The call is static on VideoTrimmerViewModel and receives this instance's view model
        // explicitly.
        VideoTrimmerViewModel.reloadPlaylist(this.viewModel);
        return Unit.INSTANCE;
    }
}
