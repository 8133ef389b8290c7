/*
 * Immutable picker settings: a launch mode, a type list, maximum and minimum counts, supported
 * formats and a supportsEditorV2 flag. equals compares all six fields, and hashCode combines the
 * same six, so equal objects hash alike.
 */
package app.media;

import java.util.List;

import app.enumnames.EnumNameHelper;
import app.editor4.EffectUtils;

public final class PickerParams {

    public final CameraLaunchMode mode;

    public final List types;

    public final int maxCount;

    public final int minCount;

    public final List supportedFormats;

    public final boolean supportsEditorV2;

    public PickerParams(CameraLaunchMode mode, List types, int maxCount, int minCount, List supportedFormats, boolean supportsEditorV2) {
        this.mode = mode;
        this.types = types;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.supportedFormats = supportedFormats;
        this.supportsEditorV2 = supportsEditorV2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof PickerParams)) {
                return false;
            } else {
                PickerParams params = (PickerParams) object;

                // Enum constants are singletons, so identity comparison is enough for mode. The
                // lists are compared through EffectUtils.areEqual.
                if (this.mode != params.mode) {
                    return false;
                } else if (!EffectUtils.areEqual(this.types, params.types)) {
                    return false;
                } else if (this.maxCount != params.maxCount) {
                    return false;
                } else if (this.minCount != params.minCount) {
                    return false;
                } else if (!EffectUtils.areEqual(this.supportedFormats, params.supportedFormats)) {
                    return false;
                } else if (this.supportsEditorV2 != params.supportsEditorV2) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over mode, types, maxCount, minCount and
        // supportedFormats, with the flag added as 1 or 0. mode.hashCode() is called directly, so
        // mode must be non-null for hashing, although the constructor does not check it.
        int hash = this.mode.hashCode() * 31;
        hash = ((EnumNameHelper.combineListHash(this.types, hash, 31) + this.maxCount) * 31 + this.minCount) * 31;
        hash = EnumNameHelper.combineListHash(this.supportedFormats, hash, 31);

        return hash + (this.supportsEditorV2 ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The string form begins with Params, not the class name.
        return "Params(mode=" + this.mode + ", types=" + this.types + ", maxCount=" + this.maxCount + ", minCount=" + this.minCount + ", supportedFormats=" + this.supportedFormats + ", supportsEditorV2=" + this.supportsEditorV2 + ")";
    }
}
