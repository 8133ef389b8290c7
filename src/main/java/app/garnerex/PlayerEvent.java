package app.garnerex;

/**
 * Base of the old (V1) audio browser's events: what the browser screen sends to MusicLibraryViewModel's
 * trackEvents flow (retry, reload, open a category, start or finish a download, toggle playback, ...).
 */
public abstract class PlayerEvent {
}
