/*
 * Stateless ThemeEvent singleton; EventHandler treats it as a reset of progress to zero.
 */
package app.autocut3;

public final class DefaultEvent extends ThemeEvent {
    public static final DefaultEvent INSTANCE = new DefaultEvent();

    public DefaultEvent() {
    }
}
