package app.captions3;

/**
 * What the captions sheet shows: Idle (choosing the language), PlaybackProgress (captions being
 * made), Ended (the captions), Loading (editing their style), Playback.PAUSED (no connection or a
 * failure) and Playback.PLAYING (no speech recognized).
 */
public abstract class PlaybackState {
}
