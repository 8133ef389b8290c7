/*
 * Object effect that carries editor parameters and a bitmap, together with its timeline position,
 * length, index, on-screen coordinates and creation time. The constructor stores every argument
 * without checks. copy builds a variant by taking each field from the original or from its
 * arguments under a bit mask, then null-checks the four references. Equality and hashing are
 * inherited from ObjectEffect and are not computed from these fields here.
 */
package app.effects6;

import android.graphics.Bitmap;
import android.os.ParcelUuid;

import app.editor7.EditorEffect;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import app.editor4.EffectUtils;

public final class InteractionEffect extends ObjectEffect {
    public final ParcelUuid uuid;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;

    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long creationTimestampMs;

    public final EditorEffect params;

    public final Bitmap bitmap;

    public InteractionEffect(
            ParcelUuid uuid,
            long startOnTimelineMs,
            long effectDurationMs,
            int timelineIndex,
            ObjectEffectCoordinatesParams coordinatesParams,
            long creationTimestampMs,
            EditorEffect params,
            Bitmap bitmap) {
        // This constructor does no null checks, unlike copy, so any reference can arrive here as
        // null.
        this.uuid = uuid;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.coordinatesParams = coordinatesParams;
        this.creationTimestampMs = creationTimestampMs;
        this.params = params;
        this.bitmap = bitmap;
    }

    /**
     * Each set bit of {@code mask} keeps the corresponding value of {@code interactionEffect}.
     */
    public static InteractionEffect copy(InteractionEffect interactionEffect,
                                         long startOnTimelineMs,
                                         long effectDurationMs,
                                         int timelineIndex,
                                         ObjectEffectCoordinatesParams coordinatesParams,
                                         long creationTimestampMs,
                                         int mask) {
        // Bits: 1 uuid, 2 start, 4 duration, 8 index, 16 coordinates, 32 creation, 64 params, 128
        // bitmap. Uuid, params and bitmap have no argument, so an unset bit gives null. Example:
        // mask 233 (1+8+32+64+128) keeps uuid, index, creation, params and bitmap, and takes
        // start, duration and coordinates from the arguments.
        ParcelUuid newUuid = (mask & 1) != 0 ? interactionEffect.uuid : null;
        long newStart = (mask & 2) != 0 ? interactionEffect.startOnTimelineMs : startOnTimelineMs;
        long newDuration = (mask & 4) != 0 ? interactionEffect.effectDurationMs : effectDurationMs;
        int newIndex = (mask & 8) != 0 ? interactionEffect.timelineIndex : timelineIndex;
        ObjectEffectCoordinatesParams newCoordinates = (mask & 16) != 0 ? interactionEffect.coordinatesParams : coordinatesParams;
        long newCreation = (mask & 32) != 0 ? interactionEffect.creationTimestampMs : creationTimestampMs;
        EditorEffect newParams = (mask & 64) != 0 ? interactionEffect.params : null;
        Bitmap newBitmap = (mask & 128) != 0 ? interactionEffect.bitmap : null;
        // The null checks run on the values chosen by the mask, not on the raw arguments.
        EffectUtils.checkParameterNotNull(newUuid, "uuid");
        EffectUtils.checkParameterNotNull(newCoordinates, "coordinatesParams");
        EffectUtils.checkParameterNotNull(newParams, "params");
        EffectUtils.checkParameterNotNull(newBitmap, "bitmap");
        // The arguments follow the constructor's parameter order one to one.
        return new InteractionEffect(
                newUuid,
                newStart,
                newDuration,
                newIndex,
                newCoordinates,
                newCreation,
                newParams,
                newBitmap);
    }

    @Override
    public long getEffectDurationMs() {
        return effectDurationMs;
    }

    @Override
    public long getStartOnTimelineMs() {
        return startOnTimelineMs;
    }

    @Override
    public int getTimelineIndex() {
        return timelineIndex;
    }

    @Override
    public ParcelUuid getStableUuid() {
        return uuid;
    }

    @Override
    public ParcelUuid getUuid() {
        return uuid;
    }

    @Override
    public long getDuration() {
        // Returns the creation timestamp; the effect's timeline length comes from
        // getEffectDurationMs.
        return creationTimestampMs;
    }

    @Override
    public ObjectEffectCoordinatesParams getCoordinatesParams() {
        return coordinatesParams;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to ObjectEffect's equals; nothing in this class compares its own fields.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Delegates to ObjectEffect, matching equals, so the equals and hashCode contract rests on
        // a single class.
        return super.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("InteractionEffect(uuid=");
        sb.append(uuid);
        sb.append(", startOnTimelineMs=");
        sb.append(startOnTimelineMs);
        sb.append(", effectDurationMs=");
        sb.append(effectDurationMs);
        sb.append(", timelineIndex=");
        sb.append(timelineIndex);
        sb.append(", coordinatesParams=");
        sb.append(coordinatesParams);
        sb.append(", creationTimestampMs=");
        sb.append(creationTimestampMs);
        sb.append(", params=");
        sb.append(params);
        sb.append(", bitmap=");
        sb.append(bitmap);
        sb.append(")");
        return sb.toString();
    }

    /** The same copy as copy, under the name the timeline bridge calls. */
    public static InteractionEffect copyDefault(InteractionEffect interactionEffect, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, int mask) {
        return copy(interactionEffect, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, mask);
    }
}
