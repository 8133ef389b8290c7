/*
 * Value holder for three timestamps, startSec, endSec and adjustedStartSec, with equality over all
 * three.
 */
package com.fenriro.sdk.ve.media;

import app.media.Rational;
import app.editor4.EffectUtils;

public final class SingleAudioParams {
    public final Rational adjustedStartSec;
    public final Rational endSec;
    public final Rational startSec;

    /**
     * Takes start, end, then adjusted start, in that order, without null checks; a null field
     * makes hashCode throw.
     */
    public SingleAudioParams(Rational rational, Rational rational2, Rational rational3) {
        this.startSec = rational;
        this.endSec = rational2;
        this.adjustedStartSec = rational3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleAudioParams)) {
            return false;
        }
        SingleAudioParams singleAudioParams = (SingleAudioParams) obj;
        // Any field differing under EffectUtils.areEqual makes the two unequal.
        if (!EffectUtils.areEqual(this.startSec, singleAudioParams.startSec) || !EffectUtils.areEqual(this.endSec, singleAudioParams.endSec) || !EffectUtils.areEqual(this.adjustedStartSec, singleAudioParams.adjustedStartSec)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31: (start × 31 + end) × 31 + adjusted.
        return (((this.startSec.hashCode() * 31) + this.endSec.hashCode()) * 31) + this.adjustedStartSec.hashCode();
    }

    @Override
    public String toString() {
        return "SingleAudioParams(startSec=" + this.startSec + ", endSec=" + this.endSec + ", adjustedStartSec=" + this.adjustedStartSec + ")";
    }
}
