/*
 * Lists the kinds of music-track action a caller can request.
 */
package app.zenteto;

public enum MusicAction {
    EDIT_MUSIC,
    START_VOICE_RECORDING,
    STOP_VOICE_RECORDING,
    EDIT_VIDEO_VOLUME
}
