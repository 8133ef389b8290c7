package ui.music;

/**
 * What the voice recording button reports to its screen (the music editor's VolumeConfirmListener).
 */
public interface RecordingCallback {

    /** The record button was tapped: recording is now wanted on (true) or off (false). */
    void onRecordingState(boolean recording);

    /**
     * The countdown animation before recording has ended: recording starts at the timeline's
     * current position (VoiceRecordingAnimatorListener calls it).
     */
    void applyVolume();
}
