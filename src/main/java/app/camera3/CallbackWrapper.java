/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each onChanged value goes straight
 * to the wrapped function, and whatever it returns is dropped. Equality and hashing rest on that
 * function alone, so kind plays no part in either.
 */
package app.camera3;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import app.editor4.EffectUtils;

public final class CallbackWrapper implements Observer, FunctionAdapter {
    // Tag of the call site; every value behaves the same
    public final int kind;
    public final Function1 delegate;

    public CallbackWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.delegate = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.delegate.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Any object that is both an Observer and a FunctionAdapter can match, not only a
        // CallbackWrapper; null fails instanceof and gives false.
        if(other instanceof Observer && other instanceof FunctionAdapter) {
            result = EffectUtils.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final Function getFunctionDelegate() {
        return delegate;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate only, in step with equals comparing delegates.
        return this.delegate.hashCode();
    }
}
