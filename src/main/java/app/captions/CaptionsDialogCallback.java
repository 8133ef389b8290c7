/*
 * Reports the confirm or cancel choice made in a captions dialog.
 */
package app.captions;

public interface CaptionsDialogCallback {
    void onCancel();

    void onConfirm();
}
