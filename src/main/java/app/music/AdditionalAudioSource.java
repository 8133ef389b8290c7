/*
 * Immutable MusicTrack value for one extra audio clip: the source it plays, where on that source
 * it starts, how long it lasts, where it sits on the timeline and how loud it is. The constructor
 * copies every argument into final fields and derives three more from them: the normal-speed
 * duration copies the effect duration, the play URI copies the source URI, and the fade effect is
 * FadeEffect's EMPTY value. equals, hashCode and toString use only the six constructor-given
 * values.
 */
package app.music;

import android.net.Uri;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import music.track.MusicTrack;

import com.fenriro.sdk.core.effects.FadeEffect;

import org.jetbrains.annotations.NotNull;

import app.editor4.p0_2;

public final class AdditionalAudioSource implements MusicTrack {
    /**
     * Unique identifier.
     */
    @NotNull
    public final ParcelUuid uuid;
    /**
     * Identifies the content of the media represented by this MediaSource.
     */
    @NotNull
    public final Uri sourceUri;
    /**
     * Start point on the source track, ms.
     */
    public final long startOnSourceMs;
    /**
     * Effect duration, ms.
     */
    public final long effectDurationMs;

    /**
     * Timeline position where this clip begins, in ms; MusicEffectPlayer treats the clip as inside
     * for positions from here to here plus effectDurationMs, both ends included.
     */
    public final long startOnTimelineMs;
    /**
     * Audio volume.
     */
    public final float volume;

    /**
     * The argument order differs from the field order: volume comes first and uuid last. Callers
     * must not pass values in declaration order.
     */
    public AdditionalAudioSource(float volume ,long startOnSourceMs, long effectDurationMs, long startOnTimelineMs, Uri sourceUri, ParcelUuid uuid) {
        super();
        // Only uuid and sourceUri go through p0_2.x. The numeric and float arguments are stored as
        // given, with no range checks.
        p0_2.x(uuid, "uuid");
        p0_2.x(sourceUri, "sourceUri");
        this.uuid = uuid;
        this.sourceUri = sourceUri;
        this.startOnSourceMs = startOnSourceMs;
        this.effectDurationMs = effectDurationMs;
        this.startOnTimelineMs = startOnTimelineMs;
        this.volume = volume;
        // Because the normal-speed duration equals effectDurationMs, MusicEffectPlayer's
        // position-to-source mapping becomes a 1:1 offset. For example, start 1000, duration 5000
        // and position 3000 give (2000 / 5000) * 5000 = 2000 ms past startOnSourceMs.
        this.normalSpeedEffectDurationMs = effectDurationMs;
        this.playUri = sourceUri;
        this.fadeEffect = FadeEffect.Companion.getEMPTY();
    }

    @NotNull
    @Override
    public ParcelUuid getUuid() {
        return uuid;
    }

    @NotNull
    @Override
    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public long getStartOnSourceMs() {
        return startOnSourceMs;
    }

    @Override
    public long getEffectDurationMs() {
        return effectDurationMs;
    }

    @Override
    public long getStartOnTimelineMs() {
        return startOnTimelineMs;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /**
     * Duration without speed, speed = 1.
     */
    public final long normalSpeedEffectDurationMs;
    /**
     * Uri to play, the same as the source uri.
     */
    @NotNull
    public final Uri playUri;
    /**
     * Fade effect, always empty.
     */
    @NotNull
    public final FadeEffect fadeEffect;

    @Override
    public long getNormalSpeedEffectDurationMs() {
        return normalSpeedEffectDurationMs;
    }

    @NotNull
    @Override
    public Uri getPlayUri() {
        return playUri;
    }

    @Override
    public @NonNull FadeEffect getFadeEffect() {
        return fadeEffect;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof app.music.AdditionalAudioSource)) {
            return false;
        } else {
            AdditionalAudioSource source = (app.music.AdditionalAudioSource)other;
            // Fields are checked in declaration order. The derived fields are left out because
            // each is fixed by sourceUri, effectDurationMs or the constant EMPTY fade, and those
            // are already covered.
            if(!p0_2.e(this.uuid, source.uuid)) {
                return false;
            } else if(!p0_2.e(this.sourceUri, source.sourceUri)) {
                return false;
            } else if(this.startOnSourceMs != source.startOnSourceMs) {
                return false;
            } else if(this.effectDurationMs != source.effectDurationMs) {
                return false;
            } else if(this.startOnTimelineMs != source.startOnTimelineMs) {
                return false;
            } else {
                // Float.compare treats two NaN volumes as equal and tells 0.0f apart from -0.0f,
                // which matches the floatToIntBits term in hashCode.
                return Float.compare(this.volume, source.volume) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.uuid.hashCode();
        // Uses the usual 31-based hash. Each long is folded to an int by xoring its high 32 bits
        // into its low 32 bits, so 4294967297L (high 1, low 1) folds to 0.
        result = (result * 31 + this.sourceUri.hashCode()) * 31 + (int)(this.startOnSourceMs ^ this.startOnSourceMs >>> 32);
        result = (result * 31 + (int)(this.effectDurationMs ^ this.effectDurationMs >>> 32)) * 31 + (int)(this.startOnTimelineMs ^ this.startOnTimelineMs >>> 32);
        return result * 31 + Float.floatToIntBits(this.volume);
    }

    @NotNull
    @Override
    public String toString() {
        // Only the six constructor-given values are printed; the derived fields are omitted.
        String text = "ExoPlayerAdditionalAudioSource(uuid=" + this.uuid + ", sourceUri=" + this.sourceUri + ", startOnSourceMs=" + this.startOnSourceMs + ", effectDurationMs=" + this.effectDurationMs + ", startOnTimelineMs=" + this.startOnTimelineMs + ", volume=" + this.volume + ")";
        return text;
    }
}
