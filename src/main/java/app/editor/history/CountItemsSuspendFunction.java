/*
 * Suspending three-argument function that pairs a number with a list. invoke stores the number and
 * list on a fresh instance bound to the given continuation and runs resumeStep at once. resumeStep
 * rethrows a failed resume result and otherwise returns Pair(count, items).
 */
package app.editor.history;

import java.util.List;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

import frames.SuspendBlock;

import kotlin.jvm.functions.Function3;

import results.ResultUtils;

public final class CountItemsSuspendFunction extends SuspendBlock implements Function3<Object, Object, Object, Object> {
    public int count;
    public List items;

    public CountItemsSuspendFunction(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        List list = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps separate invocations from sharing count and items.
        CountItemsSuspendFunction suspendFunction = new CountItemsSuspendFunction(continuation);
        suspendFunction.count = intValue;
        suspendFunction.items = list;
        return suspendFunction.resumeStep(Unit.INSTANCE);
    }

    @Override
    public final Object resumeStep(Object obj) {
        // A failure passed in on resume is thrown here instead of being packed into the pair.
        ResultUtils.throwIfFailure(obj);
        return new Pair(new Integer(this.count), this.items);
    }
}
