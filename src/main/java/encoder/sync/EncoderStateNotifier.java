/*
 * Counts setEncoderReady calls atomically. On each encoded callback it clears that stream's
 * volatile flag and wakes one thread waiting on monitor.
 */
package encoder.sync;

import java.util.concurrent.atomic.AtomicInteger;

public final class EncoderStateNotifier implements EncoderListener {

    public final AtomicInteger readyCount = new AtomicInteger(0);
    public final Object monitor = new Object();
    public volatile boolean videoEncoded;
    public volatile boolean audioEncoded;

    @Override
    public void setEncoderReady() {
        readyCount.incrementAndGet();
    }

    @Override
    public void setAudioEncoded() {
        // The flag is written before notify, so a thread that wakes and reads it sees the new
        // value.
        audioEncoded = false;
        synchronized(monitor) {
            monitor.notify();
        }
    }


    @Override
    public void setVideoEncoded() {
        videoEncoded = false;
        synchronized(monitor) {
            monitor.notify();
        }
    }

}
