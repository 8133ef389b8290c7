/*
 * LoadState marking a load in progress, shared through its single INSTANCE.
 */
package app.editor7;

public final class LoadingResult
extends LoadState {
    public static final LoadingResult INSTANCE = new LoadingResult();
}
