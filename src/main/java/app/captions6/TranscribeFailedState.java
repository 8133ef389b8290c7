/*
 * Failure marker state without an equals override, so compare it to INSTANCE by identity.
 */
package app.captions6;

public final class TranscribeFailedState extends TranscribeState {
    public static final TranscribeFailedState INSTANCE = new TranscribeFailedState();
    @Override
    public String toString() {
        return "TranscribeState.Failure";
    }
}
