/*
 * Immutable value pairing a start and end time in seconds, as Rationals, with an optional
 * SingleAudioFormatter. Equality and hashing cover all three fields.
 */
package com.fenriro.sdk.ve.media;

import androidx.annotation.NonNull;

import app.media.Rational;

public final class FormatterData {

    @NonNull
    public final Rational startSec;

    @NonNull
    public final Rational endSec;

    public final SingleAudioFormatter formatter;

    public FormatterData(@NonNull Rational startSec, @NonNull Rational endSec, SingleAudioFormatter formatter) {
        this.startSec = startSec;
        this.endSec = endSec;
        this.formatter = formatter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FormatterData)) return false;

        FormatterData that = (FormatterData) other;

        if (!app.editor4.EffectUtils.areEqual(this.startSec, that.startSec)) return false;
        if (!app.editor4.EffectUtils.areEqual(this.endSec, that.endSec)) return false;
        if (!app.editor4.EffectUtils.areEqual(this.formatter, that.formatter)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, in declaration order, with multiplier 31. Equal
        // instances therefore hash alike.
        int hash = 0;
        hash = 31 * hash + this.startSec.hashCode();
        hash = 31 * hash + this.endSec.hashCode();
        // A null formatter hashes as 0. startSec and endSec are dereferenced here, so they must be
        // non-null as annotated.
        hash = 31 * hash + (this.formatter == null ? 0 : this.formatter.hashCode());
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "FormatterData(startSec=" + this.startSec + ", endSec=" + this.endSec + ", formatter=" + this.formatter + ')';
    }
}
