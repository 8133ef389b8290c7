/*
 * Watches a LiveData until it emits a value different from a starting value, then runs a callback
 * once.
 */
package app.trimmer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class ValueChangeObserver implements Observer {
    public final Object initialValue;
    /**
     * Set to true on the first differing value, so the holder of this reference can see that a
     * change happened.
     */
    public final BooleanRef changedFlag;
    public final androidx.lifecycle.LiveData liveData;
    public final Function0 callback;

    public ValueChangeObserver(Object obj, BooleanRef booleanRef, MutableLiveData source, ControllerAction controllerAction) {
        this.initialValue = obj;
        this.changedFlag = booleanRef;
        this.liveData = source;
        this.callback = controllerAction;
    }

    @Override
    public final void onChanged(Object obj) {
        if (!Intrinsics.areEqual(obj, this.initialValue)) {
            this.changedFlag.element = true;
            // Detaching before the callback runs keeps later emissions from triggering it again.
            this.liveData.removeObserver(this);
            Long value = (Long) obj;
            this.callback.invoke();
        }
    }
}
