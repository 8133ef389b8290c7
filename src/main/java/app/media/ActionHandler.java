package app.media;

/**
 * Lets an action through at most once per interval, so repeated taps run it once (ThrottleTimer).
 */
public interface ActionHandler {
    boolean isIntervalElapsed();
}
