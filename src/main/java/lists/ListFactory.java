package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf under this name. */
public abstract class ListFactory {

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
