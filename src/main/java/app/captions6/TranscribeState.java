package app.captions6;

/**
 * The transcribe step of CaptionsProcessor: default, requested, in progress, success (with the
 * lines), failed, no internet, not found.
 */
public abstract class TranscribeState {
}
