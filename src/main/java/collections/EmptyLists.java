package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list under this name. */
public abstract class EmptyLists {

    public static final List EMPTY = CollectionsKt.emptyList();
}
