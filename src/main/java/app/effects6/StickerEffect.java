/*
 * Sticker placed on the video as an object effect, holding its image uri, title, a hi-res flag and
 * url, plus its timeline position, length, index, coordinates and creation time. The short
 * constructor stamps the current time, clears the hi-res flag and defers to the full constructor,
 * which null-checks the five references. copy and its two forwarders build variants by taking
 * fields from an existing sticker or from their arguments under a bit mask. Equality and hashing
 * come from ObjectEffect.
 */
package app.effects6;

import app.strings.StringFormat;

import android.net.Uri;
import android.os.ParcelUuid;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import app.editor4.EffectUtils;

public final class StickerEffect extends ObjectEffect {
    public final ParcelUuid uuid;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;

    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long creationTimestampMs;

    public final Uri uri;
    public final boolean isHiRes;

    public final String title;

    public final String hiResUrl;

    public StickerEffect(
            ParcelUuid uuid,
            long startOnTimelineMs,
            long effectDurationMs,
            int timelineIndex,
            ObjectEffectCoordinatesParams coordinatesParams,
            Uri uri,
            String title,
            String hiResUrl) {
        // The creation time is System.currentTimeMillis() at construction and isHiRes starts
        // false; the full constructor takes its parameters in a different order, with the index
        // first.
        this(timelineIndex, startOnTimelineMs, effectDurationMs, System.currentTimeMillis(), uri, uuid,
                coordinatesParams, title, hiResUrl, false);
    }

    /**
     * Each set bit of {@code mask} keeps the corresponding value of {@code stickerEffect}.
     */
    public static StickerEffect copy(StickerEffect stickerEffect, ParcelUuid uuid, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, Uri uri, boolean isHiRes, String title, String hiResUrl, int mask) {
        // Every field has an argument here, so an unset bit takes the argument rather than null.
        // Bits: 1 uuid, 2 start, 4 duration, 8 index, 16 coordinates, 32 creation, 64 uri, 128
        // isHiRes, 256 title, 512 hiResUrl. Example: mask 1022 keeps every field except the uuid,
        // giving a duplicate under the uuid argument.
        ParcelUuid newUuid = (mask & 1) != 0 ? stickerEffect.uuid : uuid;
        long newStart = (mask & 2) != 0 ? stickerEffect.startOnTimelineMs : startOnTimelineMs;
        long newDuration = (mask & 4) != 0 ? stickerEffect.effectDurationMs : effectDurationMs;
        int newIndex = (mask & 8) != 0 ? stickerEffect.timelineIndex : timelineIndex;
        ObjectEffectCoordinatesParams newParams = (mask & 16) != 0 ? stickerEffect.coordinatesParams : coordinatesParams;
        long newCreation = (mask & 32) != 0 ? stickerEffect.creationTimestampMs : creationTimestampMs;
        Uri newUri = (mask & 64) != 0 ? stickerEffect.uri : uri;
        boolean newHiRes = (mask & 128) != 0 ? stickerEffect.isHiRes : isHiRes;
        String newTitle = (mask & 256) != 0 ? stickerEffect.title : title;
        String newHiResUrl = (mask & 512) != 0 ? stickerEffect.hiResUrl : hiResUrl;
        EffectUtils.checkParameterNotNull(newUuid, "uuid");
        EffectUtils.checkParameterNotNull(newParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(newUri, "uri");
        EffectUtils.checkParameterNotNull(newTitle, "title");
        EffectUtils.checkParameterNotNull(newHiResUrl, "hiResUrl");
        // Uses the full constructor so that the chosen creation time and hi-res flag are kept
        // rather than reset.
        return new StickerEffect(newIndex, newStart, newDuration, newCreation, newUri, newUuid, newParams, newTitle, newHiResUrl, newHiRes);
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
        // Delegates to ObjectEffect, as hashCode below does; this class compares none of its own
        // fields.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("StickerEffect(uuid=");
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
        sb.append(", uri=");
        sb.append(uri);
        sb.append(", isHiRes=");
        sb.append(isHiRes);
        sb.append(", title=");
        sb.append(title);
        sb.append(", hiResUrl=");
        return StringFormat.appendTail(sb, hiResUrl, ")");
    }

    /**
     * The full constructor checks the five references before assigning and takes the creation time
     * and isHiRes as given; timelineIndex is first in its parameter list and isHiRes is last.
     */
    public StickerEffect(int timelineIndex, long startOnTimelineMs, long effectDurationMs, long creationTimestampMs, Uri uri, ParcelUuid uuid, ObjectEffectCoordinatesParams coordinatesParams, String title, String hiResUrl, boolean isHiRes) {
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(uri, "uri");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(hiResUrl, "hiResUrl");
        this.uuid = uuid;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.coordinatesParams = coordinatesParams;
        this.creationTimestampMs = creationTimestampMs;
        this.uri = uri;
        this.isHiRes = isHiRes;
        this.title = title;
        this.hiResUrl = hiResUrl;
    }

    /** The same copy as copy, under its Kotlin default-argument name (the editor's coroutines call it). */
    public static StickerEffect copy$default(StickerEffect stickerEffect, ParcelUuid uuid, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, Uri uri, boolean isHiRes, String title, String hiResUrl, int mask) {
        return copy(stickerEffect, uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, uri, isHiRes, title, hiResUrl, mask);
    }

    /**
     * The timeline bridge's copy: mask bits 1 to 64 keep uuid, start, duration, index, coordinates,
     * creation and uri as in copy; the title, hi-res flag and url are always kept (the two trailing
     * arguments are not read).
     */
    public static StickerEffect copyDefault(StickerEffect stickerEffect, ParcelUuid uuid, long startOnTimelineMs, long effectDurationMs, int timelineIndex, ObjectEffectCoordinatesParams coordinatesParams, long creationTimestampMs, Uri uri, Object unused, int mask) {
        // Example: mask 200 (128+64+8) becomes 72 after & 127 and then 968 after the OR, keeping
        // the index and uri; the caller's bit 128 makes no difference because 128, 256 and 512 are
        // always set.
        return copy(stickerEffect, uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, uri, false, null, null, (mask & 127) | 128 | 256 | 512);
    }
}
