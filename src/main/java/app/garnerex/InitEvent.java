package app.garnerex;

/** The browser of the device's tracks starts: it asks for the audio permission first. */
public final class InitEvent extends PlayerEvent {
    public static final InitEvent INSTANCE = new InitEvent();
}
