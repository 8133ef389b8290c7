/*
 * Fixed set of five browse sections: artist, collection, genre, playlist, mood.
 */
package app.audio2;

public enum BrowseSection {
    ARTIST,
    COLLECTION,
    GENRE,
    PLAYLIST,
    MOOD
}
