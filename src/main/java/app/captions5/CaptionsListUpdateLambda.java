/*
 * Rebuilds the captions list published through the processor's captionsMediator, pairing each
 * caption with a flag read from sourceLiveData. caseIndex picks the input. Case 0 converts an
 * incoming list of checkable CaptionsData. Every other value re-derives the list the mediator
 * already holds, so the rule can be applied again without new input. In both cases only checked
 * items can carry a true flag.
 */
package app.captions5;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.captions3.CaptionsEditingState;
import app.captions4.CaptionsData;
import app.draft.CheckableData;
import java.util.ArrayList;
import java.util.List;

public final class CaptionsListUpdateLambda extends Lambda implements Function1 {
    public final int caseIndex;
    public final CaptionsProcessor viewModel;

    public CaptionsListUpdateLambda(CaptionsProcessor viewModel, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Both branches end in setValue, so invoke must run on the main thread, as LiveData
        // requires.
        switch (caseIndex) {
            case 0: {
                Iterable captions = (List) obj;
                androidx.lifecycle.MutableLiveData captionsMediator = this.viewModel.captionsMediator;
                pe.p0_2.w(captions, "it");
                // collectionSizeOrDefault returns the list's size as the initial capacity, or 10
                // for an Iterable that is not a Collection.
                ArrayList item = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(captions, 10));
                for (CheckableData checkable : (Iterable<CheckableData>) captions) {
                    boolean isChecked = checkable.checked;
                    CaptionsData data = (CaptionsData) checkable.data;
                    Boolean toolCanApply;
                    // A checked item takes sourceLiveData's value, and an unchecked item or a null
                    // value gives false. For example, with the source at true, a checked item gets
                    // true and an unchecked one gets false.
                    if (!isChecked || (toolCanApply = (Boolean) this.viewModel.sourceLiveData.getValue()) == null) {
                        toolCanApply = Boolean.FALSE;
                    }
                    pe.p0_2.w(toolCanApply, "if (it.checked) playStat\u2026value ?: false else false");
                    CheckableData checkable2 = new CheckableData(new CaptionsEditingState(data, toolCanApply.booleanValue()), isChecked);
                    item.add(checkable2);
                }
                captionsMediator.setValue(item);
                return unit;
            }
            default: {
                androidx.lifecycle.MediatorLiveData captionsMediator = this.viewModel.captionsMediator;
                Iterable captions = (List) captionsMediator.getValue();
                Object item;
                if (captions != null) {
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(captions, 10));
                    item = list;
                    // Each CaptionsEditingState is rebuilt from its captionsData with a freshly
                    // read flag, and its checked state is kept, so a new sourceLiveData value
                    // reaches every checked item.
                    for (CheckableData item2 : (Iterable<CheckableData>) captions) {
                        boolean checked = item2.checked;
                        CaptionsData captionsData = ((CaptionsEditingState) item2.data).captionsData;
                        Boolean equals;
                        if (!checked || (equals = (Boolean) this.viewModel.sourceLiveData.getValue()) == null) {
                            equals = Boolean.FALSE;
                        }
                        pe.p0_2.w(equals, "if (data.checked) playSt\u2026value ?: false else false");
                        CaptionsEditingState data = new CaptionsEditingState(captionsData, equals.booleanValue());
                        CheckableData data3 = new CheckableData(data, checked);
                        list.add(data3);
                    }
                } else {
                    // With no current value, an empty list is pushed in place of null.
                    item = kotlin.collections.EmptyList.INSTANCE;
                }
                captionsMediator.setValue(item);
                return unit;
            }
        }
    }
}
