/*
 * Suspending three-argument function that ORs two booleans. invoke stores both values on a fresh
 * instance bound to the given continuation and runs resumeStep at once. resumeStep rethrows a
 * failed resume result and otherwise returns first || second.
 */
package app.editor.history;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import frames.SuspendBlock;

import kotlin.jvm.functions.Function3;

import results.ResultUtils;

public final class OrBooleanSuspendFunction extends SuspendBlock implements Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;

    public OrBooleanSuspendFunction(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps separate invocations from sharing first and second.
        OrBooleanSuspendFunction suspendFunction = new OrBooleanSuspendFunction(continuation);
        suspendFunction.first = booleanValue;
        suspendFunction.second = booleanValue2;
        return suspendFunction.resumeStep(Unit.INSTANCE);
    }

    @Override
    public final Object resumeStep(Object obj) {
        ResultUtils.throwIfFailure(obj);
        // For example, true and false give true, while false and false give false. The result is
        // boxed to a Boolean.
        return this.first || this.second;
    }
}
