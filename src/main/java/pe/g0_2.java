package pe;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Static helpers the code calls under this short name (a merged gatherer, not a library class);
 * each hands on to the library function it stands for.
 */
public final class g0_2 {

    private g0_2() {
    }

    // Koin's ComponentCallbacks.getKoinScope: the scope an Android component's inject() resolves
    // from (its get(KClass, qualifier, parameters) gives the instance).
    public static Scope P(ComponentCallbacks callbacks) {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks);
    }

    // Koin's parametersOf with one value: what an inject/viewModel lazy hands to its definition
    // (for example the component, or its base context).
    public static ParametersHolder q0(Object value) {
        return ParametersHolderKt.parametersOf(value);
    }
}
