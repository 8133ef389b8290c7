package audio

/**
 * What a camera recording takes its sound from. The render thread receives the mode's ordinal
 * with the recording request (see args.ArgChecks).
 */
enum class RecordAudioMode(val recordsMicrophone: Boolean) {
    /** The microphone alone. */
    MICROPHONE(true),

    /** No sound. */
    MUTED(false),

    /** The microphone while music or the picture-in-picture video plays. */
    MICROPHONE_AND_PLAYBACK(true),
}
