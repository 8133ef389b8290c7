package capture;

/**
 * The recording has no room for another clip of the minimum length.
 */
public final class NoTimeLeftException extends Exception {
    public NoTimeLeftException() {
        super("No recording time left");
    }
}
