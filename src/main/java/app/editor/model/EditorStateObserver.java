/*
 * A one-argument callback that refreshes a MediatorLiveData with BeautyMaskViewModel effect items,
 * in one of two modes picked by kind at construction. Kind 0 reacts to an effects load result and
 * publishes only on success. Any other kind rebuilds the items from the view model's current
 * effects whenever a Set arrives.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;
import java.util.Set;

public final class EditorStateObserver extends Lambda implements Function1 {
    public final int kind;
    public final MediatorLiveData liveData;
    public final BeautyMaskViewModel viewModel;

    public EditorStateObserver(MediatorLiveData liveData, BeautyMaskViewModel viewModel, int branch) {
        super(1);
        this.kind = branch;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                result.EffectsLoadResult state = (result.EffectsLoadResult)value;

                // Any other result type leaves the previously published list in place.
                if (state instanceof result.Success) {
                    liveData.setValue(BeautyMaskViewModel.toEffectItems(viewModel, (List)((result.Success) state).data));
                }
                return Unit.INSTANCE;
            }
            default: {
                Set faces = (Set)value;
                liveData.setValue(BeautyMaskViewModel.toEffectItems(viewModel, BeautyMaskViewModel.getCurrentEffects(viewModel)));
                return Unit.INSTANCE;
            }
        }
    }
}
