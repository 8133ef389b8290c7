/*
 * Pairs two non-null strings, a start time and a track duration, as a value object whose equality,
 * hash and string form all use both fields.
 */
package editor2;

import app.editor4.EffectUtils;

public final class AdjustTrackDurations {
    public final String timeStart;
    public final String trackDuration;

    /**
     * Both arguments are checked before assignment, so a null fails the constructor, and hashCode
     * can later call methods on the fields without null checks.
     */
    public AdjustTrackDurations(String string, String string2) {
        EffectUtils.checkParameterNotNull(string, "timeStart");
        EffectUtils.checkParameterNotNull(string2, "trackDuration");
        this.timeStart = string;
        this.trackDuration = string2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdjustTrackDurations)) {
            return false;
        }
        object = (AdjustTrackDurations)object;
        String string = this.timeStart;
        String string2 = ((AdjustTrackDurations)object).timeStart;
        boolean bl2 = EffectUtils.areEqual(string, string2);
        if (!bl2) {
            return false;
        }
        string = this.trackDuration;
        string2 = ((AdjustTrackDurations)object).trackDuration;
        bl2 = EffectUtils.areEqual(string, string2);
        if (!bl2) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For timeStart "a" (hash 97) and trackDuration "b" (hash 98) the result is 97*31+98 =
        // 3105.
        int n2 = this.timeStart.hashCode();
        n2 *= 31;
        String string = this.trackDuration;
        int n3 = string.hashCode();
        return n2 + n3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdjustTrackDurations(timeStart=");
        String string = this.timeStart;
        stringBuilder.append(string);
        stringBuilder.append(", trackDuration=");
        string = this.trackDuration;
        stringBuilder.append(string);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
