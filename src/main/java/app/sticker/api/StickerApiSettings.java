package app.sticker.api;

/**
 * Where the sticker API (StickerApi) is reached. The base URL is a setting: the system property
 * "sticker.api.base.url" when it is set (this machine's stand-in server, http://127.0.0.1:PORT/v1/),
 * else the service's own address. It is read when PickerModule first builds its Retrofit client.
 */
public final class StickerApiSettings {
    public static final String DEFAULT_BASE_URL = "https://api.giphy.com/v1/";

    public static volatile String baseUrl = System.getProperty("sticker.api.base.url", DEFAULT_BASE_URL);

    /** The key sent with every request: the system property "sticker.api.key", null when not set. */
    public static volatile String apiKey = System.getProperty("sticker.api.key");

    private StickerApiSettings() {
    }
}
