package animation2;

import androidx.fragment.app.FragmentOwner;
import androidx.lifecycle.ResultDispatcher;
import androidx.lifecycle.ViewModelBase;

import functions.Function1;

/**
 * This is the holder that ValueSetterLambda writes values into.
 */
public final class ViewModelResultHolder extends ViewModelBase {
    public static final int DEFAULT_VALUE = 0;

    public final void observeResult(FragmentOwner fragmentOwner, Function1 block) {
        observeWith(fragmentOwner, new ResultDispatcher(3, block));
    }
}
