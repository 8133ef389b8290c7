package app.editor.model;

import androidx.lifecycle.z0_2;

import java.util.List;
import java.util.Set;

/**
 * One-argument callback whose branch is picked by kind; both branches republish the view model's
 * effect items to liveData.
 */
public final class EditorStateObserver extends zf.k_2 implements yf.b_2 {
    public final int kind;
    public final z0_2 liveData;
    public final BeautyMaskViewModel viewModel;

    public EditorStateObserver(z0_2 liveData, BeautyMaskViewModel viewModel, int branch) {
        super(1);
        this.kind = branch;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
public final Object a(Object value) {
        switch (kind) {
            case 0: {
                result.EffectsLoadResult state = (result.EffectsLoadResult)value;

                // Non-success load results are dropped, so liveData keeps its previous value.
                if (state instanceof result.Success) {
                    liveData.l(BeautyMaskViewModel.toEffectItems(viewModel, (List)((result.Success) state).data));
                }
                return mf.m_2.a;
            }
            default: {
                Set faces = (Set)value;
                // Any change to the set triggers a rebuild from the view model's current effects.
                liveData.l(BeautyMaskViewModel.toEffectItems(viewModel, BeautyMaskViewModel.getCurrentEffects(viewModel)));
                return mf.m_2.a;
            }
        }
    }
}
