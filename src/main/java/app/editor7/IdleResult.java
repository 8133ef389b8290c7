package app.editor7;

/**
 * Shared singleton load state: nothing is being produced.
 */
public final class IdleResult extends LoadState {
    public static final IdleResult INSTANCE = new IdleResult();
}
