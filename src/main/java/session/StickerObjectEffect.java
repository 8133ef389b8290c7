/*
 * Holds one placed sticker on the timeline as an immutable parcelable value: its timing, its
 * position, an image uri, a title, and a high-resolution flag with its url. The constructor hands
 * the shared timeline fields to the superclass and keeps its own copies for the getters, equals,
 * hashCode and toString. writeToParcel writes the fields in a fixed order that the reader has to
 * follow.
 */
package session;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.fenriro.sdk.veui.data.session.SerializableObjectEffect;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import app.enumnames.EnumNameHelper;
import format.StringFormat;
import app.editor4.EffectUtils;

public final class StickerObjectEffect extends SerializableObjectEffect {

    public final ParcelUuid uuid;
    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;
    public final long creationTimestampMs;
    public final Uri uri;
    public final String title;
    public final boolean isHiRes;
    /**
     * Required to be non-null by the constructor even when isHiRes is false.
     */
    public final String hiResUrl;

    /**
     * The parameter order differs from the field order: timelineIndex comes first and hiResUrl
     * comes before isHiRes, so positional callers must follow this signature, not the field list.
     * uuid, coordinatesParams, uri, title and hiResUrl are null-checked after the superclass call,
     * and the numbers are not range-checked.
     */
    public StickerObjectEffect(int timelineIndex, long startOnTimelineMs, long effectDurationMs, long creationTimestampMs, Uri uri, ParcelUuid uuid, ObjectEffectCoordinatesParams coordinatesParams, String title, String hiResUrl, boolean isHiRes) {
        super(uuid, coordinatesParams, startOnTimelineMs, effectDurationMs, timelineIndex, creationTimestampMs);
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(uri, "uri");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(hiResUrl, "hiResUrl");
        this.uuid = uuid;
        this.coordinatesParams = coordinatesParams;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.creationTimestampMs = creationTimestampMs;
        this.uri = uri;
        this.title = title;
        this.isHiRes = isHiRes;
        this.hiResUrl = hiResUrl;
    }

    @Override
    public ParcelUuid getUuid() {
        return this.uuid;
    }

    @Override
    public ObjectEffectCoordinatesParams getCoordinatesParams() {
        return this.coordinatesParams;
    }

    @Override
    public long getStartOnTimelineMs() {
        return this.startOnTimelineMs;
    }

    @Override
    public long getEffectDurationMs() {
        return this.effectDurationMs;
    }

    @Override
    public int getTimelineIndex() {
        return this.timelineIndex;
    }

    @Override
    public long getCreationTimestampMs() {
        return this.creationTimestampMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof StickerObjectEffect)) {
            return false;
        } else {
            StickerObjectEffect other = (StickerObjectEffect)object;
            if (!EffectUtils.areEqual(this.uuid, other.uuid)) {
                return false;
            } else if (!EffectUtils.areEqual(this.coordinatesParams, other.coordinatesParams)) {
                return false;
            } else if (this.startOnTimelineMs != other.startOnTimelineMs) {
                return false;
            } else if (this.effectDurationMs != other.effectDurationMs) {
                return false;
            } else if (this.timelineIndex != other.timelineIndex) {
                return false;
            } else if (this.creationTimestampMs != other.creationTimestampMs) {
                return false;
            } else if (!EffectUtils.areEqual(this.uri, other.uri)) {
                return false;
            } else if (!EffectUtils.areEqual(this.title, other.title)) {
                return false;
            } else if (this.isHiRes != other.isHiRes) {
                return false;
            } else {
                return EffectUtils.areEqual(this.hiResUrl, other.hiResUrl);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.uuid.hashCode();
        result = result * 31 + this.coordinatesParams.hashCode();
        result = result * 31 + Long.hashCode(this.startOnTimelineMs);
        result = result * 31 + Long.hashCode(this.effectDurationMs);
        result = result * 31 + this.timelineIndex;
        result = result * 31 + Long.hashCode(this.creationTimestampMs);
        result = EnumNameHelper.combineUriHash(this.uri, result * 31, 31);
        result = StringFormat.hashString(this.title, result, 31);
        result = (result + (this.isHiRes ? 1 : 0)) * 31;
        return this.hiResUrl.hashCode() + result;
    }

    @Override
    public String toString() {
        // The output starts with Sticker( and lists every field in declaration order, ending for
        // example with isHiRes=true, hiResUrl=...).
        final StringBuilder builder = new StringBuilder();
        builder.append("Sticker(uuid=");
        builder.append(this.uuid);
        builder.append(", coordinatesParams=");
        builder.append(this.coordinatesParams);
        builder.append(", startOnTimelineMs=");
        builder.append(this.startOnTimelineMs);
        builder.append(", effectDurationMs=");
        builder.append(this.effectDurationMs);
        builder.append(", timelineIndex=");
        builder.append(this.timelineIndex);
        builder.append(", creationTimestampMs=");
        builder.append(this.creationTimestampMs);
        builder.append(", uri=");
        builder.append(this.uri);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isHiRes=");
        builder.append(this.isHiRes);
        builder.append(", hiResUrl=");
        builder.append(this.hiResUrl);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeParcelable(this.uuid, flags);
        this.coordinatesParams.writeToParcel(out, flags);
        out.writeLong(this.startOnTimelineMs);
        out.writeLong(this.effectDurationMs);
        out.writeInt(this.timelineIndex);
        out.writeLong(this.creationTimestampMs);
        out.writeParcelable(this.uri, flags);
        out.writeString(this.title);
        out.writeInt(this.isHiRes ? 1 : 0);
        out.writeString(this.hiResUrl);
    }

    /**
     * Rebuilds stickers from a parcel, so it depends on the field order written by writeToParcel.
     */
    public static final Parcelable.Creator<StickerObjectEffect> CREATOR = new ParcelableFactory(5);
}
