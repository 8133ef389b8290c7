/*
 * Immutable description of one audio clip for export: its position in the source and on the
 * timeline, its durations, volume and fade. The constructor rejects a null uuid, source URI or
 * fade effect, and sets playUri to the source URI. equals compares every field except playUri, and
 * hashCode folds in those same fields, so equal instances hash alike. ExportAudioThreadFactory
 * builds copies of these with a recomputed timeline start.
 */
package video.export;

import android.net.Uri;
import android.os.ParcelUuid;

import app.editor4.EffectUtils;

import com.fenriro.sdk.core.effects.FadeEffect;

import formatting.StringFormat;

import app.enumnames.EnumNameHelper;

import music.track.MusicTrack;

public final class ExportAudioSource implements MusicTrack {
    public final long effectDurationMs;
    public final FadeEffect fadeEffect;
    /**
     * Always the same Uri as sourceUri, because the constructor assigns both from one argument.
     */
    public final Uri playUri;
    public final long normalSpeedEffectDurationMs;
    public final long startOnSourceMs;
    public final long startOnTimelineMs;
    public final Uri sourceUri;
    public final ParcelUuid uuid;

    public final float volume;

    @Override
    public final long getEffectDurationMs() {
        return effectDurationMs;
    }

    @Override
    public final FadeEffect getFadeEffect() {
        return fadeEffect;
    }

    @Override
    public final long getNormalSpeedEffectDurationMs() {
        return normalSpeedEffectDurationMs;
    }

    @Override
    public final Uri getPlayUri() {
        return playUri;
    }

    @Override
    public final Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public final long getStartOnSourceMs() {
        return startOnSourceMs;
    }

    @Override
    public final long getStartOnTimelineMs() {
        return startOnTimelineMs;
    }

    @Override
    public final ParcelUuid getUuid() {
        return uuid;
    }

    @Override
    public final float getVolume() {
        return volume;
    }

    /**
     * The constructor is the only place fields are set, so an instance never changes after
     * construction.
     */
    public ExportAudioSource(ParcelUuid parcelUuid, Uri uri, long startOnSourceMs, long effectDurationMs,
                             long startOnTimelineMs, long normalSpeedEffectDurationMs, float volume, FadeEffect fadeEffect) {
        EffectUtils.checkParameterNotNull(parcelUuid, "uuid");
        EffectUtils.checkParameterNotNull(uri, "sourceUri");
        EffectUtils.checkParameterNotNull(fadeEffect, "fadeEffect");
        uuid = parcelUuid;
        sourceUri = uri;
        this.startOnSourceMs = startOnSourceMs;
        this.effectDurationMs = effectDurationMs;
        this.startOnTimelineMs = startOnTimelineMs;
        this.normalSpeedEffectDurationMs = normalSpeedEffectDurationMs;
        this.volume = volume;
        this.fadeEffect = fadeEffect;
        playUri = uri;
    }

    @Override
    public final int hashCode() {
        // The hash starts from uuid and multiplies by 31 before mixing in each following field.
        // Each long is folded to an int by xoring its high half into its low half; for example,
        // 2^32 + 5 becomes 1 ^ 5 = 4.
        int uuidHash = uuid.hashCode() * 31;
        int uriHash = EnumNameHelper.combineUriHash(sourceUri, uuidHash, 31);
        long sourceStart = startOnSourceMs;
        long duration = effectDurationMs;
        long timelineStart = startOnTimelineMs;
        long normalDuration = normalSpeedEffectDurationMs;
        int volumeHash = StringFormat.mixFloatHash(volume,
                ((((uriHash + (int) (sourceStart ^ sourceStart >>> 32)) * 31 + (int) (duration ^ duration >>> 32)) * 31
                + (int) (timelineStart ^ timelineStart >>> 32)) * 31
                + (int) (normalDuration ^ normalDuration >>> 32)) * 31, 31);
        // The fade effect's hash is added last, after volume has been mixed in.
        return fadeEffect.hashCode() + volumeHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportAudioSource)) {
            return false;
        }
        ExportAudioSource other = (ExportAudioSource) obj;
        if (!EffectUtils.areEqual(uuid, other.uuid)) {
            return false;
        }
        if (!EffectUtils.areEqual(sourceUri, other.sourceUri)) {
            return false;
        }
        if (startOnSourceMs != other.startOnSourceMs) {
            return false;
        }
        if (effectDurationMs != other.effectDurationMs) {
            return false;
        }
        if (startOnTimelineMs != other.startOnTimelineMs) {
            return false;
        }
        if (normalSpeedEffectDurationMs != other.normalSpeedEffectDurationMs) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(volume, other.volume) != 0) {
            return false;
        }
        if (!EffectUtils.areEqual(fadeEffect, other.fadeEffect)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Every field except playUri is listed, in declaration order of the constructor
        // parameters.
        return "ExportAudioSource(uuid=" + uuid + ", sourceUri=" + sourceUri + ", startOnSourceMs=" + startOnSourceMs + ", effectDurationMs=" + effectDurationMs + ", startOnTimelineMs=" + startOnTimelineMs + ", normalSpeedEffectDurationMs=" + normalSpeedEffectDurationMs + ", volume=" + volume + ", fadeEffect=" + fadeEffect + ")";
    }
}
