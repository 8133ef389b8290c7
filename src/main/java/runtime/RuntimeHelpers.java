package runtime;

import java.io.Closeable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

/** Static helpers of the Kotlin runtime gathered under this name; each hands on to the library function. */
public abstract class RuntimeHelpers {

    // Completes a list made by buildList and returns it read-only.
    public static List buildList(List builder) {
        return CollectionsKt.build(builder);
    }

    // Closes the resource; an exception from close is added to cause when there is one.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
