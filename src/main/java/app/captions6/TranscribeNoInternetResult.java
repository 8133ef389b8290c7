/*
 * Connectivity-failure marker result; without an equals override, only identity with INSTANCE
 * matches.
 */
package app.captions6;

public final class TranscribeNoInternetResult extends TranscribeResult {
    public static final TranscribeNoInternetResult INSTANCE = new TranscribeNoInternetResult();
    @Override
    public String toString() {
        return "TranscribeResult.NoInternetConnection";
    }
}
