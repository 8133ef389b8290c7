/*
 * Runs speed-changing audio processing between PeriodicReadListener and the sink. The listener
 * offers captured buffers to inputQueue. This thread passes each one through CoreAudioProcessor,
 * splits the output into slices, writes them to the puller's sink with the puller's timestamp and
 * advances that timestamp. Reaching the stop time posts a stop message to the puller's handler.
 * The 128-byte marker from stopRecording makes the thread process one last buffer and exit.
 */
package app.audio.encoder;

import com.fenriro.sdk.core.encoding.CoreAudioProcessor;

import app.media.Rational;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.util.AppUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public final class RealtimeProcessorThread extends Thread {

    /**
     * The listener and stopRecording add to this queue; only this thread takes from it.
     */
    public final LinkedBlockingQueue inputQueue = new LinkedBlockingQueue();
    public final AudioPullerThread pullerThread;
    /**
     * The id returned by CoreAudioProcessor.initRealtimeProcessor, passed on every processing
     * call.
     */
    public final int processorId;

    public RealtimeProcessorThread(int i, AudioPullerThread audioPullerThread) {
        this.pullerThread = audioPullerThread;
        this.processorId = i;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        ByteBuffer byteBuffer;
        // Polls the queue without blocking; a short (end-marker) buffer ends the thread.
        while (true) {
            byteBuffer = (ByteBuffer) this.inputQueue.poll();
            if (byteBuffer != null) {
                ArrayList arrayList = new ArrayList();
                // A 16000-byte capture is 8000 shorts and is not final; the 128-byte marker, or
                // any buffer of 128 bytes or fewer, is final.
                boolean z = byteBuffer.remaining() <= 128;
                int i = this.processorId;
                byteBuffer.rewind();
                ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
                ByteBuffer realTimeProcessBuffer = CoreAudioProcessor.realTimeProcessBuffer(i, asShortBuffer.capacity(), asShortBuffer, z);
                if (realTimeProcessBuffer != null) {
                    realTimeProcessBuffer.rewind();
                    while (realTimeProcessBuffer.hasRemaining()) {
                        // Slices hold at most 48000 bytes, so 100000 bytes of output gives slices
                        // of 48000, 48000 and 4000.
                        int min = Math.min(48000, realTimeProcessBuffer.remaining());
                        int position = realTimeProcessBuffer.position() + min;
                        // Each slice shares content with the processed buffer, starting at that
                        // buffer's current position.
                        ByteBuffer slice = realTimeProcessBuffer.slice();
                        slice.limit(min);
                        realTimeProcessBuffer.position(position);
                        arrayList.add(slice);
                    }
                }
                AudioPullerThread audioPullerThread = this.pullerThread;
                if (arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ByteBuffer byteBuffer2 = (ByteBuffer) it.next();
                        audioPullerThread.sink.writeBuffer(audioPullerThread.uuid, new SimpleAudioSamplesHolder(new Rational(audioPullerThread.timestampUs, com.bumptech.glide.c_2.N()), byteBuffer2));
                        // The timestamp advances per slice, so each slice starts where the
                        // previous one ended.
                        audioPullerThread.timestampUs = AppUtils.bytesToDurationNs(byteBuffer2.limit()) + audioPullerThread.timestampUs;
                        if (audioPullerThread.timestampUs >= audioPullerThread.stopTimeUs) {
                            AudioPullerHandler audioPullerHandler = (AudioPullerHandler) audioPullerThread.handler;
                            long j = audioPullerThread.stopTimeUs;
                            // The stop time is split into high and low 32 bits for the message's
                            // two int arguments; AudioPullerHandler rebuilds it and stops on its
                            // own thread. The rest of this batch's slices are not written.
                            audioPullerHandler.sendMessage(audioPullerHandler.obtainMessage(2, (int) (j >> 32), (int) j));
                            break;
                        }
                    }
                }
                // The thread returns only after the final buffer has been processed and its output
                // written.
                if (z) {
                    return;
                }
            }
        }
    }
}
