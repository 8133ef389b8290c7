/*
 * A style with id 0, shared through the DEFAULT instance.
 */
package app.effects.ui;

public final class DefaultStyle extends BaseStyle {
    public static final DefaultStyle DEFAULT = new DefaultStyle();

    public DefaultStyle() {
        super(0L);
    }
}
