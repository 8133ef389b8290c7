/*
 * Stateless marker compared by identity, since equals isn't overridden; compare against INSTANCE.
 */
package app.captions6;

public final class TranscribeDefaultState extends TranscribeState {
    public static final TranscribeDefaultState INSTANCE = new TranscribeDefaultState();
    @Override
    public String toString() {
        return "TranscribeState.Default";
    }
}
