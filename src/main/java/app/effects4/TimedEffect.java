/*
 * Base for effects placed on a timeline: it pairs an effect drawable with a TimelineRange and
 * answers the TimelineEffect getters from them. Start and duration come from the total fields, the
 * UUID from the drawable, and the stable UUID from the value stored at construction. The final
 * interface getters call the overridable isAttachedToTimeline, resolveTimelineIndex and
 * resolveStableUuid, so a subclass can change what they return. updateStart and updateEnd move the
 * range in place.
 */
package app.effects4;

import android.os.ParcelUuid;

import com.fenriro.sdk.core.effects.EffectDrawable;

import java.util.UUID;

import app.editor4.p0_2;

import app.camera2.Dimensions;

public abstract class TimedEffect extends TimelineRange implements TimelineEffect {
    public final EffectDrawable drawable;
    public final int timelineIndex;
    public final boolean attachedToTimeline;
    public final ParcelUuid stableUuid;

    /**
     * v2Uuid is kept as stableUuid and never changes; it is one of the two UUIDs used to match
     * this effect when it is found or removed.
     */
    public TimedEffect(EffectDrawable effectDrawable, int startWindow, int startTime, int startTotal, int endWindow, int endTime, int endTotal, int timelineIndex, boolean attachToTimeline, ParcelUuid v2Uuid) {
        super(startWindow, startTime, startTotal, endWindow, endTime, endTotal);
        p0_2.x(effectDrawable, "drawable");
        p0_2.x(v2Uuid, "v2Uuid");
        this.drawable = effectDrawable;
        this.timelineIndex = timelineIndex;
        this.attachedToTimeline = attachToTimeline;
        this.stableUuid = v2Uuid;
    }

    @Override // app.effects4.TimelineEffect
    public final boolean getAttachToTimeline() {
        return isAttachedToTimeline();
    }

    @Override // app.effects4.TimelineEffect
    public final long getEffectDurationMs() {
        // Subtracts in int and then widens, so a start later than the end gives a negative
        // duration; e.g. start 1000 and end 4000 give 3000.
        return (long) (this.endTotal - this.startTotal);
    }

    @Override // app.effects4.TimelineEffect
    public final ParcelUuid getStableUuid() {
        return resolveStableUuid();
    }

    @Override // app.effects4.TimelineEffect
    public final long getStartOnTimelineMs() {
        return (long) this.startTotal;
    }

    @Override // app.effects4.TimelineEffect
    public final int getTimelineIndex() {
        return resolveTimelineIndex();
    }

    @Override // app.effects4.TimelineEffect
    public final ParcelUuid getUuid() {
        // Wraps the drawable's UUID in a new ParcelUuid on each call, unlike getStableUuid, which
        // returns the stored object.
        return new ParcelUuid(getDrawableUuid());
    }

    /**
     * Overridable hook behind getAttachToTimeline; by default it returns the flag given to the
     * constructor.
     */
    public boolean isAttachedToTimeline() {
        return this.attachedToTimeline;
    }

    public int resolveTimelineIndex() {
        return this.timelineIndex;
    }

    public ParcelUuid resolveStableUuid() {
        return this.stableUuid;
    }

    /**
     * Asks the drawable each time, so the result follows the drawable's own UUID rather than a
     * copy taken at construction.
     */
    public final UUID getDrawableUuid() {
        UUID uuid = this.drawable.getUuid();
        p0_2.w(uuid, "drawable.uuid");
        return uuid;
    }

    /**
     * Changes the end fields in place; nothing checks that the end stays after the start, so
     * callers must keep that order.
     */
    public final void updateEnd(Dimensions endTimeBundle, int endTotal) {
        p0_2.x(endTimeBundle, "endTimeBundle");
        this.endWindow = endTimeBundle.width;
        this.endTime = endTimeBundle.height;
        this.endTotal = endTotal;
    }

    /**
     * Width becomes startWindow and height startTime, as in the constructors of subclasses.
     */
    public final void updateStart(Dimensions startTimeBundle, int startTotal) {
        p0_2.x(startTimeBundle, "startTimeBundle");
        this.startWindow = startTimeBundle.width;
        this.startTime = startTimeBundle.height;
        this.startTotal = startTotal;
    }

    @Override // app.effects4.TimelineRange
    public String toString() {
        // Prints the drawable, a slash and then the range, e.g. drawable/startWindow = 0,
        // startTime = 0, ...
        String timelineRange = super.toString();
        return this.drawable + "/" + timelineRange;
    }
}
