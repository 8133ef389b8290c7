/*
 * Single shared PlayerEvent instance that carries no data of its own.
 */
package app.garnerex;

public final class DefaultSingleton extends PlayerEvent {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
