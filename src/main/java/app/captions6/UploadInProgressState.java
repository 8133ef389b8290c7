/*
 * Marker for an upload under way; equality is identity with INSTANCE.
 */
package app.captions6;

public final class UploadInProgressState extends UploadState {
    public static final UploadInProgressState INSTANCE = new UploadInProgressState();
    @Override
    public String toString() {
        return "UploadState.InProgress";

    }
}
