package app.trimmer;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.b1_2;

import app.functions.Function0;
import app.lambdas.BooleanRef;
import app.runtime.Checks;

/**
 * Fires once. On the first value not equal to initialValue, it sets the flag, detaches from
 * liveData and runs the callback. Values must be Long.
 */
public final class ValueChangeObserver implements b1_2 {
    public final Object initialValue;
    public final BooleanRef changedFlag;
    public final androidx.lifecycle.v0_2 liveData;
    public final Function0 callback;

    public ValueChangeObserver(Object obj, BooleanRef booleanRef, a1_2 source, ControllerAction controllerAction) {
        this.initialValue = obj;
        this.changedFlag = booleanRef;
        this.liveData = source;
        this.callback = controllerAction;
    }

    @Override
    public final void b(Object obj) {
        if (!Checks.areEqual(obj, this.initialValue)) {
            this.changedFlag.element = true;
            this.liveData.j(this);
            Long value = (Long) obj;
            this.callback.invoke();
        }
    }
}
