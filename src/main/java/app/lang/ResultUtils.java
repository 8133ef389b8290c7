package app.lang;

/** kotlin.Result's members for results held as plain objects (see kotlin.ResultKt.createFailure). */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The failure's exception, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
