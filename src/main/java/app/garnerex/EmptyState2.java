/*
 * Stateless singleton LoadState; toString gives "Empty" for readable output.
 */
package app.garnerex;

public final class EmptyState2 extends LoadState {
    public static final EmptyState2 INSTANCE = new EmptyState2();

    @Override
    public final String toString() {
        return "Empty";
    }
}
