package app.draft;

/**
 * The host of the drafts screen; the draft picked there is handed to it. It is cast to
 * VideoCreationActivity.
 */
public interface DraftResultHandler {
}
