package audio.browser;

/**
 * The loading status of a track list page: InProgress, Success, SuccessLoadMore or ErrorState.
 */
public abstract class TrackLoadStatus extends app.browser.LoadState {
}
