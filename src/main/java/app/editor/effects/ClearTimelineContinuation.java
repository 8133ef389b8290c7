package app.editor.effects;

import kotlinx.coroutines.z_2;

import app.effects6.ObjectEffect;

public final class ClearTimelineContinuation extends sf.i_2 implements yf.c_2 {
    public final BlurEditorViewModel viewModel;

    public ClearTimelineContinuation(BlurEditorViewModel viewModel, qf.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 completion) {
        return new ClearTimelineContinuation(this.viewModel, completion);
    }

    @Override
    public final Object m(Object value, Object completion) {
        return ((ClearTimelineContinuation) e((z_2) value, (qf.d_2) completion))
                .s(mf.m_2.a);
    }

    /**
     * First publishes a UUID for each effect that nf.p_2.x1 yields from the current and pending
     * lists. Then it reapplies timing to every pending effect. Both passes read pendingEffects as
     * it stands when this runs.
     */
    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        BlurEditorViewModel vm = this.viewModel;
        Iterable diff = nf.p_2.x1(vm.getEffects(), vm.pendingEffects);
        for (Object it : diff) {
            vm.publishEffectUuid((ObjectEffect) it);
        }
        for (Object it : vm.pendingEffects) {
            vm.applyEffectTiming((ObjectEffect) it);
        }
        return mf.m_2.a;
    }
}
