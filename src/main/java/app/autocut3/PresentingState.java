/*
 * ScreenState carrying a list of themes to present. Equality and hash delegate to the list, so two
 * states with equal lists compare equal.
 */
package app.autocut3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgChecks;

public final class PresentingState extends ScreenState {
    public final List themes;

    /**
     * Stores the caller's list itself, so later changes to it show through this state and alter
     * its hashCode.
     */
    public PresentingState(ArrayList arrayList) {
        this.themes = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresentingState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themes, ((PresentingState) obj).themes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.themes.hashCode();
    }

    public final String toString() {
        return ArgChecks.appendWithSuffix(new StringBuilder("Presenting(themes="), this.themes, ")");
    }
}
