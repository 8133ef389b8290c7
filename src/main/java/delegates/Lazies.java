package delegates;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy under this name. */
public abstract class Lazies {

    /**
     * A lazy value made by initializer; mode is the LazyThreadSafetyMode's ordinal plus one
     * (1 synchronized, 2 publication, 3 none).
     */
    public static Lazy lazy(int mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
