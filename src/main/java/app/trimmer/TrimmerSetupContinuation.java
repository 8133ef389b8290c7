package app.trimmer;

import app.results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import mf.m_2;
import qf.d_2;
import sf.i_2;
import yf.c_2;

/**
 * Coroutine body that saves the trimmer's pending volume changes and timed effects.
 */
public final class TrimmerSetupContinuation extends i_2 implements c_2 {
    public Object scope;
    public final VideoTrimmerViewModel trimmer;

    public TrimmerSetupContinuation(d_2 continuation, VideoTrimmerViewModel videoTrimmerViewModel) {
        super(2, continuation);
        this.trimmer = videoTrimmerViewModel;
    }

    @Override
    public final d_2 e(Object obj, d_2 continuation) {
        // Each start gets a fresh instance that holds its own scope.
        TrimmerSetupContinuation trimmerSetupContinuation = new TrimmerSetupContinuation(continuation, this.trimmer);
        trimmerSetupContinuation.scope = obj;
        return trimmerSetupContinuation;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Runs the body at once with a unit result.
        TrimmerSetupContinuation trimmerSetupContinuation = (TrimmerSetupContinuation) e((CoroutineScope) obj, (d_2) obj2);
        m_2 unit = m_2.a;
        trimmerSetupContinuation.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        // Rethrows a failed resume result before any state is saved.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoTrimmerViewModel videoTrimmerViewModel = this.trimmer;
        // Volume changes are saved before timed effects, in this fixed order.
        VideoTrimmerViewModel.saveVolumeChanges(videoTrimmerViewModel);
        VideoTrimmerViewModel.saveTimedEffects(videoTrimmerViewModel);
        return m_2.a;
    }
}
