package app.trimmer;

import androidx.lifecycle.b1_2;

/**
 * Adapts a function to b1_2. Equality and hash depend only on the wrapped function, never on kind,
 * so two wrappers around the same function match.
 */
public final class FunctionObserverWrapper implements b1_2, zf.e_2 {
    public final int kind;
    public final yf.b_2 function;

    public FunctionObserverWrapper(int i, yf.b_2 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Any object that is both b1_2 and zf.e_2 can be equal, as long as its a() gives
                // the same function.
                return (obj instanceof b1_2) && (obj instanceof zf.e_2) && pe.p0_2.e(this.function, ((zf.e_2) obj).a());
            default:
                return (obj instanceof b1_2) && (obj instanceof zf.e_2) && pe.p0_2.e(this.function, ((zf.e_2) obj).a());
        }
    }

    @Override
    public final mf.a_2 a() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        int i = this.kind;
        yf.b_2 function1 = this.function;
        switch (i) {
            case 0:
                return function1.hashCode();
            default:
                return function1.hashCode();
        }
    }

    @Override
    public final void b(Object obj) {
        int i = this.kind;
        yf.b_2 function1 = this.function;
        switch (i) {
            case 0:
                function1.a(obj);
                return;
            default:
                function1.a(obj);
                return;
        }
    }
}
