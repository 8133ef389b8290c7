/*
 * Owns one microphone capture: its AudioRecord, the running timestamp of the captured audio, and
 * the stop time. AudioPullerHandler starts the recorder on this thread, and PeriodicReadListener
 * reads from it and writes to the sink. When the speed factor is far from 1, a
 * RealtimeProcessorThread sits between the listener and the sink. timestampUs and stopTimeUs are
 * volatile because the listener, the processor thread and the handler all read or write them.
 */
package app.audio.encoder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.fenriro.sdk.core.encoding.CoreAudioProcessor;

import app.files.Logger2;
import app.worker.BaseWorkThread;
import encoder.sync.SyncClock;
import app.editor4.AppLogs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AudioPullerThread extends BaseWorkThread {
    public final boolean enableEffects;
    public final RealtimeProcessorThread realtimeProcessor;
    public AudioRecord recorder;
    public final Muxer listener;
    public final double speedFactor;
    public final long startTimeUs;
    public volatile long timestampUs;
    /**
     * Long.MAX_VALUE means there is no stop until a stop message sets a real time.
     */
    public volatile long stopTimeUs = Long.MAX_VALUE;
    public int bufferSize;
    public final ParcelUuid uuid;
    public final AudioSink sink;
    public final SyncClock startSync;

    public AudioPullerThread(AudioSink recordSink, Muxer muxer, long j, float f, ParcelUuid id, boolean z, SyncClock syncClock) {
        super("AudioPullerThread");
        boolean z2;
        this.sink = recordSink;
        this.startTimeUs = j;
        this.timestampUs = j;
        // Stored as the inverse of f, so f = 2.0 gives 0.5.
        this.speedFactor = 1.0 / f;
        this.uuid = id;
        this.enableEffects = z;
        this.startSync = syncClock;
        // Speeds from 0.95 to 1.05 need no processing: f = 1.02 skips the processor, while f = 0.5
        // starts one.
        if (f < 0.95f || f > 1.05f) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            // The processor thread starts here, before recording begins, and polls its queue for
            // buffers.
            RealtimeProcessorThread realtimeProcessorThread = new RealtimeProcessorThread(CoreAudioProcessor.initRealtimeProcessor(2, 48000, f), this);
            realtimeProcessorThread.start();
            this.realtimeProcessor = realtimeProcessorThread;
        } else {
            this.realtimeProcessor = null;
        }
        this.listener = muxer;
    }

    @Override
    public final Handler createHandler() {
        return new AudioPullerHandler(this);
    }

    public final void stopRecording() {
        AudioRecord audioRecord = this.recorder;
        if (audioRecord != null) {
            audioRecord.setRecordPositionUpdateListener(null);
            audioRecord.stop();
            audioRecord.release();
            RealtimeProcessorThread realtimeProcessorThread = this.realtimeProcessor;
            if (realtimeProcessorThread != null) {
                // A 128-byte buffer is the end marker: RealtimeProcessorThread treats any buffer
                // of 128 bytes or fewer as final, processes it and exits.
                ByteBuffer order = ByteBuffer.allocateDirect(128).order(ByteOrder.nativeOrder());
                realtimeProcessorThread.inputQueue.offer(order);
            }
        }
        // The muxer is told about the stop even when no recorder was ever created.
        Muxer muxer = this.listener;
        Log.d("MediaEncoder", "Muxer. Audio stopped");
        Logger2 logger = AppLogs.logger;
        muxer.pendingStop = true;
        EncoderHandle encoderHandle = muxer.audioSender;
        if (encoderHandle != null) {
            encoderHandle.stopEncoder();
        }
        muxer.finishMuxing();
        quitLooper();
    }
}
