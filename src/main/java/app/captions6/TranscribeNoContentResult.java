/*
 * Marker result with no data; equals isn't overridden, so compare with INSTANCE.
 */
package app.captions6;

public final class TranscribeNoContentResult extends TranscribeResult {
    public static final TranscribeNoContentResult INSTANCE = new TranscribeNoContentResult();
    @Override
    public String toString() {
        return "TranscribeResult.NoContent";
    }
}
