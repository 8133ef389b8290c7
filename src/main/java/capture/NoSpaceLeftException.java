package capture;

/**
 * The storage has no room for another clip of the minimum length.
 */
public final class NoSpaceLeftException extends Exception {
    public NoSpaceLeftException() {
        super("No space left for recording");
    }
}
