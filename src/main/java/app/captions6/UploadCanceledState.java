/*
 * Canceled-upload marker; equals isn't overridden, so compare with INSTANCE by identity.
 */
package app.captions6;

public final class UploadCanceledState extends UploadState {
    public static final UploadCanceledState INSTANCE = new UploadCanceledState();
    @Override
    public String toString() {
        return "UploadState.Canceled";
    }
}
