package app.ui;

/**
 * The outcome of loading picked media: InProgressState, SuccessState or FailureState, posted to
 * the view model's loadingState.
 */
public abstract class LoadState {
}
