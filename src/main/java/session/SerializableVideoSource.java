/*
 * Holds one immutable video clip of an editing session and turns it into three forms: a
 * VideoRecordRange for the editor through toVideoSource, a map with string keys through toMap for
 * JSON storage, and an Android Parcel through writeToParcel. Every field is final and set once by
 * the constructor, so equals, hashCode and all three conversions read the same fixed state. equals
 * and hashCode both cover all ten fields, so two instances built from the same values behave as
 * one key in a set or map.
 */
package session;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.fenriro.sdk.core.Rotation;

import java.util.Map;
import java.util.UUID;

import app.camera2.VideoRecordRange;
import app.editor4.EffectUtils;
import app.enumnames.EnumNameHelper;
import kotlin.Pair;
import p2.ArgChecks;
import hashing.IntHashes;
import sequences.MapFactory;

public final class SerializableVideoSource implements Parcelable {
    /**
     * Android finds the rebuild entry point of a Parcelable through a public static final field
     * named CREATOR, so this field's name and modifiers must stay as they are.
     */
    public static final Creator<SerializableVideoSource> CREATOR = new ParcelableFactory(9);

    public final Uri sourceUri;

    public final long fromPositionMs;

    public final long toPositionMs;

    public final long durationMs;

    public final Rotation rotation;

    public final int type;

    public final boolean pipApplied;

    public final Uri additionalAudioSourceUri;

    public final boolean containsAudio;

    public final UUID uuid;

    /**
     * The null checks on the four object parameters run before any field is set; later methods
     * call toString, name and hashCode on these fields directly. The positions and the duration
     * are stored without any range or ordering check, so from greater than to is accepted as
     * given.
     */
    public SerializableVideoSource(Uri sourceUri,
                                   long fromPositionMs,
                                   long toPositionMs,
                                   long durationMs,
                                   Rotation rotation,
                                   int type,
                                   boolean pipApplied,
                                   Uri additionalAudioSourceUri,
                                   boolean containsAudio,
                                   UUID uuid) {
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        ArgChecks.checkParameterNotNull(type, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri, "additionalAudioSourceUri");
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        this.sourceUri = sourceUri;
        this.fromPositionMs = fromPositionMs;
        this.toPositionMs = toPositionMs;
        this.durationMs = durationMs;
        this.rotation = rotation;
        this.type = type;
        this.pipApplied = pipApplied;
        this.additionalAudioSourceUri = additionalAudioSourceUri;
        this.containsAudio = containsAudio;
        this.uuid = uuid;
    }

    /**
     * The arguments are positional, so their order must follow the VideoRecordRange constructor.
     * The uuid is wrapped in a ParcelUuid, and the literal values and nulls in between are passed
     * as written rather than taken from this object.
     */
    public final VideoRecordRange toVideoSource() {
        return new VideoRecordRange(
                new ParcelUuid(this.uuid),
                this.durationMs,
                1.0f,
                this.sourceUri,
                null,
                this.fromPositionMs,
                this.toPositionMs,
                this.rotation,
                this.type,
                null,
                this.pipApplied,
                this.additionalAudioSourceUri,
                0.0f,
                this.containsAudio,
                9488
        );
    }

    /**
     * SessionJsonWriter places these maps under editor sources. Both Uris become strings, rotation
     * becomes its constant name and type goes through the checked name conversion, while the
     * longs, the booleans and the UUID go in as boxed objects. The key strings are the stored
     * format, so renaming one changes what later files contain.
     */
    public final Map toMap() {
        return MapFactory.mapOf(new Pair[] {
                new Pair("uri", this.sourceUri.toString()),
                new Pair("from", this.fromPositionMs),
                new Pair("to", this.toPositionMs),
                new Pair("duration", this.durationMs),
                new Pair("rotation", this.rotation.name()),
                new Pair("type", EnumNameHelper.toVideoSourceTypeNameChecked(this.type)),
                new Pair("pipApplied", this.pipApplied),
                new Pair("additional_audio_source_uri", this.additionalAudioSourceUri.toString()),
                new Pair("containsAudio", this.containsAudio),
                new Pair("uuid", this.uuid)
        });
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Object fields are compared through areEqual. rotation is compared by reference, which is
     * enough because enum constants are single instances. Primitives are compared with !=.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SerializableVideoSource)) {
            return false;
        } else {
            SerializableVideoSource that = (SerializableVideoSource) other;
            if (!EffectUtils.areEqual(this.sourceUri, that.sourceUri)) {
                return false;
            } else if (this.fromPositionMs != that.fromPositionMs) {
                return false;
            } else if (this.toPositionMs != that.toPositionMs) {
                return false;
            } else if (this.durationMs != that.durationMs) {
                return false;
            } else if (this.rotation != that.rotation) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (this.pipApplied != that.pipApplied) {
                return false;
            } else if (!EffectUtils.areEqual(this.additionalAudioSourceUri, that.additionalAudioSourceUri)) {
                return false;
            } else if (this.containsAudio != that.containsAudio) {
                return false;
            } else {
                return EffectUtils.areEqual(this.uuid, that.uuid);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step.
        // Each long is reduced to an int by XORing its upper and lower 32 bits; for fromPositionMs
        // = 5000 the upper half is 0, so the term is just 5000.
        int result = (this.rotation.hashCode() + (((this.sourceUri.hashCode() * 31 + (int) (this.fromPositionMs ^ this.fromPositionMs >>> 32)) * 31 + (int) (this.toPositionMs ^ this.toPositionMs >>> 32)) * 31 + (int) (this.durationMs ^ this.durationMs >>> 32)) * 31) * 31;
        result = (IntHashes.hashOf(this.type) + result) * 31;
        result = (result + (this.pipApplied ? 1 : 0)) * 31;
        result = EnumNameHelper.addHashCode(this.additionalAudioSourceUri, result, 31);
        result = (result + (this.containsAudio ? 1 : 0)) * 31;
        return this.uuid.hashCode() + result;
    }

    @Override
    public String toString() {
        return "SerializableVideoSource(sourceUri=" + this.sourceUri + ", fromPositionMs=" + this.fromPositionMs + ", toPositionMs=" + this.toPositionMs + ", durationMs=" + this.durationMs + ", rotation=" + this.rotation + ", type=" + EnumNameHelper.toVideoSourceTypeName(this.type) + ", pipApplied=" + this.pipApplied + ", additionalAudioSourceUri=" + this.additionalAudioSourceUri + ", containsAudio=" + this.containsAudio + ", uuid=" + this.uuid + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // The order of writes is the parcel format: Uri, three longs, rotation name, type name,
        // pipApplied as 1 or 0, audio Uri, containsAudio as 1 or 0, then the serialized UUID. Any
        // reader must consume values in exactly this sequence, and inserting or moving a write
        // shifts every read after it.
        out.writeParcelable(this.sourceUri, flags);
        out.writeLong(this.fromPositionMs);
        out.writeLong(this.toPositionMs);
        out.writeLong(this.durationMs);
        // Rotation is stored by constant name, so a reader that resolves it by name depends on the
        // Rotation constant names staying the same.
        out.writeString(this.rotation.name());
        out.writeString(EnumNameHelper.toVideoSourceTypeNameChecked(this.type));
        out.writeInt(this.pipApplied ? 1 : 0);
        out.writeParcelable(this.additionalAudioSourceUri, flags);
        out.writeInt(this.containsAudio ? 1 : 0);
        out.writeSerializable(this.uuid);
    }
}
