package app.captions4;

/**
 * The status of making captions: CaptionsIdle.Pending (not started), CaptionsInProgress,
 * CaptionsSuccess (the captions), CaptionsPlaying (no speech recognized), CaptionsIdle.Paused (no
 * connection), CaptionsIdle.Stopped (failed) and CaptionsIdle.Idle (canceled).
 */
public abstract class CaptionsState {
}
