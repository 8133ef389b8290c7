package mf;

import kotlin.Result;

/** Kotlin's Result under a short name: b renders a result value as Result's toString does. */
public abstract class i_2 {

    // "Failure(exception)" for a failed result, "Success(value)" for any other value.
    public static String b(Object result) {
        return result instanceof Result.Failure ? result.toString() : "Success(" + result + ")";
    }
}
