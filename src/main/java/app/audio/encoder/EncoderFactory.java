/*
 * Starts an encoder for a muxer and returns a handle to control it.
 */
package app.audio.encoder;

public interface EncoderFactory {
    EncoderHandle start(AudioEncoder audioEncoder, Muxer muxer);
}
