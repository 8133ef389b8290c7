/*
 * Holds an export step of the process state as an integer progress, with value equality on that
 * number alone.
 */
package app.ui;

import app.text.ArgChecks;

public final class ExportProgress extends ProcessState {
    public final int progress;

    public ExportProgress(int i) {
        this.progress = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportProgress)) {
            return false;
        }
        return this.progress == ((ExportProgress) obj).progress;
    }

    @Override
    public final int hashCode() {
        // Using the raw int as the hash keeps equal objects with equal hashes: progress 42 hashes
        // to 42.
        return this.progress;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendField(new StringBuilder("ExportVideo(progress="), this.progress, ")");
    }
}
