/*
 * Blur region placed on the video as an object effect: timeline position, length and index,
 * on-screen coordinates, a shape type, an optional mask bitmap and a square size, plus a mutable
 * selected flag. The constructor checks the four required references. copy builds variants by
 * taking each field from an existing instance or from its arguments under a bit mask, and
 * copyDefault forwards to it. equals and hashCode cover all twelve fields, so two effects are
 * equal only when every value matches.
 */
package app.effects6;

import app.strings.StringFormat;

import android.graphics.Bitmap;
import android.os.ParcelUuid;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType;

import checks.ArgChecks;

import app.editor4.EffectUtils;

public final class BlurEffect extends ObjectEffect {
    public final ParcelUuid uuid;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;

    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long creationTimestampMs;
    /**
     * This is the only non-final field, and it takes part in equals and hashCode, so flipping it
     * changes the hash of an instance already held in a hash-based collection.
     */
    public boolean selected;

    public final String title;
    public final int titleIndex;

    public final ShapeType type;

    /**
     * The constructor does not check this field, unlike the four references it checks.
     */
    public final Bitmap maskBitmap;
    public final int squareSize;

    public BlurEffect(
            ParcelUuid uuid,
            long startOnTimelineMs,
            long effectDurationMs,
            int timelineIndex,
            ObjectEffectCoordinatesParams coordinatesParams,
            long creationTimestampMs,
            boolean selected,
            String title,
            int titleIndex,
            ShapeType type,
            Bitmap maskBitmap,
            int squareSize) {
        // Only these four references are checked; maskBitmap is not checked here, though copy
        // checks it.
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(type, "type");
        this.uuid = uuid;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.coordinatesParams = coordinatesParams;
        this.creationTimestampMs = creationTimestampMs;
        this.selected = selected;
        this.title = title;
        this.titleIndex = titleIndex;
        this.type = type;
        this.maskBitmap = maskBitmap;
        this.squareSize = squareSize;
    }

    /**
     * Each set bit of {@code mask} keeps the corresponding value of {@code blurEffect}.
     */
    public static BlurEffect copy(BlurEffect blurEffect,
                                  long startOnTimelineMs,
                                  long effectDurationMs,
                                  int timelineIndex,
                                  ObjectEffectCoordinatesParams coordinatesParams,
                                  long creationTimestampMs,
                                  boolean selected,
                                  int mask) {
        // Bits: 1 uuid, 2 start, 4 duration, 8 index, 16 coordinates, 32 creation, 64 selected,
        // 128 title, 256 titleIndex, 512 type, 1024 maskBitmap, 2048 squareSize. The last five
        // have no argument, so an unset bit gives null or 0. Example: mask 4093 (all twelve bits
        // except 2) keeps every field but the start, which comes from startOnTimelineMs.
        ParcelUuid newUuid = (mask & 1) != 0 ? blurEffect.uuid : null;
        long newStart = (mask & 2) != 0 ? blurEffect.startOnTimelineMs : startOnTimelineMs;
        long newDuration = (mask & 4) != 0 ? blurEffect.effectDurationMs : effectDurationMs;
        int newIndex = (mask & 8) != 0 ? blurEffect.timelineIndex : timelineIndex;
        ObjectEffectCoordinatesParams newParams = (mask & 16) != 0 ? blurEffect.coordinatesParams : coordinatesParams;
        long newCreation = (mask & 32) != 0 ? blurEffect.creationTimestampMs : creationTimestampMs;
        boolean newSelected = (mask & 64) != 0 ? blurEffect.selected : selected;
        String newTitle = (mask & 128) != 0 ? blurEffect.title : null;
        int newTitleIndex = (mask & 256) != 0 ? blurEffect.titleIndex : 0;
        ShapeType newType = (mask & 512) != 0 ? blurEffect.type : null;
        Bitmap newMaskBitmap = (mask & 1024) != 0 ? blurEffect.maskBitmap : null;
        int newSquareSize = (mask & 2048) != 0 ? blurEffect.squareSize : 0;
        // Unlike the constructor, copy also passes maskBitmap to the null check.
        EffectUtils.checkParameterNotNull(newUuid, "uuid");
        EffectUtils.checkParameterNotNull(newParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(newTitle, "title");
        EffectUtils.checkParameterNotNull(newType, "type");
        EffectUtils.checkParameterNotNull(newMaskBitmap, "maskBitmap");
        return new BlurEffect(
                newUuid,
                newStart,
                newDuration,
                newIndex,
                newParams,
                newCreation,
                newSelected,
                newTitle,
                newTitleIndex,
                newType,
                newMaskBitmap,
                newSquareSize);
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
        // Returns the creation timestamp, not effectDurationMs; the timeline length comes from
        // getEffectDurationMs.
        return creationTimestampMs;
    }

    @Override
    public ObjectEffectCoordinatesParams getCoordinatesParams() {
        return coordinatesParams;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BlurEffect)) {
            return false;
        }
        BlurEffect blurEffect = (BlurEffect) obj;
        // Compares the same twelve fields that hashCode folds, so equal instances get equal
        // hashes; reference fields go through EffectUtils.areEqual and primitives through ==.
        return EffectUtils.areEqual(uuid, blurEffect.uuid)
                && startOnTimelineMs == blurEffect.startOnTimelineMs
                && effectDurationMs == blurEffect.effectDurationMs
                && timelineIndex == blurEffect.timelineIndex
                && EffectUtils.areEqual(coordinatesParams, blurEffect.coordinatesParams)
                && creationTimestampMs == blurEffect.creationTimestampMs
                && selected == blurEffect.selected
                && EffectUtils.areEqual(title, blurEffect.title)
                && titleIndex == blurEffect.titleIndex
                && EffectUtils.areEqual(type, blurEffect.type)
                && EffectUtils.areEqual(maskBitmap, blurEffect.maskBitmap)
                && squareSize == blurEffect.squareSize;
    }

    public int hashCode() {
        // Terms combine in field order with multiplier 31; uuid, coordinatesParams and type
        // are dereferenced and must be non-null, while a null maskBitmap counts as 0.
        int hashCode = uuid.hashCode() * 31;
        long start = startOnTimelineMs;
        long duration = effectDurationMs;
        // Each long becomes an int by XOR of its high and low halves; for example, 4294967297
        // (2^32+1) has both halves equal to 1 and folds to 0.
        int result = (((hashCode + ((int) (start ^ (start >>> 32)))) * 31
                + ((int) (duration ^ (duration >>> 32)))) * 31 + timelineIndex) * 31;
        result = (coordinatesParams.hashCode() + result) * 31;
        long creation = creationTimestampMs;
        // The creation time is folded the same way with the operands swapped, which gives the same
        // value, and selected adds 1 or 0.
        result = ((result + ((int) (creation >>> 32 ^ creation))) * 31 + (selected ? 1 : 0)) * 31;
        result = (StringFormat.mixHash(title, result, 31) + titleIndex) * 31;
        result = (type.hashCode() + result) * 31;
        return ((maskBitmap == null ? 0 : maskBitmap.hashCode()) + result) * 31 + squareSize;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BlurEffect(uuid=");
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
        sb.append(", selected=");
        sb.append(selected);
        sb.append(", title=");
        sb.append(title);
        sb.append(", titleIndex=");
        sb.append(titleIndex);
        sb.append(", type=");
        sb.append(type);
        sb.append(", maskBitmap=");
        sb.append(maskBitmap);
        sb.append(", squareSize=");
        return ArgChecks.appendTail(sb, squareSize, ")");
    }

    /** The same copy as copy, under the name the timeline bridge calls. */
    public static BlurEffect copyDefault(BlurEffect blurEffect, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, boolean selected, int mask) {
        return copy(blurEffect, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, selected, mask);
    }
}
