/*
 * Holds an import step of the process state as an integer progress, compared by that number alone.
 */
package app.ui;

import app.text.ArgChecks;

public final class ImportProgress extends ProcessState {
    public final int progress;

    public ImportProgress(int i) {
        this.progress = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportProgress)) {
            return false;
        }
        return this.progress == ((ImportProgress) obj).progress;
    }

    @Override
    public final int hashCode() {
        // The hash is the progress itself, so two ImportProgress(7) values are equal and both hash
        // to 7.
        return this.progress;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendField(new StringBuilder("ImportVideo(progress="), this.progress, ")");
    }
}
