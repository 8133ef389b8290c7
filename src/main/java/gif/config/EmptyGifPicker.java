/*
 * Stateless GifPickerState subclass with a shared static instance.
 */
package gif.config;

public final class EmptyGifPicker extends GifPickerState {

    public static final EmptyGifPicker instance = new EmptyGifPicker();

    public EmptyGifPicker() {
        super();
    }

}
