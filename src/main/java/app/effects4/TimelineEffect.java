package app.effects4;

import android.os.ParcelUuid;

/**
 * TimedEffect answers the millisecond getters from its startTotal and endTotal values.
 */
public interface TimelineEffect {
    boolean getAttachToTimeline();

    long getEffectDurationMs();

    ParcelUuid getStableUuid();

    long getStartOnTimelineMs();

    int getTimelineIndex();

    ParcelUuid getUuid();
}
