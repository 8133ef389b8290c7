/*
 * Connectivity-failure marker state; equality is identity, so compare with INSTANCE.
 */
package app.captions6;

public final class TranscribeNoInternetState extends TranscribeState {
    public static final TranscribeNoInternetState INSTANCE = new TranscribeNoInternetState();
    @Override
    public String toString() {
        return "TranscribeState.NoInternetConnection";
    }
}
