package results;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers of Kotlin's Result and a few runtime helpers gathered under this name; each
 * member hands on to the library function it stands for.
 */
public abstract class ResultUtils {

    // Rethrows the exception of a failed result; any other value passes.
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    // The value of a failed result holding the exception.
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    // The context of a coroutine started in scope with the added context.
    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        return CoroutineContextKt.newCoroutineContext(scope, context);
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
