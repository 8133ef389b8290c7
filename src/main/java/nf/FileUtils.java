package nf;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's set subtraction under this package's name; each member hands on to SetsKt.minus. */
public abstract class FileUtils {

    public static Set without(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set withoutAll(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }
}
