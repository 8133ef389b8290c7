/*
 * Not-found marker result; with no equals override, identity with INSTANCE is the test.
 */
package app.captions6;

public final class TranscribeNotFoundResult extends TranscribeResult {
    public static final TranscribeNotFoundResult INSTANCE = new TranscribeNotFoundResult();
    @Override
    public String toString() {

        return "TranscribeResult.NotFound";
    }
}
