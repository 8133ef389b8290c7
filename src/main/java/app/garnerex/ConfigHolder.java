package app.garnerex;

/**
 * Holds a single reference to the audio browser view model.
 */
public final class ConfigHolder {
    public final GarneRexViewModel inner;

    public ConfigHolder(GarneRexViewModel inner) {
        this.inner = inner;
    }

    /** Plays the preview from position; the main page resumes it this way after a pause. */
    public final void play(long position, boolean isLooping) {
        this.inner.playerController.play(position, isLooping);
    }
}
