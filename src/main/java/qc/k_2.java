package qc;

import java.io.Closeable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Static helpers of the Kotlin and kotlinx.coroutines runtime gathered under one short name; each
 * hands on to the library function it stands for.
 */
public abstract class k_2 {

    /**
     * launch with default arguments: bit 0 of mask leaves the context to the scope, bit 1 the
     * start. A given start is the CoroutineStart's ordinal plus one.
     */
    public static Job Z(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineStart coroutineStart = (mask & 2) != 0 || start == 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start - 1];
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, coroutineStart, block);
    }

    public static void n(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static int s0(float value) {
        return MathKt.roundToInt(value);
    }

    public static int s0(double value) {
        return MathKt.roundToInt(value);
    }

    public static long t0(float value) {
        return MathKt.roundToLong(value);
    }

    public static long t0(double value) {
        return MathKt.roundToLong(value);
    }

    public static List d0(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List c0(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List j0(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static int O(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void y0() {
        CollectionsKt.throwIndexOverflow();
    }

    public static Object F0(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    // runBlocking on the calling thread, with no context of its own.
    // An interruption is thrown on as it is, unchecked, as the Kotlin caller would see it.
    public static Object u0(Function2 block) {
        try {
            return BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw k_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
