package app.audio.encoder;

/**
 * The audio of an export whose audio was mixed beforehand: the encoder takes it from the
 * AudioEncodeData's extra audio file (ExportTask3, when some audio tracks are left out of the mix).
 */
public final class EncodeAudioSource extends AudioSource {
}
