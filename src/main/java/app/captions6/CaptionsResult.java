package app.captions6;

/**
 * What one transcribe request to the captions API gave: the response (CaptionsSuccess), an error
 * (CaptionsFailure), or one of CaptionsPending's sentinels (not ready yet, not found, no
 * connection).
 */
public abstract class CaptionsResult {
}
