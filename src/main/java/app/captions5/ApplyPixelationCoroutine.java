package app.captions5;

import app.editor7.EffectsManager;
import app.effects4.TimelineEffect;

public final class ApplyPixelationCoroutine extends sf.i_2 implements yf.c_2 {
    public final VoiceRecorderHelper viewModel;
    public final zf.v_2 state;

    public ApplyPixelationCoroutine(VoiceRecorderHelper viewModel, zf.v_2 objectRef, qf.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        state = objectRef;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        // The copy shares the same state reference, not a snapshot of it.
        return new ApplyPixelationCoroutine(viewModel, state, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((ApplyPixelationCoroutine) e((kotlinx.coroutines.z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // state.w is read when the coroutine runs, not when it is built. It must hold a
        // TimelineEffect, or the cast throws.
        EffectsManager.applyEffect$default(viewModel.playerState, (TimelineEffect) state.w, false, false, 24);
        return mf.m_2.a;
    }
}
