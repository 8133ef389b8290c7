/*
 * Handle to a running encoder: its audio sink, plus join and stop.
 */
package app.audio.encoder;

public interface EncoderHandle {
    AudioSink getSink();

    void joinEncoder();

    void stopEncoder();
}
