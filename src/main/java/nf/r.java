package nf;

import java.util.List;

import kotlin.collections.EmptyList;

/** Kotlin's empty list under a short name: w is EmptyList.INSTANCE. */
public abstract class r {

    public static final List w = EmptyList.INSTANCE;
}
