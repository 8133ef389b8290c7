/*
 * Four shared instances of one state class with no fields, so callers tell Idle, Paused, Pending
 * and Stopped apart only by reference.
 */
package app.captions4;

public final class CaptionsIdle extends CaptionsState {
    public static final CaptionsIdle Idle = new CaptionsIdle();
    public static final CaptionsIdle Paused = new CaptionsIdle();
    public static final CaptionsIdle Pending = new CaptionsIdle();
    public static final CaptionsIdle Stopped = new CaptionsIdle();
}
