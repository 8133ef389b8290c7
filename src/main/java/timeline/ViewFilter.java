/*
 * A one-argument predicate that compares a View with a reference view fixed at construction. kind
 * selects the test, and the cases repeat every four. 0, 4 and 8 test that the view is not the same
 * instance. 1, 5 and every other value, including negatives and values above 8, test equal Y. 2
 * and 6 test an X at or left of the reference, and 3 and 7 an X at or right of it.
 */
package timeline;

import android.view.View;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewFilter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public final int kind;
    public final View reference;

    public ViewFilter(View view, int kind) {
        super(1);
        this.kind = kind;
        this.reference = view;
    }

    @Override
    public final Boolean invoke(View obj) {
        // Every case only delegates; the kind switch that matters is in matches.
        switch (kind) {
            case 0:
                return matches(obj);
            case 1:
                return matches(obj);
            case 2:
                return matches(obj);
            case 3:
                return matches(obj);
            case 4:
                return matches(obj);
            case 5:
                return matches(obj);
            case 6:
                return matches(obj);
            case 7:
                return matches(obj);
            case 8:
                return matches(obj);
            default:
                return matches(obj);
        }
    }

    public final Boolean matches(View view) {
        // The position cases call getX or getY on the reference, so they need it non-null; the
        // identity cases only compare references.
        View otherView = this.reference;
        switch (kind) {
            case 0:
                EffectUtils.checkParameterNotNull(view, "it");
                // This compares references, so the only view rejected is the reference instance
                // itself.
                return Boolean.valueOf(view != otherView);
            case 1:
                EffectUtils.checkParameterNotNull(view, "it");
                // This is exact float equality, so views at Y 10.0 and 10.0001 do not match.
                return Boolean.valueOf(view.getY() == otherView.getY());
            case 2:
                EffectUtils.checkParameterNotNull(view, "it");
                // The test is inclusive. A view at the same X passes both this test and the >=
                // test, and so does the reference itself.
                return Boolean.valueOf(view.getX() <= otherView.getX());
            case 3:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view.getX() >= otherView.getX());
            case 4:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view != otherView);
            case 5:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view.getY() == otherView.getY());
            case 6:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view.getX() <= otherView.getX());
            case 7:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view.getX() >= otherView.getX());
            case 8:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view != otherView);
            default:
                EffectUtils.checkParameterNotNull(view, "it");
                return Boolean.valueOf(view.getY() == otherView.getY());
        }
    }
}
