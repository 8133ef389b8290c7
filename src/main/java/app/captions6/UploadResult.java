package app.captions6;

/**
 * What uploading the audio file gave: the location of the transcription (UploadSuccessResult) or
 * one of UploadPendingResult's sentinels (no connection, failed).
 */
public abstract class UploadResult {
}
