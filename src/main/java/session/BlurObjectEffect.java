/*
 * Holds one saved blur region on the timeline as an immutable value that can be parcelled,
 * compared and turned back into an editor effect. toEditorEffect picks an oval or rectangle shape
 * from the stored type string, renders a mask bitmap at the given video size from the stored
 * coordinates, and builds a BlurEffect from the other fields. The constructor passes the shared
 * timeline fields to the superclass and keeps its own copies, which the getters return.
 * writeToParcel writes the fields in a fixed order that any reader of the parcel has to follow.
 */
package session;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.Size;

import com.fenriro.sdk.veui.data.session.SerializableObjectEffect;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

import app.enumnames.EnumNameHelper;
import format.StringFormat;
import app.util.AppUtils;
import app.effects6.BlurEffect;
import app.effects6.OvalShapeType;
import app.effects6.RectangleShapeType;
import app.effects6.ShapeTypes;
import app.editor4.EffectUtils;

public final class BlurObjectEffect extends SerializableObjectEffect {
    /**
     * Holds the same values handed to the superclass constructor; the overridden getters below
     * read these copies.
     */
    public final ParcelUuid uuid;
    public final ObjectEffectCoordinatesParams coordinatesParams;
    public final long startOnTimelineMs;
    public final long effectDurationMs;
    public final int timelineIndex;
    public final long creationTimestampMs;
    public final String title;
    public final int titleIndex;
    /**
     * Shape name matched by toEditorEffect; a name that is neither an oval nor a rectangle makes
     * that method return null.
     */
    public final String type;
    public final Uri bitmapUri;
    public final int squareSize;

    /**
     * Returns null when the type matches no known shape, so callers must handle a missing result.
     * Otherwise a new mask bitmap is created on every call from the video size; for example, a
     * 1920x1080 video calls createBlurShapeMask with width 1920 and height 1080.
     */
    public final BlurEffect toEditorEffect(Size videoSize) {
        EffectUtils.checkParameterNotNull(videoSize, "videoSize");
        final String typeName = this.type;
        ObjectEffect.BlurEffect.ShapeType shapeType;
        // The oval test runs first, so a type string accepted by both matchers becomes an oval.
        if (ShapeTypes.matchesOval(typeName)) {
            shapeType = OvalShapeType.INSTANCE;
        } else if (ShapeTypes.matchesRectangle(typeName)) {
            shapeType = RectangleShapeType.INSTANCE;
        } else {
            shapeType = null;
        }
        if (shapeType == null) {
            return null;
        } else {
            Bitmap shapeMask = AppUtils.createBlurShapeMask(videoSize.getWidth(), videoSize.getHeight(), this.coordinatesParams, shapeType);
            // bitmapUri is not passed on; the new effect gets the freshly created mask instead.
            return new BlurEffect(this.uuid, this.startOnTimelineMs, this.effectDurationMs, this.timelineIndex, this.coordinatesParams, this.creationTimestampMs, false, this.title, this.titleIndex, shapeType, shapeMask, this.squareSize);
        }
    }

    public BlurObjectEffect(ParcelUuid uuid, ObjectEffectCoordinatesParams coordinatesParams, long startOnTimelineMs, long effectDurationMs, int timelineIndex, long creationTimestampMs, String title, int titleIndex, String type, Uri bitmapUri, int squareSize) {
        // Java requires the superclass call first, so the null checks below run only after the
        // superclass has received the values. The timeline numbers and squareSize are not
        // range-checked.
        super(uuid, coordinatesParams, startOnTimelineMs, effectDurationMs, timelineIndex, creationTimestampMs);
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(coordinatesParams, "coordinatesParams");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(type, "type");
        EffectUtils.checkParameterNotNull(bitmapUri, "bitmapUri");
        this.uuid = uuid;
        this.coordinatesParams = coordinatesParams;
        this.startOnTimelineMs = startOnTimelineMs;
        this.effectDurationMs = effectDurationMs;
        this.timelineIndex = timelineIndex;
        this.creationTimestampMs = creationTimestampMs;
        this.title = title;
        this.titleIndex = titleIndex;
        this.type = type;
        this.bitmapUri = bitmapUri;
        this.squareSize = squareSize;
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
        } else if (!(object instanceof BlurObjectEffect)) {
            return false;
        } else {
            BlurObjectEffect other = (BlurObjectEffect)object;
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
            } else if (!EffectUtils.areEqual(this.title, other.title)) {
                return false;
            } else if (this.titleIndex != other.titleIndex) {
                return false;
            } else if (!EffectUtils.areEqual(this.type, other.type)) {
                return false;
            } else if (!EffectUtils.areEqual(this.bitmapUri, other.bitmapUri)) {
                return false;
            } else {
                return this.squareSize == other.squareSize;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields that equals compares, in the same order, using 31 as the multiplier;
        // squareSize is added last without a further multiply. A field added to equals must be
        // added here too, or equal objects could hash differently.
        int result = this.uuid.hashCode();
        result = result * 31 + this.coordinatesParams.hashCode();
        result = result * 31 + Long.hashCode(this.startOnTimelineMs);
        result = result * 31 + Long.hashCode(this.effectDurationMs);
        result = result * 31 + this.timelineIndex;
        result = result * 31 + Long.hashCode(this.creationTimestampMs);
        result = StringFormat.hashString(this.title, result * 31, 31);
        result = (result + this.titleIndex) * 31;
        result = StringFormat.hashString(this.type, result, 31);
        return EnumNameHelper.combineUriHash(this.bitmapUri, result, 31) + this.squareSize;
    }

    @Override
    public String toString() {
        // Produces text such as Blur(uuid=..., ..., squareSize=...), listing every field in
        // declaration order.
        final StringBuilder builder = new StringBuilder();
        builder.append("Blur(uuid=");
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
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", titleIndex=");
        builder.append(this.titleIndex);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", bitmapUri=");
        builder.append(this.bitmapUri);
        builder.append(", squareSize=");
        builder.append(this.squareSize);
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
        out.writeString(this.title);
        out.writeInt(this.titleIndex);
        out.writeString(this.type);
        out.writeParcelable(this.bitmapUri, flags);
        out.writeInt(this.squareSize);
    }

    /**
     * Rebuilds instances from a parcel, so it has to consume the fields in the order writeToParcel
     * produces them.
     */
    public static final Parcelable.Creator<BlurObjectEffect> CREATOR = new ParcelableFactory(4);
}
