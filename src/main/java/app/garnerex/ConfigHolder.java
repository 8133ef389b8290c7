package app.garnerex;

/**
 * Holds a single reference to the audio browser view model.
 */
public final class ConfigHolder {
    public final GarneRexViewModel inner;

    public ConfigHolder(GarneRexViewModel inner) {
        this.inner = inner;
    }
}
