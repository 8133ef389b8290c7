/*
 * Base for style entries keyed by a long id; subclasses may override getId.
 */
package app.effects.ui;

public abstract class BaseStyle {
    public final long id;

    public BaseStyle(long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }
}
