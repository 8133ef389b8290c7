package app.compat;

/**
 * Flag to control draft mode or regular one
 */
public enum DraftMode {
    /**
     * Declaration order sets ordinal(), so reordering changes any ordinal stored or compared
     * elsewhere.
     */
    NORMAL,
    DRAFTS
}
