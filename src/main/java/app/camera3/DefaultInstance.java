package app.camera3;

import parsing.AudioSourceParser;

/**
 * Single shared instance. The type adds nothing to RecordingState.
 * A recording phase (CameraViewModel's RecordingState): a video capture that the timer starts.
 */
public final class DefaultInstance extends RecordingState {

    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
