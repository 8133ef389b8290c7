package androidx.lifecycle;

/**
 * The name the app's callers give {@link ViewLambda}, the shared single-argument lambda whose kind
 * selects the body: first is its receiver, second its captured value.
 */
public final class u1_2 extends ViewLambda {

    public u1_2(Object first, int kind, Object second) {
        super(first, kind, second);
    }
}
