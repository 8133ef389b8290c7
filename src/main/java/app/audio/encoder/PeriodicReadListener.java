/*
 * Reads microphone data on each AudioRecord period notification and delivers it with a timestamp.
 * The first call advances the puller's timestamp and signals the muxer that audio has started. A
 * call may block until the shared SyncClock has a start time. Data before that start is dropped.
 * The rest goes either to the realtime processor queue or straight to the sink; after a direct
 * write, timestampUs advances by the duration written, and reaching stopTimeUs stops recording.
 */
package app.audio.encoder;

import android.media.AudioRecord;
import android.util.Log;

import app.files.Logger2;
import app.media.Rational;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.util.AppUtils;
import encoder.sync.SyncClock;
import app.editor4.AppLogs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.locks.ReentrantLock;

public final class PeriodicReadListener implements AudioRecord.OnRecordPositionUpdateListener {
    public final AudioPullerThread pullerThread;
    public boolean started;
    public long nextPresentationTimeUs;

    public PeriodicReadListener(AudioPullerThread audioPullerThread) {
        this.pullerThread = audioPullerThread;
        // started stays true until the first notification has done its one-time setup.
        this.started = true;
        // -1 means the presentation start has not been fixed yet.
        this.nextPresentationTimeUs = -1L;
    }

    @Override // android.media.AudioRecord.OnRecordPositionUpdateListener
    public final void onMarkerReached(AudioRecord audioRecord) {
    }

    @Override // android.media.AudioRecord.OnRecordPositionUpdateListener
    public final void onPeriodicNotification(AudioRecord audioRecord) {
        try {
            long nanoTime = System.nanoTime();
            if (this.started) {
                AudioPullerThread audioPullerThread = this.pullerThread;
                long j = nanoTime - audioPullerThread.startTimeUs;
                long j2 = audioPullerThread.timestampUs;
                audioPullerThread.timestampUs = Math.round(j * this.pullerThread.speedFactor) + j2;
                this.started = false;
                Muxer muxer = this.pullerThread.listener;
                Log.d("MediaEncoder", "Muxer. Audio started");
                Logger2 logger = AppLogs.logger;
                ReentrantLock reentrantLock = muxer.lock;
                reentrantLock.lock();
                // The signal is sent while holding muxer.lock, as Condition.signal requires, to
                // wake whatever waits on trackAdded.
                muxer.trackAdded.signal();
                reentrantLock.unlock();
            }
            AudioPullerThread audioPullerThread2 = this.pullerThread;
            SyncClock syncClock = audioPullerThread2.startSync;
            long j3 = audioPullerThread2.timestampUs;
            // While the clock is unset (0), this source offers its own timestamp as
            // pendingTimestamp and blocks this callback until timestamp becomes nonzero, then uses
            // that value as the start.
            if (syncClock.timestamp == 0) {
                syncClock.pendingTimestamp = j3;
                ReentrantLock reentrantLock2 = syncClock.lock;
                reentrantLock2.lock();
                try {
                    while (syncClock.timestamp == 0) syncClock.condition.await();
                    j3 = syncClock.timestamp;
                } finally {
                    reentrantLock2.unlock();
                }
            }
            // The start is fixed once, on the first call that gets here, and later calls reuse it.
            if (this.nextPresentationTimeUs == -1) {
                this.nextPresentationTimeUs = j3;
            }
            // This is positive when the start lies ahead of this source's timestamp, meaning the
            // front of this read falls before the start.
            long j4 = this.nextPresentationTimeUs - this.pullerThread.timestampUs;
            ByteBuffer order = ByteBuffer.allocateDirect(this.pullerThread.bufferSize).order(ByteOrder.nativeOrder());
            AudioRecord audioRecord2 = this.pullerThread.recorder;
            int read = audioRecord2.read(order, this.pullerThread.bufferSize);
            // read returns 0 or a negative error code when nothing was read, and the callback then
            // does nothing more.
            if (read <= 0) {
                return;
            }
            order.limit(read);
            if (j4 > 0) {
                // Drop the leading bytes that fall before the synced start time.
                double skipDuration = com.bumptech.glide.c_2.C(j4);
                double d = 2;
                // The value from C times 2 * 2 * 48000, rounded; for example, 0.01 gives 1920
                // bytes.
                long skipBytes = (int) Math.round(skipDuration * d * d * 48000);
                // The count is trimmed down to whole 4-byte frames so a stereo 16-bit frame is
                // never split: 1922 becomes 1920.
                int i3 = (int) (skipBytes - skipBytes % 4);
                ByteBuffer remainder;
                // If the whole read falls before the start, nothing is kept, and the null check
                // below returns.
                if (read <= i3) {
                    remainder = null;
                } else {
                    remainder = ByteBuffer.allocateDirect(read - i3).order(ByteOrder.nativeOrder());
                    order.position(i3);
                    remainder.put(order);
                    remainder.rewind();
                    order.rewind();
                }
                // The timestamp advances by the dropped bytes only: after the rewind, remaining()
                // equals read, minus the kept remainder; with 16000 read and 1920 dropped, that is
                // 1920 bytes' worth.
                this.pullerThread.timestampUs = AppUtils.bytesToDurationNs(order.remaining() - (remainder != null ? remainder.remaining() : 0)) + this.pullerThread.timestampUs;
                order = remainder;
            }
            if (order == null) {
                return;
            }
            RealtimeProcessorThread realtimeProcessorThread = this.pullerThread.realtimeProcessor;
            // With a processor, the timestamp update, the sink write and the stop check all happen
            // on the processor thread instead.
            if (realtimeProcessorThread != null) {
                realtimeProcessorThread.inputQueue.offer(order);
                return;
            }
            AudioPullerThread audioPullerThread3 = this.pullerThread;
            audioPullerThread3.sink.writeBuffer(audioPullerThread3.uuid, new SimpleAudioSamplesHolder(new Rational(audioPullerThread3.timestampUs, com.bumptech.glide.c_2.N()), order));
            AudioPullerThread audioPullerThread4 = this.pullerThread;
            // The timestamp advances by the bytes just written, so the next buffer starts where
            // this one ended.
            audioPullerThread4.timestampUs = AppUtils.bytesToDurationNs(order.limit()) + audioPullerThread4.timestampUs;
            // Reaching stopTimeUs stops recording here, inside the callback, without a handler
            // message.
            if (this.pullerThread.timestampUs >= this.pullerThread.stopTimeUs) {
                this.pullerThread.stopRecording();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException from await) unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
