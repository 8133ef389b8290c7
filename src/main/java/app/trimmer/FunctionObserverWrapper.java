package app.trimmer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

/**
 * Adapts a function to Observer. Equality and hash depend only on the wrapped function, never on kind,
 * so two wrappers around the same function match.
 */
public final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 function;

    public FunctionObserverWrapper(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Any object that is both Observer and zf.e_2 can be equal, as long as its a() gives
                // the same function.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && pe.p0_2.e(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && pe.p0_2.e(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                return function1.hashCode();
            default:
                return function1.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
