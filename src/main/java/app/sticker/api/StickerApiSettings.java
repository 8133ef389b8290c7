package app.sticker.api;

import app.network.ServerSettings;

/**
 * The settings of the sticker API (StickerApi) besides its base URL (the "stickers" server setting
 * of ServerSettings): the key sent with every request, the system property
 * "fenriro.server.stickers.apiKey", null when not set.
 */
public final class StickerApiSettings {

    private StickerApiSettings() {
    }

    /** The key set for the sticker API, or null. */
    public static String apiKey() {
        String key = System.getProperty(ServerSettings.PREFIX + "stickers.apiKey");
        return key == null || key.isEmpty() ? null : key;
    }
}
