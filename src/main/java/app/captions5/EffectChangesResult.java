/*
 * A value object pairing a list with a set; the first constructor argument becomes updates and the
 * second deletions, and equality, hashing and toString cover both.
 */
package app.captions5;

import java.util.List;
import java.util.Set;

import app.editor4.EffectUtils;

public final class EffectChangesResult {
    public final List updates;
    public final Set deletions;
    public EffectChangesResult(List creates, Set updates) {
        super();
        this.updates = creates;
        this.deletions = updates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectChangesResult)) {
            return false;
        }
        EffectChangesResult data = (EffectChangesResult) obj;
        if (!EffectUtils.areEqual(this.updates, data.updates)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.deletions, data.deletions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual multiplier 31; for example, hashes 2 for updates
        // and 5 for deletions give 2 * 31 + 5 = 67.
        return this.deletions.hashCode() + (this.updates.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EffectChangesResult(update=" + this.updates + ", delete=" + this.deletions + ")";
    }
}
