/*
 * Immutable value tying an effect category to a string resource for its name and the script call
 * that resets it, with value equality, hashing and a readable string form.
 */
package app.effects.parcel;

import app.strings.StringFormat;

import app.editor4.EffectUtils;

public final class PhotoEditorActionEffectType {
    public final EffectCategory effectType;
    public final int nameResId;
    public final String resetCallJS;

    /**
     * Nothing is checked for null here, but hashCode dereferences effectType and resetCallJS, so
     * both must be set for hashing.
     */
    public PhotoEditorActionEffectType(int nameResId, EffectCategory effectType, String resetCallJS) {
        this.nameResId = nameResId;
        this.effectType = effectType;
        this.resetCallJS = resetCallJS;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoEditorActionEffectType)) {
            return false;
        }
        PhotoEditorActionEffectType photoEditorActionEffectType = (PhotoEditorActionEffectType) obj;
        if (this.nameResId != photoEditorActionEffectType.nameResId) {
            return false;
        }
        if (this.effectType != photoEditorActionEffectType.effectType) {
            return false;
        }
        // The category is compared by identity, which is exact for enum constants. The reset call
        // is compared through the helper, as a value.
        return EffectUtils.areEqual(this.resetCallJS, photoEditorActionEffectType.resetCallJS);
    }

    public final int hashCode() {
        // The result equals (nameResId * 31 + effectType hash) * 31 + resetCallJS hash. For
        // example, nameResId 1, with hashes of 2 for the category and 3 for the call, gives (31 +
        // 2) * 31 + 3 = 1026.
        return this.resetCallJS.hashCode() + ((this.effectType.hashCode() + (this.nameResId * 31)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("PhotoEditorActionEffectType(nameResId=");
        builder.append(this.nameResId);
        builder.append(", effectType=");
        builder.append(this.effectType);
        builder.append(", resetCallJS=");
        return StringFormat.appendStringAndClose(builder, this.resetCallJS, ")");
    }
}
