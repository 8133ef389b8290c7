/*
 * Not-found marker state; lacking an equals override, compare by identity with INSTANCE.
 */
package app.captions6;

public final class TranscribeNotFoundState extends TranscribeState {
    public static final TranscribeNotFoundState INSTANCE = new TranscribeNotFoundState();
    @Override
    public String toString() {
        return "TranscribeState.NotFound";
    }
}
