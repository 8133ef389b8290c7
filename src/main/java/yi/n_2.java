package yi;

import kotlin.ResultKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Static helpers of the Kotlin runtime gathered under one short name: Result's failure checks,
 * value comparison and text trimming. Each hands on to the library function it stands for.
 */
public abstract class n_2 {

    // Rethrows the exception of a failed result; any other value passes.
    public static void T(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object h(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    // Compares two values, null being less than any other value.
    public static int e(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static String U(String text) {
        return StringsKt.trimIndent(text);
    }
}
