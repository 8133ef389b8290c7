/*
 * Moves audio writes and the stop request onto the encoder thread through its message queue.
 * Message 1 carries a PendingBuffer, which the thread's mixer enqueues. Message 2 stops the
 * encoder, tells the muxer the audio is finished and ends the looper. Both go through the same
 * queue, so buffers written before stopEncoder are enqueued before the stop runs.
 */
package app.audio.encoder;

import android.os.Message;
import android.os.ParcelUuid;

import app.audio.mixer.SimpleAudioSamplesHolder;
import app.worker.WorkThreadHandler;

public final class AudioEncoderHandler extends WorkThreadHandler implements AudioSink, EncoderHandle {

    public AudioEncoderHandler(AudioEncoderThread audioEncoderThread) {
        super(audioEncoderThread);
    }

    @Override // app.audio.encoder.EncoderHandle
    public final void joinEncoder() {
    }

    @Override // app.audio.encoder.EncoderHandle
    public final void stopEncoder() {
        sendMessage(obtainMessage(2));
    }

    @Override // app.audio.encoder.EncoderHandle
    public final AudioSink getSink() {
        // The handle is its own sink, so writes and the stop request share one queue.
        return this;
    }

    @Override // app.audio.encoder.AudioSink
    public final void writeBuffer(ParcelUuid parcelUuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder) {
        sendMessage(obtainMessage(1, new PendingBuffer(parcelUuid, simpleAudioSamplesHolder)));
    }

    @Override // app.worker.WorkThreadHandler
    public final void handleMessage(Message message) {
        AudioEncoderThread audioEncoderThread = (AudioEncoderThread) getWorkThread();
        // Once the work thread is gone, every message is dropped without effect.
        if (audioEncoderThread != null) {
            int i = message.what;
            if (i != 1) {
                if (i == 2) {
                    audioEncoderThread.encoder.stopEncoding();
                    Muxer muxer = audioEncoderThread.listener;
                    if (muxer != null) {
                        muxer.onAudioFinished();
                    }
                    // The looper quits only after the muxer callback, so that callback still runs
                    // on this thread.
                    audioEncoderThread.quitLooper();
                    return;
                }
                throw new IllegalArgumentException("Unknown Message " + message.what);
            }
            PendingBuffer pendingBuffer = (PendingBuffer) message.obj;
            audioEncoderThread.mixer.enqueue(pendingBuffer.uuid, pendingBuffer.buffer);
        }
    }
}
