/*
 * Holds a LoadState that is still running, carries an integer progress and compares by that value
 * only.
 */
package app.ui;

import app.text.ArgChecks;

public final class InProgressState extends LoadState {
    public final int progress;

    public InProgressState(int i) {
        this.progress = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InProgressState)) {
            return false;
        }
        return this.progress == ((InProgressState) obj).progress;
    }

    @Override
    public final int hashCode() {
        // The int doubles as the hash, so equal states hash alike: progress 50 hashes to 50.
        return this.progress;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendField(new StringBuilder("InProgress(progress="), this.progress, ")");
    }
}
