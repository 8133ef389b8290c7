/*
 * Export description of one blur: an id, a type string, start and end times and a CoordinateParams
 * region. equals and hashCode cover all five fields, and only type is checked for null at
 * construction.
 */
package app.export3;

import format.StringFormat;

import app.editor4.EffectUtils;

public final class ExportBlurData {
    public final String id;
    public final CoordinateParams params;
    public final long startTime;
    public final String type;

    public ExportBlurData(String id2, String type2, long startTime2, long endTime2, CoordinateParams params2) {
        EffectUtils.checkParameterNotNull(type2, "type");
        this.id = id2;
        this.type = type2;
        this.startTime = startTime2;
        // endTime is declared at the bottom of the class. Where a final field is declared does not
        // matter for assigning it in the constructor.
        this.endTime = endTime2;
        this.params = params2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportBlurData)) {
            return false;
        }
        ExportBlurData exportBlurData = (ExportBlurData) obj;
        // The params region is compared through areEqual, which relies on CoordinateParams.equals
        // comparing its floats field by field.
        return EffectUtils.areEqual(this.id, exportBlurData.id) && EffectUtils.areEqual(this.type, exportBlurData.type) && this.startTime == exportBlurData.startTime && this.endTime == exportBlurData.endTime && EffectUtils.areEqual(this.params, exportBlurData.params);
    }

    @Override
    public final int hashCode() {
        // Both long times are folded as (t ^ t >>> 32), the same way Long.hashCode does. The
        // trailing + 0 leaves the value unchanged.
        return this.params.hashCode() + (((((StringFormat.hashString(this.type, this.id.hashCode() * 31, 31) + ((int) (this.startTime ^ (this.startTime >>> 32)))) * 31) + ((int) (this.endTime ^ (this.endTime >>> 32)))) * 31) + 0);
    }

    @Override
    public final String toString() {
        return "ExportBlurData(id=" + this.id + ", type=" + this.type + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", params=" + this.params + ")";
    }

    public final long endTime;
}
