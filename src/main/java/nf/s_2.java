package nf;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's empty map under a short name. */
public abstract class s_2 {

    public static final Map w = MapsKt.emptyMap();
}
