/*
 * Immutable description of one audio clip placed on a timeline: the URI to play, the start point
 * in the source, the duration, the start point on the timeline, the volume, the fade and whether
 * speed changes apply. MusicTrack is implemented through plain getters, and equals, hashCode and
 * toString cover the eight constructor arguments.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import static app.editor4.EffectUtils.areEqual;

import android.net.Uri;
import android.os.ParcelUuid;

import com.fenriro.sdk.core.effects.FadeEffect;

import java.util.UUID;

import music.track.MusicTrack;

public final class AudioSource implements MusicTrack {

	/**
	 * Built with a random UUID, so no other AudioSource equals it. It starts at Integer.MAX_VALUE
	 * on the timeline and has a duration of 1.
	 */
	public static final AudioSource EMPTY = new AudioSource(
			new ParcelUuid(UUID.randomUUID()),
			Uri.EMPTY,
			0L,
			1L,
			Integer.MAX_VALUE,
			1f,
			FadeEffect.Companion.getEMPTY(),
			false
	);

	public final ParcelUuid uuid;
	public final Uri playUri;
	public final long startOnSourceMs;
	public final long effectDurationMs;
	public final long startOnTimelineMs;
	public final float volume;
	public final FadeEffect fadeEffect;
	public final boolean isSpeedAffected;
	/**
	 * Taken from the same uri as playUri, just as normalSpeedEffectDurationMs is taken from
	 * effectDurationMs, so each always matches its counterpart.
	 */
	public final Uri sourceUri;
	public final long normalSpeedEffectDurationMs;

	public AudioSource(
			final ParcelUuid uuid,
			final Uri uri,
			final long startOnSourceMs,
			final long effectDurationMs,
			final long startOnTimelineMs,
			final float volume,
			final FadeEffect fadeEffect,
			final boolean isSpeedAffected
	) {
		this.uuid = uuid;
		this.playUri = uri;
		this.startOnSourceMs = startOnSourceMs;
		this.effectDurationMs = effectDurationMs;
		this.startOnTimelineMs = startOnTimelineMs;
		this.volume = volume;
		this.fadeEffect = fadeEffect;
		this.isSpeedAffected = isSpeedAffected;
		this.sourceUri = uri;
		this.normalSpeedEffectDurationMs = effectDurationMs;
	}

	@Override
	public ParcelUuid getUuid() {
		return uuid;
	}

	@Override
	public Uri getPlayUri() {
		return playUri;
	}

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
    public long getNormalSpeedEffectDurationMs() {
        return normalSpeedEffectDurationMs;
    }

	@Override
	public long getStartOnTimelineMs() {
		return startOnTimelineMs;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public FadeEffect getFadeEffect() {
		return fadeEffect;
	}

	/**
	 * Multiplies by 31 between fields in equals order, wrapping on int overflow. sourceUri and
	 * normalSpeedEffectDurationMs are left out, which keeps the hash consistent because they copy
	 * playUri and effectDurationMs.
	 */
	@Override
	public int hashCode() {
		int result = uuid.hashCode() * 31;
		result = (playUri.hashCode() + result) * 31;
		result = (((result + Long.hashCode(startOnSourceMs)) * 31 + Long.hashCode(effectDurationMs)) * 31
				+ Long.hashCode(startOnTimelineMs)) * 31;
		result = (Float.hashCode(volume) + result) * 31;
		result = (fadeEffect.hashCode() + result) * 31;
		return result + (isSpeedAffected ? 1 : 0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AudioSource)) {
			return false;
		}
		AudioSource other = (AudioSource) o;
		if (!areEqual(this.uuid, other.uuid)) {
			return false;
		}
		if (!areEqual(playUri, other.playUri)) {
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
		// Float.compare treats NaN volumes as equal and 0.0f as unequal to -0.0f, matching the
		// Float.hashCode used in hashCode.
		if (Float.compare(volume, other.volume) != 0) {
			return false;
		}
		if (!areEqual(fadeEffect, other.fadeEffect)) {
			return false;
		}
		return isSpeedAffected == other.isSpeedAffected;
	}

	@Override
	public String toString() {
		return "AudioSource(uuid=" + uuid +
				", playUri=" + playUri +
				", startOnSourceMs=" + startOnSourceMs +
				", effectDurationMs=" + effectDurationMs +
				", startOnTimelineMs=" + startOnTimelineMs +
				", volume=" + volume +
				", fadeEffect=" + fadeEffect +
				", isSpeedAffected=" + isSpeedAffected +
				")";
	}
}
