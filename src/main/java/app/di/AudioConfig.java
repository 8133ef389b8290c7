/*
 * Holds the version, 1 unless changed, that MusicLibraryViewModel receives when built.
 */
package app.di;

public final class AudioConfig {
    public int version = 1;
}
