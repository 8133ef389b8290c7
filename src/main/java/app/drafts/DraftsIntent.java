package app.drafts;

/**
 * What the drafts screen's view model asks its fragment to do (DraftsViewModel.events):
 * RemoveDraftIntent, CurrentChangedIntent or OpenDraftFailed.
 */
public abstract class DraftsIntent {
}
