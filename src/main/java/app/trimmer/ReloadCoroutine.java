package app.trimmer;

import kotlinx.coroutines.z_2;

/**
 * Reloads the playlist and saves the timed effects.
 */
public final class ReloadCoroutine extends sf.i_2 implements yf.c_2 {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public ReloadCoroutine(qf.d_2 continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        ReloadCoroutine copy = new ReloadCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((ReloadCoroutine) e((z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        z_2 coroutineScope = (z_2) this.scope;
        // The reload always runs before the timed effects are saved.
        VideoTrimmerViewModel.reloadPlaylist(this.viewModel);
        VideoTrimmerViewModel.saveTimedEffects(this.viewModel);
        return mf.m_2.a;
    }
}
