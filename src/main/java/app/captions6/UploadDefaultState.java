/*
 * Initial upload marker state; only identity with INSTANCE counts as equal.
 */
package app.captions6;

public final class UploadDefaultState extends UploadState {
    public static final UploadDefaultState INSTANCE = new UploadDefaultState();
    @Override
    public String toString() {
        return "UploadState.Default";
    }
}
