/*
 * Comparator whose ordering is chosen by kind; keySelector pulls the compared key out of each
 * element.
 */
package app.camera.ui;

import kotlin.jvm.functions.Function1;
import app.typeinfo.TypeInfo;
import java.util.Comparator;

public final class KeySelectorComparator implements Comparator {
    public final int kind;
    public final Function1 keySelector;

    public KeySelectorComparator(int i, Function1 function1) {
        this.kind = i;
        this.keySelector = function1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the second element's key first, the reverse of kinds 1 and 2,
                // which pass both keys in argument order; kinds 1 and 2 behave the same.
                return yi.n_2.e((Comparable) this.keySelector.invoke(obj2), (Comparable) this.keySelector.invoke(obj));
            case 1:
                return yi.n_2.e((Comparable) this.keySelector.invoke(obj), (Comparable) this.keySelector.invoke(obj2));
            case 2:
                return yi.n_2.e((Comparable) this.keySelector.invoke(obj), (Comparable) this.keySelector.invoke(obj2));
            // Any other kind casts both elements to TypeInfo and compares the toString forms of
            // their selected keys, whatever type the keys have.
            default:
                Function1 function1 = this.keySelector;
                TypeInfo typeInfo = (TypeInfo) obj;
                pe.p0_2.w(typeInfo, "it");
                String key = function1.invoke(typeInfo).toString();
                Function1 function12 = this.keySelector;
                TypeInfo typeInfo2 = (TypeInfo) obj2;
                pe.p0_2.w(typeInfo2, "it");
                return yi.n_2.e(key, function12.invoke(typeInfo2).toString());
        }
    }
}
