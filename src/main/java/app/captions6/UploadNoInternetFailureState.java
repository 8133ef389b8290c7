/*
 * Connectivity-failure marker for uploads; without an equals override, compare with INSTANCE by
 * identity.
 */
package app.captions6;

public final class UploadNoInternetFailureState extends UploadState {
    public static final UploadNoInternetFailureState INSTANCE = new UploadNoInternetFailureState();
    @Override
    public String toString() {
        return "UploadState.NoInternetConnectionFailure";

    }
}
