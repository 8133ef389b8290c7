package app.sticker.api;

/**
 * How the sticker picker finds its stickers (GifPickerConfigurations.mode). DefaultPickerMode,
 * the search of the sticker API, is the one mode there is.
 */
public abstract class PickerMode {
}
