/*
 * Holds one text overlay on the timeline as an immutable parcelable value: its timing, its
 * position, a bitmap uri and its appearance settings. The constructor passes the shared timeline
 * fields to the superclass and keeps its own copies for the getters and value methods.
 * writeToParcel writes the fields in a fixed order, nesting the coordinate and appearance data
 * inline, and any reader has to follow that order.
 */
package session;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.fenriro.sdk.veui.data.session.SerializableObjectEffect;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import app.enumnames.EnumNameHelper;
import app.jallalio.style.AppearanceParams;
import app.editor4.EffectUtils;

public final class TextObjectEffect extends SerializableObjectEffect {

    public final ParcelUuid uuid;
    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;
    public final long creationTimestampMs;
    public final Uri bitmapUri;
    public final AppearanceParams appearanceParams;

    /**
     * Java requires the superclass call first, so the null checks on uuid, coordinatesParams,
     * bitmapUri and appearanceParams run afterwards. The timing numbers are not range-checked.
     */
    public TextObjectEffect(ParcelUuid uuid, ObjectEffectCoordinatesParams coordinatesParams, long startOnTimelineMs, long effectDurationMs, int timelineIndex, long creationTimestampMs, Uri bitmapUri, AppearanceParams appearanceParams) {
        super(uuid, coordinatesParams, startOnTimelineMs, effectDurationMs, timelineIndex, creationTimestampMs);
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(bitmapUri, "bitmapUri");
        EffectUtils.checkParameterNotNull(appearanceParams, "appearanceParams");
        this.uuid = uuid;
        this.coordinatesParams = coordinatesParams;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.creationTimestampMs = creationTimestampMs;
        this.bitmapUri = bitmapUri;
        this.appearanceParams = appearanceParams;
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
        } else if (!(object instanceof TextObjectEffect)) {
            return false;
        } else {
            TextObjectEffect other = (TextObjectEffect)object;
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
            } else if (!EffectUtils.areEqual(this.bitmapUri, other.bitmapUri)) {
                return false;
            } else {
                return EffectUtils.areEqual(this.appearanceParams, other.appearanceParams);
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
        result = EnumNameHelper.combineUriHash(this.bitmapUri, result * 31, 31);
        return this.appearanceParams.hashCode() + result;
    }

    @Override
    public String toString() {
        // The output begins with Text( rather than the class name and lists all eight fields.
        return "Text(uuid=" + this.uuid + ", coordinatesParams=" + this.coordinatesParams + ", startOnTimelineMs=" + this.startOnTimelineMs + ", effectDurationMs=" + this.effectDurationMs + ", timelineIndex=" + this.timelineIndex + ", creationTimestampMs=" + this.creationTimestampMs + ", bitmapUri=" + this.bitmapUri + ", appearanceParams=" + this.appearanceParams + ')';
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
        out.writeParcelable(this.bitmapUri, flags);
        this.appearanceParams.writeToParcel(out, flags);
    }

    /**
     * Reads text effects back from a parcel in the order that writeToParcel uses.
     */
    public static final Parcelable.Creator<TextObjectEffect> CREATOR = new ParcelableFactory(6);
}
