/*
 * Holds the Giphy API key, copied once from a GifPickerConfigurations when constructed.
 */
package app.sticker.api;

public final class ActionCallback {

    public final String giphyApiKey;

    public ActionCallback(GifPickerConfigurations configurations) {
        this.giphyApiKey = configurations.giphyApiKey;
    }

}
