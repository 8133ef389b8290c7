/*
 * Holds one clip's placement as immutable fields: its range in the source file, the source point
 * to resume from, its start and end on the timeline plus the start before speed mapping, its
 * volume, and whether speed effects apply. rebuildTracks creates one per clip, and seekTo replaces
 * it with a copy carrying a new play start; equality and hashing cover every field.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import format.StringFormat;

import app.media.Rational;

import java.util.Objects;

public final class SingleAudioParams {

    public final Rational sourceStartSec;
    /**
     * Source position to resume from; equal to sourceStartSec when first built, and replaced on
     * each seek.
     */
    public final Rational playStartSec;
    public final Rational sourceEndSec;
    /**
     * Timeline start before speed mapping; equal to timelineStartSec for clips not affected by
     * speed.
     */
    public final Rational timelineNormalStartSec;
    public final Rational timelineStartSec;
    public final Rational timelineEndSec;
    public final float volume;
    public final boolean isSpeedAffected;

    public SingleAudioParams(Rational sourceStartSec, Rational playStartSec, Rational sourceEndSec, Rational timelineNormalStartSec, Rational timelineStartSec, Rational timelineEndSec, float volume, boolean isSpeedAffected) {
        this.sourceStartSec = sourceStartSec;
        this.playStartSec = playStartSec;
        this.sourceEndSec = sourceEndSec;
        this.timelineNormalStartSec = timelineNormalStartSec;
        this.timelineStartSec = timelineStartSec;
        this.timelineEndSec = timelineEndSec;
        this.volume = volume;
        this.isSpeedAffected = isSpeedAffected;
    }

    /**
     * Builds a copy in which each set bit of mask keeps the matching field of params, in
     * constructor order from bit 1 to bit 128. For a clear bit, the first two fields take the
     * arguments and the rest fall back to null, 0 or false. With mask 253, all bits but 2, only
     * playStartSec comes from the argument.
     */
    public static SingleAudioParams copyWith(SingleAudioParams params, Rational sourceStartSec, Rational playStartSec, int mask) {
        Rational timelineNormalStartSec;
        Rational sourceEndSec;
        boolean isSpeedAffected;
        float volume;
        Rational timelineEndSec;
        Rational timelineStartSec;
        if ((mask & 1) != 0) {
            sourceStartSec = params.sourceStartSec;
        } else {
            // With the bit clear, the argument is used as passed, null included.
            sourceStartSec = sourceStartSec;
        }
        if ((mask & 2) != 0) {
            playStartSec = params.playStartSec;
        } else {
            playStartSec = playStartSec;
        }
        if ((mask & 4) != 0) {
            sourceEndSec = params.sourceEndSec;
        } else {
            // Clear bits from 4 upward give null, 0 or false, never an argument value.
            sourceEndSec = null;
        }
        if ((mask & 8) != 0) {
            timelineNormalStartSec = params.timelineNormalStartSec;
        } else {
            timelineNormalStartSec = null;
        }
        if ((mask & 16) != 0) {
            timelineStartSec = params.timelineStartSec;
        } else {
            timelineStartSec = null;
        }
        if ((mask & 32) != 0) {
            timelineEndSec = params.timelineEndSec;
        } else {
            timelineEndSec = null;
        }
        if ((mask & 64) != 0) {
            volume = params.volume;
        } else {
            volume = 0;
        }
        if ((mask & 128) != 0) {
            isSpeedAffected = params.isSpeedAffected;
        } else {
            isSpeedAffected = false;
        }

        return new SingleAudioParams(sourceStartSec, playStartSec, sourceEndSec, timelineNormalStartSec, timelineStartSec, timelineEndSec, volume, isSpeedAffected);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the running hash by 31 before adding each field, in field order; every
        // Rational field is dereferenced, so hashCode needs all six non-null, unlike equals, which
        // uses Objects.equals.
        int iHashCode = ((((((((((this.sourceStartSec.hashCode() * 31) + this.playStartSec.hashCode()) * 31) + this.sourceEndSec.hashCode()) * 31) + this.timelineNormalStartSec.hashCode()) * 31) + this.timelineStartSec.hashCode()) * 31) + this.timelineEndSec.hashCode()) * 31;
        return StringFormat.combineHash(this.volume, iHashCode, 31) + (this.isSpeedAffected ? 1 : 0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleAudioParams)) {
            return false;
        }
        SingleAudioParams singleAudioParams = (SingleAudioParams) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Objects.equals(this.sourceStartSec, singleAudioParams.sourceStartSec) && Objects.equals(this.playStartSec, singleAudioParams.playStartSec) && Objects.equals(this.sourceEndSec, singleAudioParams.sourceEndSec) && Objects.equals(this.timelineNormalStartSec, singleAudioParams.timelineNormalStartSec) && Objects.equals(this.timelineStartSec, singleAudioParams.timelineStartSec) && Objects.equals(this.timelineEndSec, singleAudioParams.timelineEndSec) && Float.compare(this.volume, singleAudioParams.volume) == 0 && this.isSpeedAffected == singleAudioParams.isSpeedAffected;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SingleAudioParams(sourceStartSec=" + this.sourceStartSec + ", playStartSec=" + this.playStartSec + ", sourceEndSec=" + this.sourceEndSec + ", timelineNormalStartSec=" + this.timelineNormalStartSec + ", timelineStartSec=" + this.timelineStartSec + ", timelineEndSec=" + this.timelineEndSec + ", volume=" + this.volume + ", isSpeedAffected=" + this.isSpeedAffected + ")";
    }
}
