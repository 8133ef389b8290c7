/*
 * Command carrying a list of audios, compared by value: equals and hashCode delegate to the list,
 * and toString prints it as Prepare(audios=...).
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import java.util.List;

import text.ArgChecks;
import app.editor4.EffectUtils;

public final class PrepareAudios extends PlayerCommand {

    public final List audios;

    public PrepareAudios(final List audios) {
        this.audios = audios;
    }

    @Override
    public String toString() {
        return ArgChecks.appendAndBuild(new StringBuilder("Prepare(audios="), this.audios, ")");
    }

    @Override
    public int hashCode() {
        // audios must be non-null, since hashing dereferences it directly; two commands with equal
        // lists are equal.
        return this.audios.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PrepareAudios)) {
            return false;
        }

        if (!EffectUtils.areEqual(this.audios, ((PrepareAudios) other).audios)) {
            return false;
        }

        return true;
    }
}
