/*
 * Stateless singleton LoadState whose toString returns "First" for readable output.
 */
package app.garnerex;

public final class FirstState extends LoadState {
    public static final FirstState INSTANCE = new FirstState();

    @Override
    public final String toString() {
        return "First";
    }
}
