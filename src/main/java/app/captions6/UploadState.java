package app.captions6;

/**
 * The upload step of CaptionsProcessor: default, in progress, success (with the location), failure,
 * no internet, canceled.
 */
public abstract class UploadState {
}
