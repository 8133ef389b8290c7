/*
 * Decodes the video track of a Uri with MediaCodec, fed by an FFmpegMediaExtractor. Frames go
 * either to a Surface or, as raw YUV buffers, to a callback. getFrameCount lazily builds the
 * extractor, DecodeParams and codec, then runs decodeLoop on the calling thread until end of
 * stream or until prepare sets stopped. seekTo may be called from another thread: it leaves a
 * request under seekLock, and the loop picks it up at the top of each pass. clear releases the
 * extractor and codec so that a later getFrameCount rebuilds them.
 */
package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import kotlin.ranges.LongRange;
import app.files.Logger2;
import app.editor4.AppLogs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class AndroidMovieDecoder implements AudioDecoderSession, SampleSink {

    public final Context context;
    public final Uri uri;
    public final Surface outputSurface;
    public final PlaybackControl renderLock;
    public final VideoFrameCallback frameListener;
    public final DecodeListener frameCallback;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * -1 until a frame has been output; compared with seek targets to decide whether a real seek
     * is needed.
     */
    public volatile long lastPresentationTimeUs = -1;
    public final TimestampHolder timestampHolder;
    /**
     * Collections.binarySearch on this list only gives meaningful results if its times are in
     * ascending order; while the list is empty, every seek request does a real extractor seek.
     */
    public List<Long> syncSamples = new ArrayList<>();
    /**
     * -1 means no seek is pending; seekTo writes it and decodeLoop clears it, both while holding
     * seekLock.
     */
    public volatile long pendingSeekTimeUs = -1;
    public MediaCodec codec = null;
    public FFmpegMediaExtractor extractor;
    /**
     * A single permit, so seekTo never runs at the same time as the loop's seek handling.
     */
    public final Semaphore seekLock = new Semaphore(1);
    public DecodeParams decodeParams;
    /**
     * Media time range; its last value clamps seek targets, so getFrameCount sets it before
     * decodeLoop can handle any seek.
     */
    public LongRange durationSource;
    public volatile boolean stopped;

    /**
     * The target type picks the output mode. A SurfaceRenderTask supplies the surface, its lock
     * and a timestamp holder. A VideoFrameTask supplies a frame callback. Any other target leaves
     * all four null, so decoded buffers are released without being delivered.
     */
    public AndroidMovieDecoder(Context context, Uri uri, DecodeTarget target, DecodeListener callback) {
        this.context = context;
        this.uri = uri;
        this.frameCallback = callback;

        if (target instanceof SurfaceRenderTask) {
            outputSurface = ((SurfaceRenderTask) target).surface;
            renderLock = ((SurfaceRenderTask) target).surfaceLock;
            timestampHolder = ((SurfaceRenderTask) target).timestamp;
            frameListener = null;
        } else if (target instanceof VideoFrameTask) {
            frameListener = ((VideoFrameTask) target).callback;
            outputSurface = null;
            renderLock = null;
            timestampHolder = null;
        } else {
            outputSurface = null;
            renderLock = null;
            frameListener = null;
            timestampHolder = null;
        }
    }

    /**
     * Only sets stopped, which makes a running decodeLoop return at the start of its next pass;
     * getFrameCount clears the flag again.
     */
    @Override
    public final void prepare() {
        stopped = true;
    }

    /**
     * Waits until any seek the loop is handling has finished, then records the target; a second
     * call made before the loop reaches it replaces the first.
     */
    @Override
    public final void seekTo(long time) {
        seekLock.acquireUninterruptibly();
        pendingSeekTimeUs = time;
        seekLock.release();
    }

    /**
     * Each pass feeds at most one input buffer and drains at most one output buffer, both with a
     * zero timeout, so the loop keeps spinning until an output buffer carries END_OF_STREAM or
     * stopped is set.
     */
    public final void decodeLoop(final FFmpegMediaExtractor extractor, final MediaCodec codec) {
        boolean endOfStream = false;
        boolean outputDone = false;

        while (!outputDone) {
            if (stopped) return;
            if (pendingSeekTimeUs != -1) {
                seekLock.acquireUninterruptibly();
                try {
                    // A target past the end of the media lands on the last time in durationSource.
                    final long seekTime = Math.min(pendingSeekTimeUs, durationSource.getLast());
                    // A forward seek that stays within the same sync sample segment is decoded through
                    boolean seek = true;
                    // binarySearch returns the index on an exact hit and -(insertion point)-1
                    // otherwise, so equal results mean both times fall between the same pair of
                    // sync samples. With sync samples at 0, 2000000 and 4000000 µs and the last
                    // frame at 2500000, a seek to 3000000 gives -3 for both and is decoded
                    // through, while a seek to 4500000 gives -4 and performs a real seek.
                    if (lastPresentationTimeUs < seekTime && !syncSamples.isEmpty()
                            && (Collections.binarySearch(syncSamples, seekTime)
                            == Collections.binarySearch(syncSamples, lastPresentationTimeUs))
                    ) {
                        seek = false;
                    }
                    if (seek) {
                        // Flushing drops buffers queued from the old position; endOfStream is
                        // reset so that input feeding resumes even after input had ended.
                        extractor.seekTo(seekTime);
                        this.codec.flush();
                        endOfStream = false;
                    }
                    // The listener gets the unclamped requested time, and is called even when the
                    // real seek was skipped.
                    frameCallback.onSeekPerformed(pendingSeekTimeUs);
                    // Cleared while the lock is still held, so a seekTo arriving meanwhile waits
                    // and its value is not wiped out by this reset.
                    pendingSeekTimeUs = -1;
                } finally {
                    seekLock.release();
                }
            }

            if (!endOfStream) {
                final int inputBufIndex = codec.dequeueInputBuffer(0);
                if (inputBufIndex >= 0) {
                    final ByteBuffer inputBuf = codec.getInputBuffer(inputBufIndex);
                    if (inputBuf != null) {
                        int chunkSize = extractor.readSamples(inputBuf);
                        // A negative read means there are no more samples: one empty buffer
                        // flagged END_OF_STREAM is queued, and input stops until a seek resets the
                        // flag.
                        if (chunkSize < 0) {
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            endOfStream = true;
                        } else {
                            // The sample time is read before advance, so each chunk carries its
                            // own presentation time.
                            codec.queueInputBuffer(inputBufIndex, 0, chunkSize, extractor.getCurrentSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
            }

            final int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            // Copies the codec's actual output layout into decodeParams; keys missing from the
            // format keep their earlier values.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                final MediaFormat outputFormat = codec.getOutputFormat();
                if (outputFormat.containsKey(MediaFormat.KEY_STRIDE)) {
                    decodeParams.stride = outputFormat.getInteger(MediaFormat.KEY_STRIDE);
                }
                if (outputFormat.containsKey(MediaFormat.KEY_SLICE_HEIGHT)) {
                    decodeParams.sliceHeight = outputFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);
                }
                if (outputFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                    // Aligned sizes take the larger of stride and width (and of slice height and
                    // height); for example, width 1080 with stride 1088 gives 1088.
                    decodeParams.alignedWidth = Math.max(decodeParams.stride, outputFormat.getInteger(MediaFormat.KEY_WIDTH));
                }
                if (outputFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                    decodeParams.alignedHeight = Math.max(decodeParams.sliceHeight, outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
                }
                if (outputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
                    decodeParams.colorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                }
                if (outputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                    decodeParams.rotationDegrees = outputFormat.getInteger(MediaFormat.KEY_ROTATION);
                }
                // Bytes in one YUV 4:2:0 frame, full luma plus half as much chroma: 1088 × 1920 ×
                // 3 / 2 = 3133440. Smaller buffers are not handed to frameListener.
                decodeParams.frameSize = decodeParams.alignedWidth * decodeParams.alignedHeight * 3 / 2;
                decodeParams.updateMatrices();

                final int totalRotation = decodeParams.getTotalRotation();
                final int inputSampleSize = (totalRotation == 90 || totalRotation == 270)
                        ? decodeParams.alignedWidth : decodeParams.alignedHeight;
                int sampleSize = 1;
                do {
                    sampleSize *= 2;
                } while (inputSampleSize / sampleSize > 320);

                // The callback gets the same object, now updated with the new layout and matrices.
                frameCallback.setDecodeParams(decodeParams);

            } else if (index >= 0) {
                // The loop ends after this buffer if it carries END_OF_STREAM; an empty buffer is
                // released without rendering.
                outputDone = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                boolean doRender = bufferInfo.size != 0;

                if (outputSurface != null) {
                    if (doRender) {
                        // The frame time goes to lastPresentationTimeUs and to the timestamp
                        // holder before the buffer is released to the surface, all between
                        // renderLock.lock and renderLock.stop.
                        renderLock.lock();
                        lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                        timestampHolder.timestampUs = lastPresentationTimeUs;
                        codec.releaseOutputBuffer(index, true);
                        renderLock.stop();
                    } else {
                        codec.releaseOutputBuffer(index, false);
                    }
                } else {
                    try {
                        final ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                        // A zero-size buffer, or one the codec returns as null, is released
                        // straight away.
                        boolean dataBufferValid = doRender && outputBuffer != null;

                        if (!dataBufferValid) {
                            codec.releaseOutputBuffer(index, doRender);
                        } else {
                            if ((frameListener != null) && (outputBuffer.remaining() >= decodeParams.frameSize)) {
                                // The buffer is not released here; its index stays dequeued until
                                // selectTrack is called with it.
                                frameListener.onFrameDecoded(decodeParams, index, outputBuffer, bufferInfo.presentationTimeUs, bufferInfo.flags);
                            } else {
                                codec.releaseOutputBuffer(index, false);
                            }
                            // Set for every non-empty buffer in this mode, including those dropped
                            // for being smaller than frameSize.
                            lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                        }
                    } catch (Exception e) {
                        // A failure on one buffer is logged, and the loop goes on with the next
                        // dequeue.
                        Log.e("AndroidMovieDecoder", "Cannot decode video buffer!", e);
                        final Logger2 logger = AppLogs.INSTANCE;
                    }
                }
            }
        }
    }

    /**
     * Blocks while decoding. Returns 1 once decodeLoop returns, whether at end of stream or
     * because stopped was set. Returns 2 if the Uri is Uri.EMPTY, the extractor cannot be made,
     * the codec fails to start, or decoding throws.
     */
    @Override
    public final int getFrameCount() {
        // Cleared first, so a stop requested before this call does not end the new run.
        stopped = false;

        try {
            // The extractor, durationSource, decodeParams and syncSamples are built only while the
            // extractor is null; later calls reuse them.
            if (extractor == null) {
                if (uri == Uri.EMPTY) {
                    throw new FileNotFoundException("Unable to read " + uri);
                }
                final FFmpegMediaExtractor extractor = FFmpegMediaExtractor.Companion.create(context, uri, true);
                this.extractor = extractor;
                if (extractor != null) {
                    final MediaFormat format = extractor.getTrackFormat();
                    this.durationSource = MediaInfoCache.getDurationRange(uri, extractor);
                    // Falls back to 30 when the format has no frame rate or the helper returns -1;
                    // a fractional rate is truncated, so 29.97 becomes 29.
                    int frameRate = 30;
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        float rate = kotlinx.coroutines.a0_2.C(format);
                        if (rate != -1) {
                            frameRate = (int) rate;
                        }
                    }
                    frameCallback.onDecodeStatus(durationSource, frameRate);

                    final FormatDrawParams drawParams = frameCallback.getDrawParams();
                    decodeParams = new DecodeParams(format, drawParams.drawParams, drawParams.drawSize);
                    syncSamples = MediaInfoCache.getTrackInfos(uri, extractor);
                } else {
                    throw new IOException("Failed to instantiate extractor");
                }
            }

            if (codec == null) {
                try {
                    MediaFormat format = extractor.getTrackFormat();
                    codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                    // With no surface, the codec is asked for YUV420 semi-planar output, the
                    // layout that frameSize assumes; with a surface, frames render straight to it.
                    if (outputSurface == null) {
                        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                    }
                    codec.configure(format, outputSurface, null, 0);
                    codec.start();
                } catch (IOException | MediaCodec.CodecException e) {
                    Log.w("AndroidMovieDecoder", "Error while starting or configuring decoder", e);
                    final Logger2 logger = AppLogs.INSTANCE;
                    // A half-built codec is released and the field nulled so the next call tries
                    // again; the extractor is kept.
                    if (codec != null) codec.release();
                    codec = null;
                    return 2;
                }
            }

            try {
                decodeLoop(extractor, codec);
                return 1;
            } catch (Exception e) {
                Log.w("AndroidMovieDecoder", "Cannot extract decoding data!", e);
                return 2;
            }
        } catch (IOException e) {
            Log.w("AndroidMovieDecoder", "Error while decoding video", e);
            final Logger2 logger = AppLogs.INSTANCE;
            // Dropping the extractor reference makes the next call build it again.
            extractor = null;
        }
        return 2;
    }

    /**
     * Releases the extractor and then the codec, and nulls both so the next getFrameCount
     * recreates them; an exception is only logged.
     */
    @Override
    public final void clear() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (codec != null) {
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            Log.e("AndroidMovieDecoder", "Error while releasing decoder", e);
        }
    }

    /**
     * The argument is used as an output buffer index and released for rendering; this is how a
     * buffer handed to frameListener goes back to the codec. A value of -1, or a null codec, does
     * nothing.
     */
    @Override
    public final void selectTrack(int track) {
        if (track == -1) return;
        if (codec != null) {
            codec.releaseOutputBuffer(track, true);
        }
    }
}
