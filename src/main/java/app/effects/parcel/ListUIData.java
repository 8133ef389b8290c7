/*
 * Immutable wrapper that pairs an item of any type with three list-display flags: available,
 * checked and effect applied. Besides value equality, it offers a mask-driven constructor and a
 * copy method. Both test bits of an int to choose, field by field, between a given value and a
 * fallback.
 */
package app.effects.parcel;

import app.editor4.EffectUtils;

public final class ListUIData<T> {
    public final boolean available;
    public final boolean checked;
    public final T data;
    public final boolean effectApplied;

    public ListUIData(T data, boolean available, boolean checked, boolean effectApplied) {
        this.data = data;
        this.available = available;
        this.checked = checked;
        this.effectApplied = effectApplied;
    }

    public ListUIData(T data, boolean checked, int mask) {
        // Bit 2 alone decides available, and the checked argument is ignored for that. Bit 4
        // forces checked to false, and effectApplied always starts false. For example, mask 6
        // gives available true and checked false, whatever checked was passed.
        this(data, (mask & 2) != 0, (mask & 4) != 0 ? false : checked, false);
    }

    /**
     * The mask has the opposite sense here: a set bit keeps the source's field, and a clear bit
     * takes the argument. Data has no argument, so without bit 1 the copy's data becomes null. For
     * example, mask 1 keeps data and replaces all three flags. Mask 15 returns an equal copy.
     */
    public static ListUIData copy(ListUIData listUIData, boolean available, boolean checked, boolean effectApplied, int mask) {
        Object data = (mask & 1) != 0 ? listUIData.data : null;
        boolean newAvailable = (mask & 2) != 0 ? listUIData.available : available;
        boolean newChecked = (mask & 4) != 0 ? listUIData.checked : checked;
        boolean newEffectApplied = (mask & 8) != 0 ? listUIData.effectApplied : effectApplied;
        return new ListUIData(data, newAvailable, newChecked, newEffectApplied);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListUIData)) {
            return false;
        }
        ListUIData listUIData = (ListUIData) obj;
        if (!EffectUtils.areEqual(this.data, listUIData.data)) {
            return false;
        }
        if (this.available != listUIData.available) {
            return false;
        }
        if (this.checked != listUIData.checked) {
            return false;
        }
        return this.effectApplied == listUIData.effectApplied;
    }

    public final int hashCode() {
        Object obj = this.data;
        // A null data item contributes 0, so a wrapper with no data still hashes without error.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        int i1 = (hashCode + (this.available ? 1 : 0)) * 31;
        int i2 = (i1 + (this.checked ? 1 : 0)) * 31;
        return i2 + (this.effectApplied ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ListUIData(data=");
        builder.append(this.data);
        builder.append(", available=");
        builder.append(this.available);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(", effectApplied=");
        builder.append(this.effectApplied);
        builder.append(')');
        return builder.toString();
    }
}
