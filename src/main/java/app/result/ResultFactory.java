package app.result;

/** kotlin.Result's failure under the name the trimmer's worker calls it by. */
public final class ResultFactory {
    private ResultFactory() {
    }

    /** A failed result holding exception (createFailure). */
    public static Object createFailure(Throwable exception) {
        return results.ResultUtils.createFailure(exception);
    }
}
