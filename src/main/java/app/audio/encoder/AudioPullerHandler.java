/*
 * Drives microphone capture for AudioPullerThread on that thread's looper. Message 1 builds,
 * configures and starts the AudioRecord, after which PeriodicReadListener reads data on each
 * notification period. Message 2 sets the stop time, packed into the message's two int arguments,
 * and stops at once if the captured timestamp has already reached it.
 */
package app.audio.encoder;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Message;

import app.worker.WorkThreadHandler;

public final class AudioPullerHandler extends WorkThreadHandler {

    public AudioPullerHandler(AudioPullerThread thread) {
        super(thread);
    }

    @Override // app.worker.WorkThreadHandler
    public final void handleMessage(Message msg) {
        AudioPullerThread thread = (AudioPullerThread) getWorkThread();
        if (thread != null) {
            int i2 = msg.what;
            if (i2 != 1) {
                if (i2 == 2) {
                    // arg1 holds the high 32 bits and arg2 the low 32 bits, masked so they stay
                    // unsigned; 5000000000 arrives as arg1 1 and arg2 705032704 and is rebuilt as
                    // 4294967296 + 705032704.
                    thread.stopTimeUs = (msg.arg2 & 4294967295L) | ((long) msg.arg1 << 32);
                    // Otherwise the stop waits for a later read whose timestamp reaches
                    // stopTimeUs.
                    if (thread.timestampUs >= thread.stopTimeUs) {
                        thread.stopRecording();
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Unknown Message " + msg.what);
            }
            // The format is 48000 Hz, stereo input and 16-bit PCM, which is 4 bytes per frame.
            int minBufferSize = AudioRecord.getMinBufferSize(48000, 12, 2);
            int bufferSizeInBytes = 16000;
            int notificationInterval = 4000;
            // The default of 16000 bytes is 4000 frames, which matches the notification period; if
            // the device minimum is larger, say 20000 bytes, the buffer grows to 20000 bytes and
            // the period to 5000 frames.
            if (bufferSizeInBytes < minBufferSize) {
                int frameSizeInBytes = 4;
                notificationInterval = minBufferSize / frameSizeInBytes;
                bufferSizeInBytes = minBufferSize;
            }
            thread.bufferSize = bufferSizeInBytes;
            // Source 7 is voice communication, used when effects are on; source 1 is the plain
            // microphone.
            thread.recorder = new AudioRecord(thread.enableEffects ? 7 : 1, 48000, 12, 2, thread.bufferSize);
            if (thread.enableEffects) {
                // create returns null where an effect is unsupported, so each effect is enabled
                // only if it exists.
                AudioEffect acousticEchoCanceler = AcousticEchoCanceler.create(thread.recorder.getAudioSessionId());
                if (acousticEchoCanceler != null) {
                    acousticEchoCanceler.setEnabled(true);
                }
                AudioEffect noiseSuppressor = NoiseSuppressor.create(thread.recorder.getAudioSessionId());
                if (noiseSuppressor != null) {
                    noiseSuppressor.setEnabled(true);
                }
            }
            // State 1 is STATE_INITIALIZED; any other value means the recorder cannot be used.
            if (thread.recorder.getState() != 1) {
                throw new IllegalStateException("AudioRecord Initialization failed: " + thread.recorder.getState());
            }
            thread.recorder.setRecordPositionUpdateListener(new PeriodicReadListener(thread));
            thread.recorder.setPositionNotificationPeriod(notificationInterval);
            thread.recorder.startRecording();
            // This first buffer is read into a throwaway array, so its samples never reach the
            // sink or the timestamp.
            thread.recorder.read(new byte[thread.bufferSize], 0, thread.bufferSize);
        }
    }
}
