package animation2;

import androidx.lifecycle.MutableLiveData;

import app.export2.ExportOutcome;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 skips null, so the holder keeps its previous value. Any other variant stores the
 * argument cast to ExportOutcome. A null value is stored, and another type throws
 * ClassCastException. The result is always Unit.
 */
public final class ValueSetterLambda extends Lambda implements Function1 {

    public final int variant;

    public final ViewModelResultHolder holder;

    public ValueSetterLambda(ViewModelResultHolder viewModelResultHolder, int variant) {
        super(1);
        this.variant = variant;
        this.holder = viewModelResultHolder;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        MutableLiveData holder = this.holder;
        switch (variant) {
            case 0:
                if (obj != null) {
                    holder.setValue(obj);
                }
                return unit;
            default:
                holder.setValue((ExportOutcome) obj);
                return unit;
        }
    }
}
