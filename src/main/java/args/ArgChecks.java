package args;

import audio.RecordAudioMode;

/**
 * Reads the audio mode that a recording request carries as the ordinal of RecordAudioMode.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    public static RecordAudioMode audioMode(int audioStatus) {
        return RecordAudioMode.values()[audioStatus];
    }

    /** The mode's name, for the log. */
    public static String describe(int audioStatus) {
        return audioMode(audioStatus).name();
    }

    /** Whether the recording takes sound from the microphone. */
    public static boolean isAudioEnabled(int audioStatus) {
        return audioMode(audioStatus).getRecordsMicrophone();
    }

    /**
     * Whether the microphone needs the echo canceler: when music or the picture-in-picture video
     * plays while recording, so the playback is not recorded twice.
     */
    public static boolean toMicMode(int audioStatus) {
        return audioMode(audioStatus) == RecordAudioMode.MICROPHONE_AND_PLAYBACK;
    }
}
