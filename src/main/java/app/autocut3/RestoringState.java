/*
 * ScreenState for restoring themes, with value equality on its list. It never equals a
 * PresentingState holding the same list, because equals checks the class first.
 */
package app.autocut3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgChecks;

public final class RestoringState extends ScreenState {
    public final List themes;

    /**
     * Keeps a reference to the caller's list rather than a copy; mutating the list later changes
     * this state's equality and hash.
     */
    public RestoringState(ArrayList arrayList) {
        this.themes = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoringState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themes, ((RestoringState) obj).themes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.themes.hashCode();
    }

    public final String toString() {
        return ArgChecks.appendWithSuffix(new StringBuilder("Restoring(themes="), this.themes, ")");
    }
}
