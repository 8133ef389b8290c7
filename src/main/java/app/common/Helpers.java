package app.common;

import java.util.List;

import helpers.MathUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Kotlin library calls under the name the trimmer's worker calls them by. */
public final class Helpers {
    private Helpers() {
    }

    /** A one-element list (listOf). */
    public static List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** launch with Kotlin's default arguments (mask as in MathUtils.launch). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return MathUtils.launch(scope, context, start, block, mask);
    }
}
