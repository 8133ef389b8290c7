/*
 * Exception base whose subclasses each supply an icon and a message resource id.
 */
package audio.browser;

public abstract class BrowserError extends Exception {
    public abstract int getIconResId();

    public abstract int getMessageResId();
}
