/*
 * Immutable timeline effect that records an audio source by uuid, title, timeline position, length
 * and index, with equality over all five fields. New instances come from copy, which takes each
 * field from an existing effect or from its arguments according to a bit mask, and
 * getAttachToTimeline keeps the effect fixed to the timeline.
 */
package app.effects6;

import app.strings.StringFormat;

import android.os.ParcelUuid;

import app.effects4.TimelineEffect;

import app.editor4.EffectUtils;

public final class AddAudioButtonEffect implements TimelineEffect {
    public final ParcelUuid uuid;
    public final long effectDurationMs;
    public final long startOnTimelineMs;
    public final int timelineIndex;

    public final String sourceTitle;

    public AddAudioButtonEffect(ParcelUuid parcelUuid, long durationMs, long startOnTimeLineMs, int timelineIndex, String sourceTitle) {
        this.uuid = parcelUuid;
        this.effectDurationMs = durationMs;
        this.startOnTimelineMs = startOnTimeLineMs;
        this.timelineIndex = timelineIndex;
        this.sourceTitle = sourceTitle;
    }

    /**
     * Each set bit of {@code mask} keeps the corresponding value of {@code addAudioButtonEffect}.
     */
    public static AddAudioButtonEffect copy(AddAudioButtonEffect addAudioButtonEffect, long effectDurationMs, long startOnTimelineMs, int mask) {
        // Bits: 1 uuid, 2 duration, 4 start, 8 index, 16 title; here duration comes before start,
        // unlike the object effects. Uuid, index and title have no argument, so an unset bit gives
        // null or 0. Example: mask 29 (1+4+8+16) keeps every field except the duration, which
        // comes from effectDurationMs.
        ParcelUuid newUuid = (mask & 1) != 0 ? addAudioButtonEffect.uuid : null;
        long newDuration = (mask & 2) != 0 ? addAudioButtonEffect.effectDurationMs : effectDurationMs;
        long newStart = (mask & 4) != 0 ? addAudioButtonEffect.startOnTimelineMs : startOnTimelineMs;
        int newIndex = (mask & 8) != 0 ? addAudioButtonEffect.timelineIndex : 0;
        String newTitle = (mask & 16) != 0 ? addAudioButtonEffect.sourceTitle : null;
        // Both reference fields reach the null check only after mask selection, so a mask without
        // bit 1 or bit 16 passes null to it.
        EffectUtils.checkParameterNotNull(newUuid, "uuid");
        EffectUtils.checkParameterNotNull(newTitle, "sourceTitle");
        return new AddAudioButtonEffect(newUuid, newDuration, newStart, newIndex, newTitle);
    }

    @Override
    public long getEffectDurationMs() {
        return this.effectDurationMs;
    }

    @Override
    public long getStartOnTimelineMs() {
        return this.startOnTimelineMs;
    }


    @Override
    public int getTimelineIndex() {
        return this.timelineIndex;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise all five fields must match, with uuid
        // and title compared through EffectUtils.areEqual and the numbers compared by ==.
        if (this != obj) {
            if (obj instanceof AddAudioButtonEffect) {
                AddAudioButtonEffect addAudioButtonEffect = (AddAudioButtonEffect) obj;
                if (EffectUtils.areEqual(this.uuid, addAudioButtonEffect.uuid)) {
                    if (this.effectDurationMs == addAudioButtonEffect.effectDurationMs) {
                        if (this.startOnTimelineMs == addAudioButtonEffect.startOnTimelineMs) {
                            if (!(this.timelineIndex == addAudioButtonEffect.timelineIndex) || !EffectUtils.areEqual(this.sourceTitle, addAudioButtonEffect.sourceTitle)) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean getAttachToTimeline() {
        return true;
    }

    @Override
    public ParcelUuid getStableUuid() {
        return this.uuid;
    }

    @Override
    public ParcelUuid getUuid() {
        return this.uuid;
    }


    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, reducing each long to an int
        // by XOR of its two halves; uuid and sourceTitle are dereferenced, so both must be
        // non-null for hashing.
        int hashCode = this.uuid.hashCode() * 31;
        long duration = this.effectDurationMs;
        long start = this.startOnTimelineMs;
        int result = (((hashCode + ((int) (duration ^ (duration >>> 32)))) * 31 + ((int) (start ^ (start >>> 32)))) * 31 + this.timelineIndex) * 31;
        return this.sourceTitle.hashCode() + result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("AddAudioButtonEffect(uuid=");
        stringBuilder.append(this.uuid);
        stringBuilder.append(", effectDurationMs=");
        stringBuilder.append(this.effectDurationMs);
        stringBuilder.append(", startOnTimelineMs=");
        stringBuilder.append(this.startOnTimelineMs);
        stringBuilder.append(", timelineIndex=");
        stringBuilder.append(this.timelineIndex);
        stringBuilder.append(", sourceTitle=");
        return StringFormat.appendTail(stringBuilder, this.sourceTitle, ")");
    }
}
