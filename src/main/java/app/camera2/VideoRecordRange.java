/*
 * Describes a played span of a source video, from playFromMs to playToMs, together with its draw
 * settings, media type, an optional image URI and an extra audio source with its volume. The same
 * fields back the MediaSource getters, so code that works through that interface reads this object
 * directly, and writeToParcel flattens them for Parcelable transfer. Construction checks the
 * required fields. copy and the mask constructor build variants in which bits 1 through 0x4000
 * each stand for one of the fifteen fields, in declaration order. equals, hashCode and toString
 * cover all fifteen fields.
 */
package app.camera2;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.fenriro.sdk.core.Rotation;

import app.videoexport.VideoDrawParams;

import java.util.UUID;

import app.audio.mixer.MediaSource;

import app.effects.parcel.ParcelCreator;

import checks.ArgChecks;

import app.editor4.EffectUtils;

import hashing.IntHashes;

import format.StringFormat;

import app.enumnames.EnumNameHelper;

public final class VideoRecordRange implements Parcelable, MediaSource {

    /**
     * Parcelable contract: the framework uses this creator to rebuild instances from what
     * writeToParcel wrote.
     */
    public static final Creator<VideoRecordRange> CREATOR = new ParcelCreator(8);

    /**
     * Must be non-null: the constructor checks it, and hashCode calls its hashCode without a null
     * test.
     */
    public final ParcelUuid mediaId;
    // Duration in ms
    public final long durationMs;
    /**
     * Returned by getSpeed and compared with Float.compare in equals.
     */
    public final float speed;
    /**
     * Non-null, returned by getSourceUri.
     */
    public final Uri sourceUri;
    /**
     * Non-null; the mask constructor defaults it to "video/mp4".
     */
    public final String mimeType;
    // Start play from this time
    public long playFromMs;
    // Play to this time
    public long playToMs;
    // Source video rotation
    public Rotation rotation;
    /**
     * Non-null; written inline by its own writeToParcel rather than through writeParcelable, and
     * hashed without a null test.
     */
    public final VideoDrawParams drawParams;
    // Encoded media type
    public final int type;
    /**
     * The only URI the constructor leaves unchecked: hashCode maps null to 0, and setOutputUri may
     * replace it after construction.
     */
    public Uri imageSourceUri;
    /**
     * Exposed through hasAudio.
     */
    public final boolean pipApplied;
    /**
     * Must be non-null; the mask constructor supplies Uri.EMPTY as its default, and
     * getThumbnailUri returns it.
     */
    public final Uri additionalAudioSourceUri;
    /**
     * Returned by getVolume; the mask constructor defaults it to 1.0F.
     */
    public final float additionalAudioSourceVolume;
    /**
     * Returned by isMuted.
     */
    public final boolean containsAudio;

    /**
     * copy and the mask constructor both end here. Values are stored as given, with no unit
     * conversion, and imageSourceUri is the only reference stored without a check.
     */
    public VideoRecordRange(
        final ParcelUuid mediaId,
        final long durationMs,
        final float speed,
        final Uri sourceUri,
        final String mimeType,
        final long playFromMs,
        final long playToMs,
        final Rotation rotation,
        final VideoDrawParams drawParams,
        final int type,
        final Uri imageSourceUri,
        final boolean pipApplied,
        final Uri additionalAudioSourceUri,
        final float additionalAudioSourceVolume,
        final boolean containsAudio
    ) {
        EffectUtils.checkParameterNotNull(mediaId, "mediaId");
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(mimeType, "mimeType");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        EffectUtils.checkParameterNotNull(drawParams, "drawParams");
        // type is a primitive int, so it goes through ArgChecks.checkType instead of a null check.
        ArgChecks.checkType(type, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri, "additionalAudioSourceUri");

        this.mediaId = mediaId;
        this.durationMs = durationMs;
        this.speed = speed;
        this.sourceUri = sourceUri;
        this.mimeType = mimeType;
        this.playFromMs = playFromMs;
        this.playToMs = playToMs;
        this.rotation = rotation;
        this.drawParams = drawParams;
        this.type = type;
        this.imageSourceUri = imageSourceUri;
        this.pipApplied = pipApplied;
        this.additionalAudioSourceUri = additionalAudioSourceUri;
        this.additionalAudioSourceVolume = additionalAudioSourceVolume;
        this.containsAudio = containsAudio;
    }

    /**
     * Returns playFromMs exactly as stored; nothing scales the millisecond field for this method.
     */
    @Override
    public long getStartTimeUs() {
        return playFromMs;
    }

    /**
     * Returns durationMs unscaled, like getStartTimeUs.
     */
    @Override
    public long getDurationUs() {
        return durationMs;
    }

    /**
     * Returns the end point playToMs, the same value getEndMs gives.
     */
    @Override
    public long getTimestampUs() {
        return playToMs;
    }

    /**
     * The media type code serves as the track index.
     */
    @Override
    public int getTrackIndex() {
        return type;
    }

    /**
     * The output URI reads and writes imageSourceUri, so setting it changes the equals and
     * hashCode results for this instance.
     */
    @Override
    public Uri getOutputUri() {
        return imageSourceUri;
    }

    @Override
    public void setOutputUri(final Uri uri) {
        imageSourceUri = uri;
    }

    @Override
    public float getVolume() {
        return additionalAudioSourceVolume;
    }

    /**
     * Returns containsAudio as stored.
     */
    @Override
    public boolean isMuted() {
        return containsAudio;
    }

    /**
     * Returns additionalAudioSourceUri.
     */
    @Override
    public Uri getThumbnailUri() {
        return additionalAudioSourceUri;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns pipApplied.
     */
    @Override
    public boolean hasAudio() {
        return pipApplied;
    }

    @Override
    public Rotation getRotation() {
        return rotation;
    }

    @Override
    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    // Each set bit of mask keeps the source's value for the matching field
    /** The range's id, as the trimmer names it. */
    public ParcelUuid getUuid() {
        return mediaId;
    }

    /** Where play starts in the source, in ms. */
    public long getStartMs() {
        return playFromMs;
    }

    /** Where play ends in the source, in ms. */
    public long getEndMs() {
        return playToMs;
    }

    /** A copy with every field taken from this range. */
    public VideoRecordRange copy() {
        // Mask 0x7FFF sets all fifteen bits, so the null, 0L and 0.0F arguments are ignored.
        return copy(this, null, null, 0L, 0L, null, 0.0F, 0x7FFF);
    }

    /**
     * Fields with no matching parameter (durationMs, speed, mimeType, drawParams, type,
     * imageSourceUri, pipApplied, additionalAudioSourceUri, containsAudio) become 0, null or false
     * when their bit is clear, and clearing 0x10, 0x100 or 0x1000 hands null to the checks below.
     * Example: mask 0x7F9F clears only 0x20 and 0x40, taking playFromMs and playToMs from the
     * arguments and every other field from source.
     */
    public static VideoRecordRange copy(
        final VideoRecordRange source,
        ParcelUuid mediaId,
        Uri sourceUri,
        long playFromMs,
        long playToMs,
        final Rotation rotation,
        float additionalAudioSourceVolume,
        int mask
    ) {
        ParcelUuid mediaId1 = (mask & 1) != 0 ? source.mediaId : mediaId;
        long durationMs1 = (mask & 2) != 0 ? source.durationMs : 0L;
        float speed1 = (mask & 4) != 0 ? source.speed : 0.0F;
        Uri sourceUri1 = (mask & 8) != 0 ? source.sourceUri : sourceUri;
        String mimeType1 = (mask & 0x10) != 0 ? source.mimeType : null;
        long playFromMs1 = (mask & 0x20) != 0 ? source.playFromMs : playFromMs;
        long playToMs1 = (mask & 0x40) != 0 ? source.playToMs : playToMs;
        Rotation rotation1 = (mask & 0x80) != 0 ? source.rotation : rotation;
        VideoDrawParams drawParams1 = (mask & 0x100) != 0 ? source.drawParams : null;
        int type1 = (mask & 0x200) != 0 ? source.type : 0;
        Uri imageSourceUri1 = (mask & 0x400) != 0 ? source.imageSourceUri : null;
        boolean pipApplied1 = (mask & 0x800) != 0 ? source.pipApplied : false;
        Uri additionalAudioSourceUri1 = (mask & 0x1000) != 0 ? source.additionalAudioSourceUri : null;
        float additionalAudioSourceVolume1 = (mask & 0x2000) != 0 ? source.additionalAudioSourceVolume : additionalAudioSourceVolume;
        boolean containsAudio1 = (mask & 0x4000) != 0 ? source.containsAudio : false;
        // The same checks the constructor runs, applied to the chosen values.
        EffectUtils.checkParameterNotNull(mediaId1, "mediaId");
        EffectUtils.checkParameterNotNull(sourceUri1, "sourceUri");
        EffectUtils.checkParameterNotNull(mimeType1, "mimeType");
        EffectUtils.checkParameterNotNull(rotation1, "rotation");
        EffectUtils.checkParameterNotNull(drawParams1, "drawParams");
        ArgChecks.checkType(type1, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri1, "additionalAudioSourceUri");

        return new VideoRecordRange(mediaId1, durationMs1, speed1, sourceUri1, mimeType1, playFromMs1, playToMs1, rotation1, drawParams1, type1, imageSourceUri1, pipApplied1, additionalAudioSourceUri1, additionalAudioSourceVolume1, containsAudio1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this sequence is the serialized layout, and a
     * reader must consume the fields in exactly this order. Rotation and type go out as name
     * strings, the booleans as ints 1 or 0, and drawParams writes itself inline with no class
     * header.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeParcelable(this.mediaId, flags);
        out.writeLong(this.durationMs);
        out.writeFloat(this.speed);
        out.writeParcelable(this.sourceUri, flags);
        out.writeString(this.mimeType);
        out.writeLong(this.playFromMs);
        out.writeLong(this.playToMs);
        out.writeString(this.rotation.name());
        this.drawParams.writeToParcel(out, flags);
        out.writeString(EnumNameHelper.toVideoSourceTypeNameChecked(this.type));
        out.writeParcelable(this.imageSourceUri, flags);
        out.writeInt(this.pipApplied ? 1 : 0);
        out.writeParcelable(this.additionalAudioSourceUri, flags);
        out.writeFloat(this.additionalAudioSourceVolume);
        out.writeInt(this.containsAudio ? 1 : 0);
    }

    /**
     * Compares all fifteen fields in declaration order. Floats go through Float.compare, so NaN
     * matches NaN and 0.0F differs from -0.0F.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoRecordRange)) {
            return false;
        }
        VideoRecordRange type = (VideoRecordRange) other;
        if (!EffectUtils.areEqual(this.mediaId, type.mediaId)) {
            return false;
        }
        if (this.durationMs != type.durationMs) {
            return false;
        }
        if (Float.compare(this.speed, type.speed) != 0) {
            return false;
        }
        if (!EffectUtils.areEqual(this.sourceUri, type.sourceUri)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.mimeType, type.mimeType)) {
            return false;
        }
        if (this.playFromMs != type.playFromMs) {
            return false;
        }
        if (this.playToMs != type.playToMs) {
            return false;
        }
        if (this.rotation != type.rotation) {
            return false;
        }
        if (!EffectUtils.areEqual(this.drawParams, type.drawParams)) {
            return false;
        }
        if (this.type != type.type) {
            return false;
        }
        if (!EffectUtils.areEqual(this.imageSourceUri, type.imageSourceUri)) {
            return false;
        }
        if (this.pipApplied != type.pipApplied) {
            return false;
        }
        if (!EffectUtils.areEqual(this.additionalAudioSourceUri, type.additionalAudioSourceUri)) {
            return false;
        }
        if (Float.compare(this.additionalAudioSourceVolume, type.additionalAudioSourceVolume) != 0) {
            return false;
        }
        return this.containsAudio == type.containsAudio;
    }

    /**
     * Runs a 31-multiplier chain over the fields in the same order as equals, folding each long
     * with (int)(v ^ v >>> 32) as Long.hashCode does. Example: durationMs 5000 folds to 5000,
     * since its high 32 bits are zero. playFromMs, playToMs, rotation and imageSourceUri are
     * non-final, so the hash changes when they do.
     */
    @Override
    public int hashCode() {
        int result = this.mediaId.hashCode() * 31;
        long durationMs = this.durationMs;
        result = StringFormat.hashFloat(this.speed, (result + (int) (durationMs ^ durationMs >>> 32)) * 31, 31);
        result = EnumNameHelper.hashObject(this.sourceUri, result, 31);
        result = StringFormat.hashString(this.mimeType, result, 31);
        long playFromMs = this.playFromMs;
        long playToMs = this.playToMs;
        result = (this.rotation.hashCode() + ((result + (int) (playFromMs ^ playFromMs >>> 32)) * 31 + (int) (playToMs ^ playToMs >>> 32)) * 31) * 31;
        result = (this.drawParams.hashCode() + result) * 31;
        result = (IntHashes.enumHash(this.type) + result) * 31;
        Uri imageSourceUri = this.imageSourceUri;
        // imageSourceUri may be null, and then it adds 0.
        result = (result + (imageSourceUri == null ? 0 : imageSourceUri.hashCode())) * 31;
        result = (result + (this.pipApplied ? 1 : 0)) * 31;
        result = EnumNameHelper.hashObject(this.additionalAudioSourceUri, result, 31);
        result = StringFormat.hashFloat(this.additionalAudioSourceVolume, result, 31);
        return result + (this.containsAudio ? 1 : 0);
    }

    /**
     * Lists every field as name=value; type is shown by its name rather than its int code.
     */
    @Override
    public String toString() {
        return EnumNameHelper.appendAndBuild(new StringBuilder("VideoRecordRange(mediaId=").append(this.mediaId)
                .append(", durationMs=").append(this.durationMs).append(", speed=").append(this.speed)
                .append(", sourceUri=").append(this.sourceUri).append(", mimeType=").append(this.mimeType)
                .append(", playFromMs=").append(this.playFromMs).append(", playToMs=").append(this.playToMs)
                .append(", rotation=").append(this.rotation).append(", drawParams=").append(this.drawParams)
                .append(", type=").append(EnumNameHelper.toVideoSourceTypeName(this.type))
                .append(", imageSourceUri=").append(this.imageSourceUri).append(", pipApplied=").append(this.pipApplied)
                .append(", additionalAudioSourceUri=").append(this.additionalAudioSourceUri)
                .append(", additionalAudioSourceVolume=").append(this.additionalAudioSourceVolume)
                .append(", containsAudio="), this.containsAudio, ")");
    }

    // Each set bit of mask replaces the matching argument with its default value
    public VideoRecordRange(final ParcelUuid mediaId, final long durationMs, final float speed, final Uri sourceUri, final String mimeType, final long playFromMs, final long playToMs, final Rotation rotation, final int type, final Uri imageSourceUri, final boolean pipApplied, final Uri additionalAudioSourceUri, final float additionalAudioSourceVolume, final boolean containsAudio, final int mask) {
        // Only bits 1, 0x10, 0x20, 0x40, 0x80, 0x100, 0x400, 0x1000 and 0x2000 change anything,
        // and their values match those used by copy. mediaId gets a fresh random UUID, and
        // playToMs defaults to the durationMs argument. There is no drawParams parameter, so with
        // bit 0x100 clear, null is passed. Example: mask 0x60 with durationMs 5000 gives
        // playFromMs 0 and playToMs 5000.
        this(
            (mask & 1) != 0 ? new ParcelUuid(UUID.randomUUID()) : mediaId,
            durationMs,
            speed,
            sourceUri,
            (mask & 0x10) != 0 ? "video/mp4" : mimeType,
            (mask & 0x20) != 0 ? 0L : playFromMs,
            (mask & 0x40) != 0 ? durationMs : playToMs,
            (mask & 0x80) != 0 ? Rotation.ROTATION_0 : rotation,
            (mask & 0x100) != 0 ? (VideoDrawParams) com.bumptech.glide.c_2.s(VideoDrawParams.class, null, null) : null,
            type,
            (mask & 0x400) != 0 ? null : imageSourceUri,
            pipApplied,
            (mask & 0x1000) != 0 ? emptyUri() : additionalAudioSourceUri,
            (mask & 0x2000) != 0 ? 1.0F : additionalAudioSourceVolume,
            containsAudio
        );
    }

    /**
     * Supplies Uri.EMPTY as the default for additionalAudioSourceUri, which the primary
     * constructor requires to be non-null.
     */
    private static Uri emptyUri() {
        Uri empty = Uri.EMPTY;
        EffectUtils.requireNonNullMsg(empty, "EMPTY");
        return empty;
    }

}
