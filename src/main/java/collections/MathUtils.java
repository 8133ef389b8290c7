package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list builder completion under this name. */
public abstract class MathUtils {

    // Completes a list made by buildList and returns it read-only.
    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }
}
