package app.videoplayer;

/**
 * Makes the playback backend that a VideoPlayer's thread drives; prepare asks for a new one each
 * time.
 */
public interface PlayerSession {
    PlayerControls create();
}
