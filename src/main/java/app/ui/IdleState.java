/*
 * Marks the idle process state through one shared singleton instance.
 */
package app.ui;

public final class IdleState extends ProcessState {
    public static final IdleState INSTANCE = new IdleState();
}
