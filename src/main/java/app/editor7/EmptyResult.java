/*
 * LoadState with no data, shared through its single INSTANCE.
 */
package app.editor7;

public final class EmptyResult
extends LoadState {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
