/*
 * Text overlay as an object effect: appearance parameters, a rendered bitmap and a caption flag,
 * plus the shared timeline position, length, index, coordinates and creation time. The main
 * constructor null-checks the four references, and a second constructor applies default-argument
 * bits for the creation time and the caption flag. copy and copyDefault build variants by taking
 * fields from an existing effect or from their arguments under a bit mask. Equality and hashing
 * come from ObjectEffect.
 */
package app.effects6;

import android.graphics.Bitmap;
import android.os.ParcelUuid;

import app.enumnames.EnumNameHelper;

import app.jallalio.style.AppearanceParams;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import app.editor4.EffectUtils;

public final class TextEffect extends ObjectEffect {
    public final ParcelUuid uuid;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;

    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long creationTimestampMs;

    public final AppearanceParams appearanceParams;

    public final Bitmap bitmap;
    public final boolean isCaption;

    public TextEffect(
        ParcelUuid uuid,
        long startOnTimelineMs,
        long effectDurationMs,
        int timelineIndex,
        ObjectEffectCoordinatesParams coordinatesParams,
        long creationTimestampMs,
        AppearanceParams appearanceParams,
        Bitmap bitmap,
        boolean isCaption) {
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(appearanceParams, "appearanceParams");
        EffectUtils.checkParameterNotNull(bitmap, "bitmap");
        this.uuid = uuid;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.coordinatesParams = coordinatesParams;
        this.creationTimestampMs = creationTimestampMs;
        this.appearanceParams = appearanceParams;
        this.bitmap = bitmap;
        this.isCaption = isCaption;
    }

    /**
     * In i, bit 32 replaces creationTimestampMs with System.currentTimeMillis() and bit 256 forces
     * isCaption to false; other bits are ignored. Example: i = 288 (256+32) stamps the current
     * time and clears the caption flag whatever values were passed.
     */
    public TextEffect(ParcelUuid uuid, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, AppearanceParams appearanceParams, Bitmap bitmap, boolean isCaption, int i) {
        this(
            uuid,
            startOnTimelineMs,
            effectDurationMs,
            timelineIndex,
            coordinatesParams,
            (i & 32) != 0 ? System.currentTimeMillis() : creationTimestampMs,
            appearanceParams,
            bitmap,
            (i & 256) != 0 ? false : isCaption);
    }

    /**
     * Each set bit of {@code mask} keeps the corresponding value of {@code textEffect}.
     */
    public static TextEffect copy(
        TextEffect textEffect,
        ParcelUuid uuid,
        long startOnTimelineMs,
        long effectDurationMs,
        int timelineIndex,
        ObjectEffectCoordinatesParams coordinatesParams,
        long creationTimestampMs,
        AppearanceParams appearanceParams,
        Bitmap bitmap,
        int mask
    ) {
        // Bits: 1 uuid, 2 start, 4 duration, 8 index, 16 coordinates, 32 creation, 64 appearance,
        // 128 bitmap, 256 caption. Every field except the caption flag has an argument, and a
        // clear bit 256 sets isCaption to false. Example: mask 256 takes every field from the
        // arguments but keeps the original caption flag.
        ParcelUuid newUuid = (mask & 1) != 0 ? textEffect.uuid : uuid;
        long newStart = (mask & 2) != 0 ? textEffect.startOnTimelineMs : startOnTimelineMs;
        long newDuration = (mask & 4) != 0 ? textEffect.effectDurationMs : effectDurationMs;
        int newIndex = (mask & 8) != 0 ? textEffect.timelineIndex : timelineIndex;
        ObjectEffectCoordinatesParams newParams = (mask & 16) != 0 ? textEffect.coordinatesParams : coordinatesParams;
        long newCreation = (mask & 32) != 0 ? textEffect.creationTimestampMs : creationTimestampMs;
        AppearanceParams newAppearance = (mask & 64) != 0 ? textEffect.appearanceParams : appearanceParams;
        Bitmap newBitmap = (mask & 128) != 0 ? textEffect.bitmap : bitmap;
        boolean newCaption = (mask & 256) != 0 ? textEffect.isCaption : false;
        // The checks run on the chosen values, so a null argument matters only when its bit is
        // clear.
        EffectUtils.checkParameterNotNull(newUuid, "uuid");
        EffectUtils.checkParameterNotNull(newParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(newAppearance, "appearanceParams");
        EffectUtils.checkParameterNotNull(newBitmap, "bitmap");
        return new TextEffect(
            newUuid,
            newStart,
            newDuration,
            newIndex,
            newParams,
            newCreation,
            newAppearance,
            newBitmap,
            newCaption);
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
        // Returns the creation timestamp; the timeline length comes from getEffectDurationMs.
        return creationTimestampMs;
    }

    @Override
    public ObjectEffectCoordinatesParams getCoordinatesParams() {
        return coordinatesParams;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to ObjectEffect, as hashCode does; no field of this class is compared here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TextEffect(uuid=");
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
        sb.append(", appearanceParams=");
        sb.append(appearanceParams);
        sb.append(", bitmap=");
        sb.append(bitmap);
        sb.append(", isCaption=");
        return EnumNameHelper.appendTail(sb, isCaption, ")");
    }

    /**
     * The timeline bridge's copy: mask bits 1 to 32 keep uuid, start, duration, index, coordinates
     * and creation as in copy; the appearance, bitmap and caption flag are always kept (the four
     * trailing arguments are not read).
     */
    public static TextEffect copyDefault(TextEffect textEffect, ParcelUuid uuid, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, Object unused1, boolean unused2, Object unused3, Object unused4, int mask) {
        // Example: mask 34 (32+2) stays 34 after & 63 and becomes 482 once 64, 128 and 256 are
        // set. That keeps start, creation, appearance, bitmap and caption from textEffect, while
        // uuid, duration, index and coordinates come from the arguments. The null appearance and
        // bitmap passed to copy are never read, because their bits are always forced on.
        return copy(textEffect, uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, null, null, (mask & 63) | 64 | 128 | 256);
    }
}
