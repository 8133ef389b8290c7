/*
 * Value object for an audio track: a UUID id, a local uri, a title, a nullable artist, a
 * millisecond range from fromMs to toMs, and a consumed flag. equals compares all seven fields.
 * hashCode combines them with multiplier 31 and folds each long into an int by XOR-ing its two
 * halves.
 */
package app.media;

import android.net.Uri;

import java.util.UUID;

import app.enumnames.EnumNameHelper;
import strings.StringHelper;
import app.editor4.EffectUtils;

public final class SerializableCameraTrack {

    public final UUID id;

    public final Uri localUri;

    public final String title;

    public final String artist;

    public final long fromMs;

    public final long toMs;

    /**
     * Final and set to false by the only constructor, so every instance has consumed false. It
     * still takes part in equals, hashCode and toString.
     */
    public final boolean consumed;

    public SerializableCameraTrack(UUID id, Uri localUri, String title, String artist, long fromMs, long toMs) {
        super();
        // id, localUri and title are checked here. artist may be null; equals handles it through
        // areEqual, and hashCode counts it as 0.
        EffectUtils.checkParameterNotNull(id, "id");
        EffectUtils.checkParameterNotNull(localUri, "localUri");
        EffectUtils.checkParameterNotNull(title, "title");
        this.id = id;
        this.localUri = localUri;
        this.title = title;
        this.artist = artist;
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.consumed = false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof SerializableCameraTrack)) {
                return false;
            } else {
                SerializableCameraTrack track = (SerializableCameraTrack) object;
                if (!EffectUtils.areEqual(this.id, track.id)) {
                    return false;
                } else if (!EffectUtils.areEqual(this.localUri, track.localUri)) {
                    return false;
                } else if (!EffectUtils.areEqual(this.title, track.title)) {
                    return false;
                } else if (!EffectUtils.areEqual(this.artist, track.artist)) {
                    return false;
                } else if (this.fromMs != track.fromMs) {
                    return false;
                } else if (this.toMs != track.toMs) {
                    return false;
                } else if (this.consumed != track.consumed) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.id.hashCode() * 31;
        hash = EnumNameHelper.combineHash(this.localUri, hash, 31);
        hash = StringHelper.combineStringHash(this.title, hash, 31);
        String artist = this.artist;
        hash = (hash + (artist == null ? 0 : artist.hashCode())) * 31;
        long fromMs = this.fromMs;
        long toMs = this.toMs;

        // Each long becomes (int)(v ^ v >>> 32), the same fold Long.hashCode uses. For example,
        // fromMs 5000 folds to 5000 because its upper half is zero. consumed adds 1 or 0 at the
        // end.
        return ((hash + (int) (fromMs ^ fromMs >>> 32)) * 31 + (int) (toMs ^ toMs >>> 32)) * 31 + (this.consumed ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The consumed value and the closing ")" are passed to finishToString to complete the
        // builder.
        return EnumNameHelper.finishToString(new StringBuilder("SerializableCameraTrack(id=").append(this.id).append(", localUri=").append(this.localUri).append(", title=").append(this.title).append(", artist=").append(this.artist).append(", fromMs=").append(this.fromMs).append(", toMs=").append(this.toMs).append(", consumed="), this.consumed, ")");
    }
}
