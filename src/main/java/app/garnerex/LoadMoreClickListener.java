/*
 * Adapts a no-argument callback to a one-argument Kotlin function. Kinds 0, 1 and 2 cast the
 * argument to View, run the callback through onClick and return Unit. Any other kind returns the
 * callback's own result.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;

public final class LoadMoreClickListener extends Lambda implements Function1 {
    public final int kind;
    public final Function0 action2;

    public LoadMoreClickListener(Function0 action2, int kind) {
        super(1);
        this.kind = kind;
        this.action2 = action2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                // The cast throws ClassCastException when a kind from 0 to 2 is given anything but
                // a View.
                onClick((View) obj);
                return unit;
            default:
                pe.p0_2.x(obj, "it");
                return this.action2.invoke();
        }
    }

    public final void onClick(View view) {
        pe.p0_2.x(view, "it");
        this.action2.invoke();
    }
}
