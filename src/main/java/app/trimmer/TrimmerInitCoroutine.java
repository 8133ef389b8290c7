package app.trimmer;

import kotlinx.coroutines.z_2;

/**
 * Reloads the view model's playlist each time it runs.
 */
public final class TrimmerInitCoroutine extends sf.i_2 implements yf.c_2 {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public TrimmerInitCoroutine(qf.d_2 continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        // Each start gets a fresh instance, so the captured scope is never shared between runs.
        TrimmerInitCoroutine copy = new TrimmerInitCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TrimmerInitCoroutine) e((z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        z_2 coroutineScope = (z_2) this.scope;
        VideoTrimmerViewModel.reloadPlaylist(this.viewModel);
        return mf.m_2.a;
    }
}
