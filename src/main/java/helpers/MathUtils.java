/*
 * Lets plain Java call Kotlin standard-library and kotlinx.coroutines functions through static
 * methods, several of which are aliases that only call another member here. The coroutine builders
 * take a bit mask marking which optional arguments to replace by defaults, and contextOrDefault
 * and startOrDefault resolve those before the library call. runInScope blocks the calling thread
 * and uses rethrow to pass a checked exception on without declaring it. No member keeps state, so
 * they can be called in any order.
 */
package helpers;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Static helpers of the Kotlin runtime and kotlinx.coroutines gathered under this name; each
 * member hands on to the library function it stands for.
 */
public abstract class MathUtils {

    /**
     * launch with default arguments: bit 0 of mask leaves the context to the scope, bit 1 the
     * start. A given start is the CoroutineStart's ordinal plus one.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // Both defaults are resolved first, e.g. mask 3 gives EmptyCoroutineContext and
        // CoroutineStart.DEFAULT whatever was passed, while mask 0 with start 2 gives
        // CoroutineStart.LAZY.
        return BuildersKt.launch(scope, contextOrDefault(context, mask), startOrDefault(start, mask), block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // The mask is passed on unchanged, so its bits are read by launch, not here.
        return launch(scope, context, start, block, mask);
    }

    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static Job launchInScope(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    // async with default arguments: bit 0 of mask leaves the context to the scope.
    public static Deferred async(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // The start is fixed at CoroutineStart.DEFAULT, so bit 1 of mask has no effect here.
        return BuildersKt.async(scope, contextOrDefault(context, mask), CoroutineStart.DEFAULT, block);
    }

    public static Deferred launchAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return async(scope, context, block, mask);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // Returns the block's result or, while suspended, the coroutine suspension marker, which
        // the caller must pass on.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object await(Deferred deferred, Continuation continuation) {
        return deferred.await(continuation);
    }

    // Runs the block to its end on the calling thread; an interruption is thrown on as it is.
    public static Object runInScope(Function2 block) {
        try {
            // Java sees runBlocking as throwing the checked InterruptedException, hence the catch.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // rethrow never returns; the throw only marks for Java that this path ends.
            throw MathUtils.<RuntimeException>rethrow(e);
        }
    }

    public static Object launchSuspend(Function2 block) {
        return runInScope(block);
    }

    public static void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    public static void cancelChildren(CoroutineContext context) {
        // A null cause lets the children be cancelled with a default CancellationException.
        JobKt.cancelChildren(context, (CancellationException) null);
    }

    // Closes the resource; an exception from close is added to cause when there is one.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        AutoCloseableKt.closeFinally(closeable, cause);
    }

    public static void close(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * A single argument binds to this overload rather than the varargs one below.
     */
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List listOfArray(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List toVideoList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOfNotNull(Object element) {
        // A null element yields an empty list, anything else a one-element list.
        return CollectionsKt.listOfNotNull(element);
    }

    public static List mutableListOf(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static List asList(Object[] elements) {
        // The list is backed by the array, so later writes to the array show through it.
        return ArraysKt.asList(elements);
    }

    public static List asReadOnlyList(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    // Throws the job's cancellation exception when the context's job is no longer active.
    public static void ensureActive(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    public static int getLastIndex(List list) {
        // An empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    public static Map mapOfPair(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    // Completes a list made by buildList and returns it read-only.
    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(double value) {
        // Halves round up, e.g. 2.5 gives 3 and -2.5 gives -2; NaN throws IllegalArgumentException
        // and values beyond the Int range clamp to its bounds.
        return MathKt.roundToInt(value);
    }

    public static long roundToLong(float value) {
        return MathKt.roundToLong(value);
    }

    public static long roundToLong(double value) {
        return MathKt.roundToLong(value);
    }

    public static void throwIndexOverflow() {
        // Throws ArithmeticException, for when a counted index would pass Int.MAX_VALUE.
        CollectionsKt.throwIndexOverflow();
    }

    private static CoroutineContext contextOrDefault(CoroutineContext context, int mask) {
        // A null context also falls back to EmptyCoroutineContext even when bit 0 is clear.
        return (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
    }

    private static CoroutineStart startOrDefault(int start, int mask) {
        // Start 0 means none given; otherwise start - 1 indexes CoroutineStart.values() (DEFAULT,
        // LAZY, ATOMIC, UNDISPATCHED), so 4 gives UNDISPATCHED and 5 or more throws
        // ArrayIndexOutOfBoundsException.
        return (mask & 2) != 0 || start == 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start - 1];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        // The cast is erased at run time, so the Throwable is thrown as it is, without wrapping.
        throw (T) error;
    }
}
