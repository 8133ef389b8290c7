/*
 * Coroutine body that reloads the view model's playlist and then saves its timed effects, in that
 * order.
 */
package app.trimmer;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public ReloadCoroutine(Continuation continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation. The scope argument is
        // stored on that copy, not on this object.
        ReloadCoroutine copy = new ReloadCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Starting with a scope and a continuation creates that copy and runs its body with Unit
        // as the resumed value.
        return ((ReloadCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoTrimmerViewModel.reloadPlaylist(this.viewModel);
        VideoTrimmerViewModel.saveTimedEffects(this.viewModel);
        return Unit.INSTANCE;
    }
}
