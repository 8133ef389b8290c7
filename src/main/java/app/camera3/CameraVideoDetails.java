/*
 * Describes a recorded camera clip as a MediaSource value. The constructor sets every field once,
 * taking some defaults from a bit mask, and the interface getters return stored fields.
 * setOutputUri is the only mutator: it replaces imageSourceUri. equals, hashCode and toString all
 * cover the same thirteen fields, including that mutable URI, so setting a new output URI also
 * changes the hash of an instance already held in a hash-based collection.
 */
package app.camera3;

import android.net.Uri;

import com.fenriro.sdk.core.Rotation;

import app.audio.mixer.MediaSource;
import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import format.StringFormat;
import hashing.IntHashes;
import app.editor4.EffectUtils;

public final class CameraVideoDetails implements MediaSource {
    public final boolean containsAudio;
    public final Uri additionalAudioSourceUri;
    public final float additionalAudioSourceVolume;
    public final long durationMs;
    public final long playFromMs;
    public final long playToMs;
    public final boolean pipApplied;
    public final String mimeType;
    public final Rotation rotation;
    public final float speed;
    public final Uri sourceUri;
    public final int type;
    public Uri imageSourceUri;

    public CameraVideoDetails(long durationMs, float speed, Uri sourceUri, int type, Uri imageSourceUri, boolean pipApplied, Uri additionalAudioSourceUri, boolean containsAudio, int defaultsMask) {
        // Bits of defaultsMask select the default value of the matching property
        Uri source;
        // Bit 4 discards the passed sourceUri and stores Uri.EMPTY in its place.
        if ((defaultsMask & 4) != 0) {
            source = Uri.EMPTY;
        } else {
            source = sourceUri;
        }
        // mimeType and rotation take no argument from the caller: each is its fixed default when
        // its bit is set (8 gives "video/mp4", 0x40 gives ROTATION_0) and null otherwise.
        String mimeType = (defaultsMask & 8) != 0 ? "video/mp4" : null;
        Rotation rotation = (defaultsMask & 0x40) != 0 ? Rotation.ROTATION_0 : null;
        // Bit 0x80 overrides whatever type the caller passed with 1.
        if ((defaultsMask & 0x80) != 0) {
            type = 1;
        }
        EffectUtils.checkParameterNotNull(mimeType, "mimeType");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        ArgChecks.checkEnumNotNull(type, "type");
        // playToMs is the full durationMs only when bit 0x20 is set, else 0, while playFromMs is
        // always 0. For example, mask 0x8E8 (0x800, 0x80, 0x40, 0x20 and 8 set) with durationMs
        // 4000 gives mimeType "video/mp4", rotation ROTATION_0, type 1, playToMs 4000, volume 1.0,
        // and keeps both passed URIs.
        long playToMs = (defaultsMask & 0x20) != 0 ? durationMs : 0L;
        // This bit works the other way round: a set 0x100 drops the image URI to null, and a clear
        // one keeps the argument.
        Uri image = (defaultsMask & 0x100) == 0 ? imageSourceUri : null;
        // Volume is either exactly 1.0 with bit 0x800 or exactly 0.0 without it; no other value
        // can be set here.
        float volume = (defaultsMask & 0x800) != 0 ? 1.0F : 0.0F;
        this.durationMs = durationMs;
        this.speed = speed;
        this.sourceUri = source;
        this.mimeType = mimeType;
        this.playFromMs = 0L;
        this.playToMs = playToMs;
        this.rotation = rotation;
        this.type = type;
        this.imageSourceUri = image;
        this.pipApplied = pipApplied;
        this.additionalAudioSourceUri = additionalAudioSourceUri;
        this.additionalAudioSourceVolume = volume;
        this.containsAudio = containsAudio;
    }

    @Override
    public final long getDurationUs() {
        return this.durationMs;
    }

    @Override
    public final boolean isMuted() {
        return this.containsAudio;
    }

    @Override
    public final boolean hasAudio() {
        return this.pipApplied;
    }

    @Override
    public final long getStartTimeUs() {
        return this.playFromMs;
    }

    @Override
    public final Rotation getRotation() {
        return this.rotation;
    }

    @Override
    public final Uri getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public final float getSpeed() {
        return this.speed;
    }

    @Override
    public final Uri getOutputUri() {
        return this.imageSourceUri;
    }

    @Override
    public final long getTimestampUs() {
        return this.playToMs;
    }

    @Override
    public final void setOutputUri(Uri uri) {
        this.imageSourceUri = uri;
    }

    @Override
    public final float getVolume() {
        return this.additionalAudioSourceVolume;
    }

    @Override
    public final Uri getThumbnailUri() {
        return this.additionalAudioSourceUri;
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public final int getTrackIndex() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraVideoDetails)) {
            return false;
        }
        CameraVideoDetails other = (CameraVideoDetails) obj;
        if (this.durationMs != other.durationMs) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 from -0.0.
        if (Float.compare(this.speed, other.speed) != 0) {
            return false;
        }
        if (!EffectUtils.areEqual(this.sourceUri, other.sourceUri)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.mimeType, other.mimeType)) {
            return false;
        }
        if (this.playFromMs != other.playFromMs) {
            return false;
        }
        if (this.playToMs != other.playToMs) {
            return false;
        }
        if (this.rotation != other.rotation) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!EffectUtils.areEqual(this.imageSourceUri, other.imageSourceUri)) {
            return false;
        }
        if (this.pipApplied != other.pipApplied) {
            return false;
        }
        if (!EffectUtils.areEqual(this.additionalAudioSourceUri, other.additionalAudioSourceUri)) {
            return false;
        }
        if (Float.compare(this.additionalAudioSourceVolume, other.additionalAudioSourceVolume) != 0) {
            return false;
        }
        return this.containsAudio == other.containsAudio;
    }

    @Override
    public final int hashCode() {
        long duration = this.durationMs;
        // The hash starts from durationMs folded to an int (high 32 bits XORed into the low 32),
        // times 31. Each later field is then mixed in with multiplier 31, in the same order as in
        // equals.
        int result = StringFormat.hashFloat(this.speed, (int) (duration ^ (duration >>> 32)) * 31, 31);
        result = EnumNameHelper.hashObject(this.sourceUri, result, 31);
        result = StringFormat.hashString(this.mimeType, result, 31);
        long playFrom = this.playFromMs;
        long playTo = this.playToMs;
        // rotation.hashCode() is called directly, so a null rotation throws NullPointerException
        // here, whereas the nullable image URI below maps to 0.
        result = (this.rotation.hashCode() + ((result + (int) (playFrom ^ (playFrom >>> 32))) * 31 + (int) (playTo ^ (playTo >>> 32))) * 31) * 31;
        result = (IntHashes.hashOf(this.type) + result) * 31;
        Uri image = this.imageSourceUri;
        result = (result + (image == null ? 0 : image.hashCode())) * 31;
        result = (result + (this.pipApplied ? 1 : 0)) * 31;
        result = EnumNameHelper.hashObject(this.additionalAudioSourceUri, result, 31);
        result = StringFormat.hashFloat(this.additionalAudioSourceVolume, result, 31);
        return result + (this.containsAudio ? 1 : 0);
    }

    @Override
    public final String toString() {
        Uri image = this.imageSourceUri;
        // type is written through typeName rather than as the raw int. The builder, the last value
        // and the closing text go to closeToString together.
        return EnumNameHelper.closeToString(new StringBuilder("CameraVideoDetails(durationMs=").append(this.durationMs).append(", speed=").append(this.speed)
                .append(", sourceUri=").append(this.sourceUri).append(", mimeType=").append(this.mimeType).append(", playFromMs=").append(this.playFromMs)
                .append(", playToMs=").append(this.playToMs).append(", rotation=").append(this.rotation).append(", type=").append(EnumNameHelper.typeName(this.type))
                .append(", imageSourceUri=").append(image).append(", pipApplied=").append(this.pipApplied)
                .append(", additionalAudioSourceUri=").append(this.additionalAudioSourceUri).append(", additionalAudioSourceVolume=").append(this.additionalAudioSourceVolume)
                .append(", containsAudio="), this.containsAudio, ")");
    }
}
