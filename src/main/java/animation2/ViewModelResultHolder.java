/*
 * MediatorLiveData that holds a result. observeResult registers block, wrapped in CallbackWrapper
 * variant 3, as an observer bound to the owner's lifecycle.
 */
package animation2;

import androidx.lifecycle.LifecycleOwner;
import app.camera3.CallbackWrapper;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultHolder extends MediatorLiveData {
    public static final int DEFAULT_VALUE = 0;

    public final void observeResult(LifecycleOwner fragmentOwner, Function1 block) {
        observe(fragmentOwner, new CallbackWrapper(3, block));
    }
}
