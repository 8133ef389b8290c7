/*
 * Three encoder callbacks, implemented by EncoderStateNotifier and EncoderWaiter.
 */
package encoder.sync;

public interface EncoderListener {
    void setEncoderReady();
    void setAudioEncoded();
    void setVideoEncoded();
}
