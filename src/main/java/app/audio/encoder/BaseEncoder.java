/*
 * Shared MediaCodec output handling for the audio and video encoders. drainEncoder pulls encoded
 * buffers from the codec. On the first format change it registers a track with the shared Muxer
 * and waits on the muxer's monitor until the muxer has started, then writes samples through it.
 * Subclasses create codec in their prepare and report isVideo, which sets the log label, the audio
 * flag for addTrack and whether mode 1 signals end of input. close releases the codec and, for an
 * encoder whose track was registered, counts it down in the muxer.
 */
package app.audio.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

import app.enumnames.EnumNameHelper;
import encoder.sync.EncoderListener;

public abstract class BaseEncoder implements AutoCloseable {

    public final EncoderListener callback;
    public MediaCodec codec;
    /**
     * Presentation time of the first output buffer with a positive time; set once, guarded by
     * waitingForFirstPts.
     */
    public long startTimeUs;
    /**
     * Kept as a maximum, so output arriving out of order cannot lower it.
     */
    public long lastPresentationTimeUs;
    public final Muxer muxer;
    /**
     * Muxer track for this encoder; -1 until the output format arrives.
     */
    public int trackIndex = -1;
    public final MediaCodec.BufferInfo bufferInfo;
    /**
     * Set after the track is added and the muxer start is requested; it gates sample writing and
     * the stopMuxer call in close.
     */
    public boolean formatReceived;
    public boolean waitingForFirstPts = true;

    public BaseEncoder(Muxer muxer, EncoderListener callback) {
        this.muxer = muxer;
        this.callback = callback;
        this.bufferInfo = new MediaCodec.BufferInfo();
    }

    @Override
    public void close() {
        Log.d("MediaEncoder", "close");
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        // stopMuxer runs only for an encoder that went through startIfReady, which keeps the
        // muxer's started-track count balanced.
        if (formatReceived) {
            try {
                muxer.stopMuxer();
            } catch (IllegalStateException e) {
                Log.w("MediaEncoder", "Cannot close", e);
            }
        }
    }

    /**
     * Mode 1 ends the stream: video signals end of input, and empty polls keep waiting instead of
     * returning. Mode 2 returns after the first output buffer. Other modes keep going until no
     * output is ready or an end-of-stream buffer arrives. Returns false when the codec fails or a
     * sample cannot be written.
     */
    public boolean drainEncoder(int mode) {
        String type = isVideo() ? "video" : "audio";
        String msg = "Drain encoder. Type = " + type + ", mode " + EnumNameHelper.toFrameStateName(mode);
        Log.d("MediaEncoder", msg);
        if (mode == 1 && isVideo()) {
            codec.signalEndOfInputStream();
        }

        while (true) {
            int index;
            try {
                index = codec.dequeueOutputBuffer(bufferInfo, 0);
            } catch (IllegalStateException e) {
                Log.e("MediaEncoder", "Exception while dequeueOutputBuffer", e);
                // A codec in a bad state is reset, and the drain reports failure to its caller.
                codec.reset();
                return false;
            }

            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (mode == 1) {
                    // End of input was signalled: keep waiting for the remaining output
                    continue;
                }

                break;

            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (formatReceived) {
                    // Each encoder may add only one track to the muxer.
                    throw new IllegalStateException("format changed twice");
                }

                final MediaFormat newFormat = codec.getOutputFormat();
                trackIndex = muxer.addTrack(newFormat, !isVideo());

                // The muxer starts only after every expected track is added. Until then this
                // thread waits on the muxer monitor, woken by notifyAll in startIfReady or
                // rechecking every 100 ms, and gives up once allEncoded is true. An interrupt is
                // logged and waiting continues.
                if (!muxer.startIfReady()) {
                    synchronized (muxer) {
                        while (!muxer.isStarted() && !muxer.allEncoded()) {
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                Log.w("MediaEncoder", "Cannot drain encoder", e);
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.setEncoderReady();
                }

                formatReceived = true;

            } else if (index < 0) {
                // Other negative results carry no buffer; keep polling
            } else {

                if (waitingForFirstPts && bufferInfo.presentationTimeUs > 0) {
                    waitingForFirstPts = false;
                    startTimeUs = bufferInfo.presentationTimeUs;
                }

                lastPresentationTimeUs = Math.max(lastPresentationTimeUs, bufferInfo.presentationTimeUs);
                ByteBuffer buffer = codec.getOutputBuffer(index);
                if (buffer == null) {
                    throw new IllegalArgumentException("Index " + index + " is not a dequeued output bufferor the codec is configured with an output surface");
                }

                // Codec config data is not written as a sample; MediaMuxer takes it from the
                // output format passed to addTrack.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!formatReceived) {
                        throw new IllegalStateException("muxer hasn't started");
                    }

                    // With offset 0 the buffer is written exactly as getOutputBuffer returned it.
                    if (bufferInfo.offset > 0) {
                        buffer.position(bufferInfo.offset);
                        buffer.limit(bufferInfo.offset + bufferInfo.size);
                    }
                    if (!muxer.writeSample(
                            trackIndex,
                            type,
                            buffer,
                            bufferInfo)) {
                        // The buffer goes back to the codec even when the write fails, so the
                        // codec does not run out of output buffers.
                        codec.releaseOutputBuffer(index, false);
                        return false;
                    }
                }

                codec.releaseOutputBuffer(index, false);
                if ((mode != 2) && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                    continue;
                }

                return true;
            }
        }
        return true;
    }

    public abstract boolean isVideo();

}
