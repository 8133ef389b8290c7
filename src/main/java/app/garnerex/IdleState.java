/*
 * Stateless singleton LoadState; toString yields "Idle" for readable output.
 */
package app.garnerex;

public final class IdleState extends LoadState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle";
    }
}
