/*
 * Immutable caption segment holding a UUID, a start time, an end time and its text, with value
 * equality over all four fields. withText derives a copy that keeps the identity and timing but
 * swaps the text, so a text edit produces a new object rather than changing a shared one.
 */
package app.captions4;

import java.util.UUID;

import strings.StringFormat;

import static app.editor4.EffectUtils.areEqual;
import static app.editor4.EffectUtils.checkParameterNotNull;

public final class CaptionsData {
    public final long endTime;
    public final long startTime;
    public final UUID uuid;
    public final String text;

    /**
     * Only text is null-checked here; a null uuid is accepted but makes hashCode throw.
     */
    public CaptionsData(UUID uuid, long startTime, long endTime, String text) {
        checkParameterNotNull(text, "text");
        this.uuid = uuid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    /**
     * Copies uuid, start time and end time from the given caption and pairs them with the new
     * text; it also checks uuid, so a caption built with a null uuid cannot be copied this way.
     */
    public static CaptionsData withText(CaptionsData captions, String text) {
        UUID uuid = captions.uuid;
        long startTime = captions.startTime;
        long endTime = captions.endTime;
        captions.getClass();
        checkParameterNotNull(uuid, "uuid");
        checkParameterNotNull(text, "text");
        return new CaptionsData(uuid, startTime, endTime, text);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptionsData)) {
            return false;
        }
        CaptionsData that = (CaptionsData) other;
        if (!areEqual(uuid, that.uuid)) {
            return false;
        }
        if (startTime != that.startTime) {
            return false;
        }
        if (endTime != that.endTime) {
            return false;
        }
        if (!areEqual(text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the uuid, startTime, endTime and text hashes in that order with multiplier 31,
        // wrapping on overflow: field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return text.hashCode() + ((Long.hashCode(endTime) + ((Long.hashCode(startTime) + (uuid.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("CaptionsData(uuid=");
        b.append(uuid);
        b.append(", startTime=");
        b.append(startTime);
        b.append(", endTime=");
        b.append(endTime);
        b.append(", text=");
        return StringFormat.appendAndClose(b, text, ")");
    }
}
