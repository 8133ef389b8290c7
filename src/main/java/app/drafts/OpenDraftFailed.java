package app.drafts;

/** A draft could not be opened; the drafts screen shows a snackbar. */
public final class OpenDraftFailed extends DraftsIntent {
    public static final OpenDraftFailed INSTANCE = new OpenDraftFailed();

    private OpenDraftFailed() {
    }

    @Override
    public String toString() {
        return "OpenDraftFailed";
    }
}
