package lookup;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Static helpers that the code calls under this name: kotlin.lazy(mode, initializer), as views.ViewFinder.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T> Lazy<T> lazyOf(int mode, Function0<? extends T> initializer) {
        return views.ViewFinder.createLazy(mode, initializer);
    }
}
