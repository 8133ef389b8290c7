package app.editor7;

/**
 * State of producing a result, such as the cover picked on the cover screen: IdleResult,
 * LoadingResult, SuccessResult with its uri, or EmptyResult when nothing could be produced.
 */
public abstract class LoadState {
}
