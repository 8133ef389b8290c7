package zf;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's bound function reference under its short name; its objects are real
 * FunctionReferenceImpl instances. Subclasses read the bound receiver as x.
 */
public abstract class h_2 extends FunctionReferenceImpl {

    protected final Object x;

    public h_2(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
        this.x = receiver;
    }

    protected static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
