/*
 * Shared PickerMode instance that GifPickerConfigurations uses as its default mode.
 */
package app.sticker.api;

public final class DefaultPickerMode extends PickerMode {
    public static final DefaultPickerMode DEFAULT = new DefaultPickerMode();
}
