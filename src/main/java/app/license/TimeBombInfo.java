/*
 * Start and end dates of a license's time window, built by LicenseParser from the "time_bomb"
 * object and compared by value.
 */
package app.license;

import java.util.Date;

import app.editor4.EffectUtils;

public final class TimeBombInfo {
    public final Date begin;
    public final Date end;

    public TimeBombInfo(Date date, Date date2) {
        this.begin = date;
        this.end = date2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeBombInfo)) {
            return false;
        }
        TimeBombInfo timeBombInfo = (TimeBombInfo) obj;
        if (EffectUtils.areEqual(this.begin, timeBombInfo.begin) && EffectUtils.areEqual(this.end, timeBombInfo.end)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Dereferences both dates, so neither may be null; the parser always passes two dates
        // taken from Calendar.getTime.
        return this.end.hashCode() + (this.begin.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TimeBombInfo(begin=" + this.begin + ", end=" + this.end + ")";
    }
}
