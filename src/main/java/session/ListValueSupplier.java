/*
 * A supplier over a list that is evaluated on each call. Kind 0 converts the list with
 * toSerializableMusicEffects every time it is invoked, and any other kind returns the same list
 * instance unchanged.
 */
package session;

import java.util.List;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ListValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final List list;

    public ListValueSupplier(int i, List list2) {
        super(0);
        this.kind = i;
        this.list = list2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Kinds 1 to 4 and the default branch behave alike, so kind only matters when it is 0.
        switch (this.kind) {
            case 0:
                return EffectUtils.toSerializableMusicEffects(this.list);
            case 1:
            case 2:
            case 3:
            case 4:
                return this.list;
            default:
                return this.list;
        }
    }
}
