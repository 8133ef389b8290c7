/*
 * Playback state carrying an integer progress value, compared and hashed by that value alone.
 */
package app.captions3;

import strings.ArgChecks;

public final class PlaybackProgress extends PlaybackState {
    public final int progress;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PlaybackProgress) && this.progress == ((PlaybackProgress) obj).progress;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the progress itself, so a progress of 42 hashes to 42.
        return this.progress;
    }

    @Override
    public final String toString() {
        return ArgChecks.finishWithInt(new StringBuilder("Progress(progress="), this.progress, ")");
    }

    public PlaybackProgress(int progress) {
        this.progress = progress;
    }
}
