/*
 * Lets the activity be called as a Kotlin Function0 that reports itself fully drawn and returns
 * null.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {

    public final ComponentActivity w;

    public c_2(ComponentActivity w) {
        this.w = w;
    }

    @Override
    public final Object invoke() {
        this.w.reportFullyDrawn();
        return null;
    }
}
