/*
 * Describes a video clip taken from the gallery that can also be used wherever a MediaSource is
 * expected. It carries trim bounds, speed, rotation, size, an optional extra audio track with its
 * volume, and an import status. All fields are final except imageSourceUri, which setOutputUri can
 * replace after construction. Identity comes from GalleryResource alone, so equals and hashCode
 * depend only on sourceUri and ignore the trims, the status and the mutable URI.
 * withValidationResult makes a copy with a new status, and every other field carries over.
 */
package app.gallery;

import android.net.Uri;

import app.audio.mixer.MediaSource;
import app.draft.ImportStatus;

import com.fenriro.sdk.core.Rotation;

import app.editor.ArgChecks;
import app.enumnames.EnumNameHelper;

import app.editor4.EffectUtils;

public final class VideoGalleryResource extends GalleryResource implements MediaSource {
    public final Uri additionalAudioSourceUri;
    public final float additionalAudioSourceVolume;
    public final String album;
    public final boolean containsAudio;
    public final long durationMs;
    public final int height;
    public final Uri sourceUri;
    public final String mimeType;
    public final boolean pipApplied;
    public final long playFromMs;
    public final long playToMs;
    public final Rotation rotation;
    public final float speed;
    public final int type;
    public final ImportStatus validationResult;
    public final int width;
    /**
     * The one mutable field, read and written through getOutputUri and setOutputUri. A copy made
     * by withValidationResult takes its value at the time of the call.
     */
    public Uri imageSourceUri;

    /**
     * Non-null checks cover album, rotation, type and additionalAudioSourceUri. sourceUri,
     * mimeType, imageSourceUri and validationResult may be null, but a null sourceUri makes equals
     * and hashCode throw when they derive the UUID. Duration, play bounds, speed and volume are
     * stored without range checks.
     */
    public VideoGalleryResource(long durationMs, float speed, Uri sourceUri, String album, int height, int width, String mimeType, long playFromMs, long playToMs, Rotation rotation, ImportStatus validationResult, int type, Uri imageSourceUri, boolean pipApplied, Uri additionalAudioSourceUri, float additionalAudioSourceVolume, boolean containsAudio) {
        EffectUtils.checkParameterNotNull(album, "album");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        ArgChecks.checkEnumNotNull(type, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri, "additionalAudioSourceUri");
        this.durationMs = durationMs;
        this.speed = speed;
        this.sourceUri = sourceUri;
        this.album = album;
        this.height = height;
        this.width = width;
        this.mimeType = mimeType;
        this.playFromMs = playFromMs;
        this.playToMs = playToMs;
        this.rotation = rotation;
        this.validationResult = validationResult;
        this.type = type;
        this.imageSourceUri = imageSourceUri;
        this.pipApplied = pipApplied;
        this.additionalAudioSourceUri = additionalAudioSourceUri;
        this.additionalAudioSourceVolume = additionalAudioSourceVolume;
        this.containsAudio = containsAudio;
    }

    /** Copies every field except validationResult, which is replaced. */
    public final VideoGalleryResource withValidationResult(ImportStatus validationResult) {
        // imageSourceUri is passed as its current value, so a later setOutputUri call on either
        // object leaves the other's field as it was.
        return new VideoGalleryResource(durationMs, speed, sourceUri, album, height, width, mimeType, playFromMs, playToMs,
                rotation, validationResult, type, imageSourceUri, pipApplied, additionalAudioSourceUri,
                additionalAudioSourceVolume, containsAudio);
    }

    @Override
    public final long getDurationUs() {
        return this.durationMs;
    }

    @Override
    public final int getTrackIndex() {
        return this.type;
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
    public final boolean equals(Object obj) {
        return super.equals(obj);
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
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final long getTimestampUs() {
        return this.playToMs;
    }

    @Override
    public final void setOutputUri(Uri uri) {
        // Replacing this URI leaves equals and hashCode unchanged, so an instance can stay in a
        // hash set or serve as a map key while its output URI changes.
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
    public final String getAlbum() {
        return this.album;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final ImportStatus getValidationResult() {
        return this.validationResult;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final long getDurationMs() {
        return this.durationMs;
    }

    @Override
    public final String toString() {
        // imageSourceUri is read once into a local, and the string uses that one read of the
        // mutable field.
        Uri uri = this.imageSourceUri;
        StringBuilder sb = new StringBuilder("VideoGalleryResource(durationMs=");
        sb.append(this.durationMs);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", sourceUri=");
        sb.append(this.sourceUri);
        sb.append(", album=");
        sb.append(this.album);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", playFromMs=");
        sb.append(this.playFromMs);
        sb.append(", playToMs=");
        sb.append(this.playToMs);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", validationResult=");
        sb.append(this.validationResult);
        sb.append(", type=");
        // type is an int and is printed through EnumNameHelper.toVideoSourceTypeName rather than
        // as the raw number.
        sb.append(EnumNameHelper.toVideoSourceTypeName(this.type));
        sb.append(", imageSourceUri=");
        sb.append(uri);
        sb.append(", pipApplied=");
        sb.append(this.pipApplied);
        sb.append(", additionalAudioSourceUri=");
        sb.append(this.additionalAudioSourceUri);
        sb.append(", additionalAudioSourceVolume=");
        sb.append(this.additionalAudioSourceVolume);
        sb.append(", containsAudio=");
        // The containsAudio value and the closing parenthesis are appended by
        // EnumNameHelper.appendBoolAndString, and its result is the returned string.
        return EnumNameHelper.appendBoolAndString(sb, this.containsAudio, ")");
    }
}
