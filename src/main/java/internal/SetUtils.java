package internal;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's set builder completion under this name. */
public abstract class SetUtils {

    // Completes a set made by buildSet and returns it read-only.
    public static Set build(Set builder) {
        return SetsKt.build(builder);
    }
}
