package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch with default arguments, under the name the V1 audio browser uses. */
public abstract class CoroutineLauncher {

    /**
     * Bit 0 of mask leaves the context to the scope, bit 1 the start (a given start is the
     * CoroutineStart's ordinal plus one), as qc.k_2.Z.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return qc.k_2.Z(scope, context, start, block, mask);
    }
}
