/*
 * Upload failure marker with no equals override; compare by identity with INSTANCE.
 */
package app.captions6;

public final class UploadFailureState extends UploadState {
    public static final UploadFailureState INSTANCE = new UploadFailureState();
    @Override
    public String toString() {
        return "UploadState.Failure";
    }
}
