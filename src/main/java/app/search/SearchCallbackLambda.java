/*
 * Adapts a one-argument callback, choosing by variant what argument type is expected, how it is
 * checked and what comes back. invoke does the casting. The string variants go through
 * deliverText, which drops the callback's result, so invoke answers Unit for them.
 */
package app.search;

import android.database.Cursor;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;


import app.editor4.EffectUtils;

public final class SearchCallbackLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and deliverText; fixed at construction.
     */
    public final int variant;

    public final Function1 listener;

    public SearchCallbackLambda(int i, Function1 function1) {
        super(1);
        this.variant = i;
        this.listener = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Function1 function1 = this.listener;
        // Variants 0 and 3 forward a string. Variant 1 returns the callback's result for a cursor.
        // Variant 2 drops it for a view. Other variants stringify the result for any value.
        switch (i) {
            case 0:
                deliverText((String) obj);
                return unit;
            case 1:
                // The caller must pass a Cursor here, or the cast throws ClassCastException.
                Cursor cursor = (Cursor) obj;
                EffectUtils.checkParameterNotNull(cursor, "cursor");
                return function1.invoke(cursor);
            case 2:
                View it2 = (View) obj;
                EffectUtils.checkParameterNotNull(it2, "it");
                function1.invoke(it2);
                return unit;
            case 3:
                deliverText((String) obj);
                return unit;
            default:
                Object typeInfo = obj;
                EffectUtils.requireNonNullMsg(typeInfo, "it");
                // The callback's result must be non-null, since toString is called on it.
                return function1.invoke(typeInfo).toString();
        }
    }

    /**
     * Checks the string and hands it to the callback; both branches do the same and discard what
     * the callback returns.
     */
    public final void deliverText(String it2) {
        Function1 function1 = this.listener;
        switch (this.variant) {
            case 0:
                EffectUtils.checkParameterNotNull(it2, "it");
                function1.invoke(it2);
                return;
            default:
                EffectUtils.checkParameterNotNull(it2, "it");
                function1.invoke(it2);
                return;
        }
    }
}
