/*
 * Singleton TrimResult for loading, carrying no data and compared by identity.
 */
package app.trimmer;

public final class LoadingState extends TrimResult {
    public static final LoadingState INSTANCE = new LoadingState();
}
