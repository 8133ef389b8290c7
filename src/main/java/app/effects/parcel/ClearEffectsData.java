/*
 * Immutable value holding two flags, whether clearing is active and whether it comes from the
 * reset button, with value-based equality, hashing and a readable string form.
 */
package app.effects.parcel;

public final class ClearEffectsData {
    public final boolean isActive;
    public final boolean isResetButton;

    public ClearEffectsData(boolean isActive, boolean isResetButton) {
        this.isActive = isActive;
        this.isResetButton = isResetButton;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearEffectsData)) {
            return false;
        }
        ClearEffectsData clearEffectsData = (ClearEffectsData) obj;
        if (this.isActive != clearEffectsData.isActive) {
            return false;
        }
        return this.isResetButton == clearEffectsData.isResetButton;
    }

    public final int hashCode() {
        // Each flag adds 1 or 0, so the hash is always one of 0, 1, 31 or 32. For example, active
        // without reset gives 1 * 31 + 0 = 31.
        int i = (this.isActive ? 1 : 0) * 31;
        return i + (this.isResetButton ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ClearEffectsData(isActive=");
        builder.append(this.isActive);
        builder.append(", isResetButton=");
        builder.append(this.isResetButton);
        builder.append(')');
        return builder.toString();
    }
}
