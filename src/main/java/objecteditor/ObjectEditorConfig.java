/*
 * Holds fixed settings for the object editor: timeline counts, default and minimum effect
 * durations, whether object effects show together, and a vibration duration for actions. The only
 * constructor sets constant values, so every instance equals every other. equals, hashCode and
 * toString each cover all six fields.
 */
package objecteditor;

public final class ObjectEditorConfig {
    public final long objectEditorVibrateActionDurationMs;
    public final int objectInitialTimelineCount;
    public final long objectEffectDefaultDuration;
    public final long objectEffectMinDurationMs;
    public final boolean showObjectEffectsTogether;
    public final int objectMaxVisibleTimelineCount;

    public ObjectEditorConfig() {
        // The fields are final and set only here, so changing a setting means changing this
        // constructor.
        objectEditorVibrateActionDurationMs = 2;
        objectMaxVisibleTimelineCount = 4;
        objectInitialTimelineCount = 2;
        objectEffectDefaultDuration = 3000;
        // The int 100 is widened to long, the same as writing 100L.
        objectEffectMinDurationMs = (long) 100;
        showObjectEffectsTogether = false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same reference gives true at once; a null or non-ObjectEditorConfig argument gives
        // false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectEditorConfig)) {
            return false;
        }
        ObjectEditorConfig objectEditorConfig = (ObjectEditorConfig) obj;
        if (this.objectMaxVisibleTimelineCount != objectEditorConfig.objectMaxVisibleTimelineCount) {
            return false;
        }
        if (this.objectInitialTimelineCount != objectEditorConfig.objectInitialTimelineCount) {
            return false;
        }
        if (this.objectEffectDefaultDuration != objectEditorConfig.objectEffectDefaultDuration) {
            return false;
        }
        if (this.objectEffectMinDurationMs != objectEditorConfig.objectEffectMinDurationMs) {
            return false;
        }
        if (this.showObjectEffectsTogether != objectEditorConfig.showObjectEffectsTogether) {
            return false;
        }
        if (this.objectEditorVibrateActionDurationMs != objectEditorConfig.objectEditorVibrateActionDurationMs) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field is folded in with a multiply-by-31 step; longs are folded as value XOR
        // value>>>32 and the boolean as 1 or 0. For the constructor's values: 4*31+2=126,
        // 126*31+3000=6906, 6906*31+100=214186, 214186*31+0=6639766, 6639766*31+2=205832748.
        int result = (this.objectMaxVisibleTimelineCount * 31) + this.objectInitialTimelineCount;
        int defaultDurationHash = (int) (this.objectEffectDefaultDuration ^ (this.objectEffectDefaultDuration >>> 32));
        int minDurationHash = (int) (this.objectEffectMinDurationMs ^ (this.objectEffectMinDurationMs >>> 32));
        int showTogetherHash = 1;
        if (!this.showObjectEffectsTogether) {
            showTogetherHash = 0;
        }
        return ((((((((result * 31) + defaultDurationHash) * 31) + minDurationHash) * 31) + showTogetherHash) * 31) + ((int) (this.objectEditorVibrateActionDurationMs ^ (this.objectEditorVibrateActionDurationMs >>> 32))));
    }

    @Override // java.lang.Object
    public final String toString() {
        // Fields are printed in the order equals compares them, not in declaration order.
        StringBuilder builder = new StringBuilder("ObjectEditorConfig(objectMaxVisibleTimelineCount=");
        builder.append(this.objectMaxVisibleTimelineCount);
        builder.append(", objectInitialTimelineCount=");
        builder.append(this.objectInitialTimelineCount);
        builder.append(", objectEffectDefaultDuration=");
        builder.append(this.objectEffectDefaultDuration);
        builder.append(", objectEffectMinDurationMs=");
        builder.append(this.objectEffectMinDurationMs);
        builder.append(", showObjectEffectsTogether=");
        builder.append(this.showObjectEffectsTogether);
        builder.append(", objectEditorVibrateActionDurationMs=");
        builder.append(this.objectEditorVibrateActionDurationMs);
        builder.append(")");
        return builder.toString();
    }
}
