/*
 * Immutable record tying a track's ParcelUuid to a start and end time in seconds and a filter
 * graph string, with value equality over all four fields.
 */
package com.fenriro.sdk.ve.media;

import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import app.media.Rational;

public final class FormatterInfo {
    @NonNull
    public final ParcelUuid uuid;

    @NonNull
    public final Rational startSec;

    @NonNull
    public final Rational endSec;

    @NonNull
    public final String filterGraph;

    /**
     * Values are stored as given, with no check that startSec comes before endSec.
     */
    public FormatterInfo(@NonNull ParcelUuid uuid, @NonNull Rational startSec, @NonNull Rational endSec, @NonNull String filterGraph) {
        this.uuid = uuid;
        this.startSec = startSec;
        this.endSec = endSec;
        this.filterGraph = filterGraph;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FormatterInfo)) return false;

        FormatterInfo that = (FormatterInfo) other;

        // Two infos match only when the uuid, both times and the filter graph text are all equal.
        if (!app.editor4.EffectUtils.areEqual(this.uuid, that.uuid)) return false;
        if (!app.editor4.EffectUtils.areEqual(this.startSec, that.startSec)) return false;
        if (!app.editor4.EffectUtils.areEqual(this.endSec, that.endSec)) return false;
        if (!app.editor4.EffectUtils.areEqual(this.filterGraph, that.filterGraph)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // All four fields are dereferenced in the same order equals compares them. None may be
        // null, as annotated; a null filterGraph, for example, would throw here.
        hash = 31 * hash + this.uuid.hashCode();
        hash = 31 * hash + this.startSec.hashCode();
        hash = 31 * hash + this.endSec.hashCode();
        hash = 31 * hash + this.filterGraph.hashCode();
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "FormatterInfo(uuid=" + this.uuid + ", startSec=" + this.startSec + ", endSec=" + this.endSec + ", filterGraph=" + this.filterGraph + ')';
    }
}
