package nf;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's empty set under a short name. */
public abstract class t_2 {

    public static final Set w = SetsKt.emptySet();
}
