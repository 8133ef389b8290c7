/*
 * Two distinct marker results, PENDING and EMPTY, told apart only by identity.
 */
package app.captions6;

public final class UploadPendingResult extends UploadResult {
    public static final UploadPendingResult PENDING = new UploadPendingResult();
    public static final UploadPendingResult EMPTY = new UploadPendingResult();
}
