package app.captions6;

/**
 * A transcribe request mapped for the processor: the caption lines (TranscribeSuccessResult), an
 * error, or no content yet, not found, no internet.
 */
public abstract class TranscribeResult {
}
