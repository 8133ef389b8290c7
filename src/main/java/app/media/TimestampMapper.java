package app.media;

/**
 * Maps a timestamp to the one to use in its place (app.gesture.CallbackDispatcher: kind 4 maps
 * every timestamp to -1, other kinds keep it).
 */
public interface TimestampMapper {
    long adjustTime(long timeUs);
}
