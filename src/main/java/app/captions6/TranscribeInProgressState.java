/*
 * Marker state for work under way; identity comparison against INSTANCE is the only equality.
 */
package app.captions6;

public final class TranscribeInProgressState extends TranscribeState {
    public static final TranscribeInProgressState INSTANCE = new TranscribeInProgressState();
    @Override
    public String toString() {
        return "TranscribeState.InProgress";
    }
}
