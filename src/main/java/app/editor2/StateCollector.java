/*
 * Collects flow values into the view model, picking the destination by kind. List kinds post to
 * activeAdjustItems (0), mainItems (2), retouchItems (3) or groupItems (any other value); kind 1
 * hands a ClearEffectsData to sliderVisible.i. emit never suspends and always returns Unit.
 */
package app.editor2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.effects.parcel.ClearEffectsData;
import java.util.List;

public final class StateCollector implements FlowCollector {
    public final int kind;
    public final PhotoEditorViewModel viewModel;

    public StateCollector(PhotoEditorViewModel photoEditorViewModel, int i) {
        this.kind = i;
        this.viewModel = photoEditorViewModel;
    }

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, LiveData delivers only the last one.
     */
    public final Object emitList(List list, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.viewModel.activeAdjustItems.postValue(list);
                return unit;
            case 2:
                this.viewModel.mainItems.postValue(list);
                return unit;
            case 3:
                this.viewModel.retouchItems.postValue(list);
                return unit;
            default:
                this.viewModel.groupItems.postValue(list);
                return unit;
        }
    }

    @Override
    public final Object emit(Object arrayList, Continuation continuation) {
        int classId = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                this.emitList((List) arrayList, continuation);
                return unit;
            case 1:
                // Kind 1 must receive ClearEffectsData and every other kind a List; any other type
                // throws ClassCastException.
                ClearEffectsData effectsData = (ClearEffectsData) arrayList;
                this.viewModel.sliderVisible.i(effectsData);
                return unit;
            case 2:
                this.emitList((List) arrayList, continuation);
                return unit;
            case 3:
                this.emitList((List) arrayList, continuation);
                return unit;
            default:
                this.emitList((List) arrayList, continuation);
                return unit;
        }
    }
}
