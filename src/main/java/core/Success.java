package core;

/**
 * The boxed form of a kotlin.Result that a Java coroutine body hands back: value is the success
 * value itself, or the kotlin.Result.Failure object (ResultUtils.createFailure) when it failed.
 */
public final class Success {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
