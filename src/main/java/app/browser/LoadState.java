package app.browser;

/**
 * How the list of a V1 audio browser page stands: audio.browser.InProgress, Success, SuccessLoadMore
 * or ErrorState (all audio.browser.TrackLoadStatus).
 */
public abstract class LoadState {
}
