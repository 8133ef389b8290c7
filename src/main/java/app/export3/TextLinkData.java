/*
 * Parcelable record of a text and a link shown over a time window given in milliseconds. All four
 * fields take part in equality, hashing, toString and the parcel.
 */
package app.export3;

import format.StringFormat;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class TextLinkData implements Parcelable {
    public static final Parcelable.Creator<TextLinkData> CREATOR = new ParcelCreator(12);
    public final long endTimeMs;
    public final String link;
    public final long startTimeMs;
    public final String text;

    /**
     * Argument order is start, end, text, link. This differs from the text-first order used by
     * toString and writeToParcel, so callers should pass arguments by position with care.
     */
    public TextLinkData(long j, long j2, String text2, String link2) {
        EffectUtils.checkParameterNotNull(text2, "text");
        EffectUtils.checkParameterNotNull(link2, "link");
        this.text = text2;
        this.link = link2;
        this.startTimeMs = j;
        this.endTimeMs = j2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextLinkData)) {
            return false;
        }
        TextLinkData textLinkData = (TextLinkData) obj;
        // text and link are compared by value through areEqual. The two times are compared with
        // ==.
        return EffectUtils.areEqual(this.text, textLinkData.text) && EffectUtils.areEqual(this.link, textLinkData.link) && this.startTimeMs == textLinkData.startTimeMs && this.endTimeMs == textLinkData.endTimeMs;
    }

    @Override
    public final int hashCode() {
        // Hash folds text and link through StringFormat.hashString, then startTimeMs, then
        // endTimeMs. Each long is reduced as (t ^ t >>> 32). Reordering these steps changes every
        // hash value.
        return (int) (this.endTimeMs ^ (this.endTimeMs >>> 32)) + ((((int) (this.startTimeMs ^ (this.startTimeMs >>> 32))) + StringFormat.hashString(this.link, this.text.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("TextLinkData(text=").append(this.text).append(", link=").append(this.link).append(", startTimeMs=").append(this.startTimeMs).append(", endTimeMs=");
        // The end time is appended last, followed by the closing parenthesis.
        return StringFormat.appendLongAndClose(append, this.endTimeMs, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        EffectUtils.checkParameterNotNull(out, "out");
        // Fields go out in the order text, link, start, end. A reader has to take them in exactly
        // this order, because Parcel stores values with no names.
        out.writeString(this.text);
        out.writeString(this.link);
        out.writeLong(this.startTimeMs);
        out.writeLong(this.endTimeMs);
    }
}
