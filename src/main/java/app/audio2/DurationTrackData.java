/*
 * Immutable value describing one playable track: identity, title, content URI, length, a source
 * code, an optional subtitle and a fromMs–toMs span. Every field is final and set once in the
 * constructor, and equals, hashCode and toString all cover the same eight fields. The class is
 * Parcelable: writeToParcel flattens the fields in a fixed order, and Android uses the static
 * CREATOR to rebuild instances from a parcel.
 */
package app.audio2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import hashing.IntHashes;
import kotlin.jvm.internal.Intrinsics;
import parcel.CreatorFactory;
import text.StringFormat;

public final class DurationTrackData implements Parcelable {

    /**
     * Android looks this static CREATOR up to rebuild instances, so what it reads has to follow
     * the order used in writeToParcel.
     */
    public static final Parcelable.Creator<DurationTrackData> CREATOR = new CreatorFactory(20);

    public final UUID id;

    public final String title;

    public final Uri uri;

    public final long durationMs;
    /**
     * Source is kept as an int code; toString and writeToParcel turn it into a name through
     * EnumNameHelper instead of emitting the number.
     */
    public final int source;

    /**
     * Subtitle is the only field that may be null; equals treats two nulls as equal and hashCode
     * counts null as 0.
     */
    public final String subtitle;
    public final long fromMs;
    public final long toMs;

    public DurationTrackData(
            UUID id,
            String title,
            Uri uri,
            long durationMs,
            int source,
            String subtitle,
            long fromMs,
            long toMs
    ) {
        // These Kotlin null checks throw at construction, so id, title and uri can be dereferenced
        // later without guards; hashCode depends on id being non-null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ArgChecks.checkValidValue(source, "source");
        this.id = id;
        this.title = title;
        this.uri = uri;
        this.durationMs = durationMs;
        this.source = source;
        this.subtitle = subtitle;
        this.fromMs = fromMs;
        this.toMs = toMs;
    }

    /**
     * A track with no span: delegates with fromMs and toMs both 0, so it equals one built with the
     * full constructor and explicit zeros.
     */
    public DurationTrackData(
            UUID id,
            String title,
            Uri uri,
            long durationMs,
            int source,
            String subtitle
    ) {
        this(id, title, uri, durationMs, source, subtitle, 0L, 0L);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof DurationTrackData)) {
            return false;
        }
        DurationTrackData durationTrackData = (DurationTrackData) o;
        if (!Intrinsics.areEqual(id, durationTrackData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, durationTrackData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(uri, durationTrackData.uri)) {
            return false;
        }
        if (durationMs != durationTrackData.durationMs) {
            return false;
        }
        if (source != durationTrackData.source) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, durationTrackData.subtitle)) {
            return false;
        }
        if (fromMs != durationTrackData.fromMs) {
            return false;
        }
        return toMs == durationTrackData.toMs;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode() * 31;
        result = StringFormat.combineHash(title, result, 31);
        result = EnumNameHelper.hashObject(uri, result, 31);
        // Longs are folded to int by XOR of their high and low words: durationMs 4294967301 (2^32
        // + 5) gives 1 ^ 5 = 4. Each step multiplies the running value by 31, so field order
        // affects the hash.
        result = (IntHashes.hash(source) + (result + (int) (durationMs ^ (durationMs >>> 32))) * 31) * 31;
        result = (result + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        return (result + (int) (fromMs ^ (fromMs >>> 32))) * 31 + (int) (toMs ^ (toMs >>> 32));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DurationTrackData(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", source=");
        sb.append(EnumNameHelper.sourceToString(this.source));
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", fromMs=");
        sb.append(this.fromMs);
        sb.append(", toMs=");
        return StringFormat.appendAndClose(sb, this.toMs, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields go out in declaration order, with source written as a name string rather than an
        // int. Reading must consume serializable, string, parcelable, long, string, string, long,
        // long in that sequence.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeSerializable(this.id);
        parcel.writeString(this.title);
        parcel.writeParcelable(this.uri, i);
        parcel.writeLong(this.durationMs);
        parcel.writeString(EnumNameHelper.sourceName(this.source));
        parcel.writeString(this.subtitle);
        parcel.writeLong(this.fromMs);
        parcel.writeLong(this.toMs);
    }
}
