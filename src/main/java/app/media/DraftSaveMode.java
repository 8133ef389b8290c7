/*
 * Four draft-saving policies; the enum itself carries no behaviour.
 */
package app.media;

public enum DraftSaveMode {

    DISABLED, ENABLED_SAVE_BY_DEFAULT, ENABLED_ASK_TO_SAVE, ENABLED_ASK_IF_SAVE_NOT_EXPORT
}
