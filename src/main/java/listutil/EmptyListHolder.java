package listutil;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list under this name. */
public abstract class EmptyListHolder {

    public static final List INSTANCE = CollectionsKt.emptyList();
}
