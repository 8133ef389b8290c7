/*
 * Value object describing one camera recording: a uri string, an effect list, a pipApplied flag,
 * an integer type, a containsAudio flag and an additional audio uri. equals compares all six
 * fields, and hashCode combines the same fields with multiplier 31. toString prints type by name
 * through EnumNameHelper.toVideoSourceTypeName.
 */
package app.media;

import android.net.Uri;

import java.util.List;

import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import hashing.IntHashes;
import app.editor4.EffectUtils;

public final class SerializableCameraRecording {

    public final String uri;

    public final List effects;

    public final boolean pipApplied;

    public final int type;

    public final boolean containsAudio;

    public final Uri additionalAudioSourceUri;

    public SerializableCameraRecording(String uri, List effects, boolean pipApplied, int type, boolean containsAudio, Uri additionalAudioSourceUri) {
        super();
        // type is checked through ArgChecks, and additionalAudioSourceUri through
        // checkParameterNotNull. hashCode dereferences that uri directly, so it must not be null.
        ArgChecks.checkParameter(type, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri, "additionalAudioSourceUri");
        this.uri = uri;
        this.effects = effects;
        this.pipApplied = pipApplied;
        this.type = type;
        this.containsAudio = containsAudio;
        this.additionalAudioSourceUri = additionalAudioSourceUri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof SerializableCameraRecording)) {
                return false;
            } else {
                SerializableCameraRecording recording = (SerializableCameraRecording) object;
                if (!EffectUtils.areEqual(this.uri, recording.uri)) {
                    return false;
                } else if (!EffectUtils.areEqual(this.effects, recording.effects)) {
                    return false;
                } else if (this.pipApplied != recording.pipApplied) {
                    return false;
                } else if (this.type != recording.type) {
                    return false;
                } else if (this.containsAudio != recording.containsAudio) {
                    return false;
                } else if (!EffectUtils.areEqual(this.additionalAudioSourceUri, recording.additionalAudioSourceUri)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // uri.hashCode() is called directly, so a null uri, which the constructor accepts, makes
        // hashCode throw. equals copes with null through areEqual.
        int hash = this.uri.hashCode() * 31;
        hash = EnumNameHelper.combineListHash(this.effects, hash, 31);
        hash = (hash + (this.pipApplied ? 1 : 0)) * 31;
        // type is hashed through IntHashes.hashOf and not added as a raw number.
        hash = (IntHashes.hashOf(this.type) + hash) * 31;
        hash = (hash + (this.containsAudio ? 1 : 0)) * 31;

        // The last field is added without a further multiply, which ends the 31-based chain.
        return this.additionalAudioSourceUri.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // type is printed as a name from toVideoSourceTypeName, not as its number.
        return "SerializableCameraRecording(uri=" + this.uri + ", effects=" + this.effects + ", pipApplied=" + this.pipApplied + ", type=" + EnumNameHelper.toVideoSourceTypeName(this.type) + ", containsAudio=" + this.containsAudio + ", additionalAudioSourceUri=" + this.additionalAudioSourceUri + ")";
    }
}
