package util;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's setOf under this name. */
public abstract class Main2 {

    public static Set setOf(Object... elements) {
        return SetsKt.setOf(elements);
    }
}
