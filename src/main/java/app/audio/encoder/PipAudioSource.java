package app.audio.encoder;

/**
 * The picture-in-picture video's sound as one track of the recording: PipVideoSource hands it out (getCurrentTrack)
 * once its audio processor has passed samples on, tagged with this track's uuid.
 */
public final class PipAudioSource extends AudioSource {
}
