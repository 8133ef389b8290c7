package util;

import android.content.Context;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * The parameters that a screen hands to Koin when it injects a dependency built from its
 * activity's base context (the image loaders of the audio browser and the green-screen gallery).
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** parametersOf(context). */
    public static ParametersHolder wrapContext(Context context) {
        return ParametersHolderKt.parametersOf(context);
    }

    /** The same as wrapContext. */
    public static ParametersHolder fromContext(Context context) {
        return wrapContext(context);
    }
}
