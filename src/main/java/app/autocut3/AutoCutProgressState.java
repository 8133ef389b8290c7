/*
 * ThemeEvent carrying an integer progress. Equality and hashCode use the raw value, so two states
 * with progress 40 are equal, both hash to 40, and print as Progress(progress=40).
 */
package app.autocut3;

public final class AutoCutProgressState extends ThemeEvent {

    public final int progress;

    public AutoCutProgressState(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutoCutProgressState)) return false;
        AutoCutProgressState state = (AutoCutProgressState) other;
        return this.progress == state.progress;
    }

    @Override
    public final int hashCode() {
        return this.progress;
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ')';
    }
}
