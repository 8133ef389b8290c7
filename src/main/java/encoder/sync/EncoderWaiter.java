package encoder.sync;

import java.util.concurrent.atomic.AtomicInteger;

public final class EncoderWaiter implements EncoderListener {

    public final AtomicInteger readyCount = new AtomicInteger(0);
    public final Object monitor = new Object();
    public volatile boolean encoding;

    // blocks while a frame is being encoded, once an encoder is ready
    public void waitForEncoding() {
        int ready = readyCount.get();
        // Until an encoder reports ready, both waiting and beginEncoding do nothing.
        if (ready < 1) return;
        while (encoding) {
            synchronized(monitor) {
                try {
                    // The 50 ms timeout rechecks encoding even if a notify arrives before the wait
                    // starts; an interrupt restores the interrupt status and stops waiting.
                    monitor.wait(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void beginEncoding() {
        int ready = readyCount.get();
        if (ready < 1) return;
        encoding = true;
    }

    @Override
    public void setEncoderReady() {
        readyCount.incrementAndGet();
    }

    @Override
    public void setAudioEncoded() {

    }

    @Override
    public void setVideoEncoded() {
        encoding = false;
        // Wakes one thread blocked in waitForEncoding.
        synchronized(monitor) {
            monitor.notify();
        }
    }

}
