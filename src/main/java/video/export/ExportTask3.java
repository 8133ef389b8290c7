/*
 * Runs one export of a list of clips and pictures into an encoded video while holding lock, so a
 * second export call on the same task waits until this one ends. It first builds a per-millisecond
 * speed array for each range from the speed effects. Those speeds become output timestamps and a
 * total output duration per range. It then sets up an offscreen EGL context, effect renderers,
 * audio sources and a MediaEncoderHost, and processFrames hands each range in order to a
 * FrameEncoder while advancing a shared timeline position. cancelled may be set from another
 * thread and is checked between stages, and every exit path signals exportFinished.
 */
package video.export;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.Result.Failure;
import android.content.Context;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.ParcelFileDescriptor;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.util.SparseLongArray;

import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.EncodeAudioSource;
import app.audio.mixer.MediaFormatParams;
import app.camera2.VideoRecordRange;
import app.effects4.EffectStacks;
import app.effects4.SpeedTimedEffect;
import app.export.VideoFrameReader;
import app.export.errors.ExportStoppedException;
import app.export2.ExportParams;
import app.export2.PickerSelectionListener;
import app.gl.effects.GlEffectsDrawer;
import app.gl.effects.MaskOnVideoRenderer;
import app.gl.effects.MaskRendererFactory;
import app.ime.MultiCallback;
import app.session.SdkException;
import app.timeline2.DurationUtils;
import app.timeline2.SegmentIndex;
import app.util.AppUtils;
import music.track.MusicTrack;
import player.HighQualityOption;

import gl.EglCore;
import gl.GlUtils;
import mimetypes.LoadErrorHandler;
import app.slideshow.FrameSource;
import app.slideshow.PositionState;
import progress.ExportProgressListener;
import text.ArgChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ExportTask3 {

    /**
     * Held by export for the whole run, from its first statement until the final unlock in either
     * the early-cancel path or the finally block.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled together with finished set to true when export ends, whether it completes, is
     * cancelled or throws inside the try block; waiters take lock and check finished.
     */
    public final Condition exportFinished = lock.newCondition();

    /**
     * Set under lock just before exportFinished is signalled, so a waiter that takes the lock
     * after the signal sees that the export has ended.
     */
    public boolean finished;

    /**
     * Written by other threads to stop the export; read before GL setup, before and after frame
     * processing, and before each segment in processFrames. Export resets it to false on exit, so
     * the next run starts uncancelled.
     */
    public volatile boolean cancelled;

    /**
     * Encoder for the segment currently being processed, published so other threads can reach it;
     * after processFrames returns it still points at the last segment's encoder.
     */
    public volatile FrameEncoder frameExporter;

    /**
     * Throwing here inside export's try block still runs the finally cleanup, so GL objects are
     * released and waiters are signalled.
     */
    public final void throwIfCancelled() {
        if (cancelled) {
            throw new ExportStoppedException();
        }
    }

    public final void export(
            final Context context,
            final PickerSelectionListener listener,
            final AudioDecoderFactory videoDecoderFactory,
            final MaskRendererFactory maskFactory,
            final String logKey,
            final ExportParams params,
            final boolean releaseEnabled
    ) {
        lock.lock();

        final long totalExecutionTimeStart = SystemClock.elapsedRealtimeNanos();
        Log.d("ExportTask", " ======= EXPORT START ======= ");

        final SegmentIndex compositions = new SegmentIndex();
        // compositions supplies totalDuration to the effects drawer, to createAudioSegments and to
        // the final log line.
        compositions.updateDurations(params.videoRangeList.ranges);

        final SparseArray<float[]> speedData;
        final SparseArray<long[]> timesData;
        final SparseLongArray durationData;
        final List<VideoRecordRange> videoRanges = params.videoRangeList.ranges;


        speedData = new SparseArray<>();
        timesData = new SparseArray<>();
        durationData = new SparseLongArray();

        // One slot per source millisecond: a range playing 1000 to 3500 ms gets 2500 speeds, all
        // starting at normal speed 1.0, and 2500 timestamps. Each range must span at least one
        // millisecond, because speeds[0] is read below.
        for (int i = 0, size = videoRanges.size(); i < size; i++) {
            final VideoRecordRange range = videoRanges.get(i);
            int samplesForRange = (int) (range.playToMs - range.playFromMs);
            float[] valuesBuffer = new float[samplesForRange];
            Arrays.fill(valuesBuffer, 1.0f);
            speedData.put(i, valuesBuffer);

            long[] timeBuffer = new long[samplesForRange];
            timesData.put(i, timeBuffer);
        }

        // Each speed effect covers clips startWindow through endWindow and, within them, entries
        // from startTime up to endTime; later effects in the stack overwrite earlier ones where
        // they overlap.
        for (SpeedTimedEffect speedEffect : params.effects.speedStack) {
            int start = speedEffect.startWindow;
            int end = speedEffect.endWindow;

            // Clamp the end clip to the last available clip
            if (end > speedData.size() - 1) {
                end = speedData.size() - 1;
            }

            // On the first clip the effect starts at startTime, and on the last it stops before
            // endTime, clamped to that clip's array length.
            int fromFrame = speedEffect.startTime;
            int toFrame = speedEffect.endTime;

            if (start == end) { // speedEffect is only on a single clip
                float[] speedBuffer = speedData.get(start);
                toFrame = toFrame >= speedBuffer.length ? speedBuffer.length : toFrame;
                for (int j = fromFrame; j < toFrame; j++) {
                    speedBuffer[j] = speedEffect.getSpeed();
                }
            } else { // speedEffect spans over multiple clips
                float[] speedBuffer = speedData.get(start);
                int endBuffer = speedBuffer.length;
                for (int j = fromFrame; j < endBuffer; j++) { // updating the speed values for the first clip within the range of speedEffect
                    speedBuffer[j] = speedEffect.getSpeed();
                }
                float[] speedBufferEnd = speedData.get(end);
                toFrame = toFrame >= speedBufferEnd.length ? speedBufferEnd.length : toFrame;
                for (int j = 0; j < toFrame; j++) { // updating the speed values for the last clip within the range of speedEffect
                    speedBufferEnd[j] = speedEffect.getSpeed();
                }

                for (int j = start + 1; j < end; j++) { // updating speed values for all the clips that are between start and end
                    float[] values = speedData.get(j);
                    final int valueSize = values.length;
                    for (int k = 0; k < valueSize; k++) {
                        values[k] = speedEffect.getSpeed();
                    }
                }
            }
        }

        // Turns speeds into output timestamps, each source millisecond lasting 1_000_000 / speed
        // nanoseconds. With speeds {1, 2, 2}, times become {0, 1_000_000, 1_500_000} and the
        // stored duration is 1_500_000 + 500_000 = 2_000_000 ns.
        for (int i = 0, size = videoRanges.size(); i < size; i++) {
            long[] times = timesData.get(i);
            float[] speeds = speedData.get(i);

            float currentSpeed = speeds[0];
            long timestampNs = 0;
            long atTimelineFps60Ns = (long) (1 * 1_000_000L * (1.0d / currentSpeed));

            for (int j = 1, length = times.length; j < length; j++) {
                timestampNs += atTimelineFps60Ns;
                times[j] = timestampNs;
                currentSpeed = speeds[j];
                atTimelineFps60Ns = (long) (1 * 1_000_000L * (1.0d / currentSpeed));
            }
            durationData.append(i, timestampNs + atTimelineFps60Ns);
        }

        // Cancellation before any GL or encoder setup is handled outside the try block, so the
        // lock is released and waiters are signalled by hand here.
        if (cancelled) {
            cancelled = false;
            finished = true;
            exportFinished.signalAll();
            lock.unlock();
            throw new ExportStoppedException();
        }

        // A small offscreen surface is made current so the GL setup and renderer creation below
        // run with a current context on this thread; eglCore is later handed to MediaEncoderHost.
        EglCore eglCore = new EglCore(null, 2, 0);
        EGLSurface stubSurface = EGL14.EGL_NO_SURFACE;
        stubSurface = eglCore.createOffscreenSurface(64, 64);
        eglCore.makeCurrent(stubSurface);

        final Size size = params.size;

        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glViewport(0, 0, size.getWidth(), size.getHeight());
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        GlUtils.prepareState();
        GlUtils.checkGlError("Prepare GL in Export Thread");

        // The mask renderer and effects drawer are sized to the export resolution and are released
        // in the finally block, whichever path the export leaves by.
        final MaskOnVideoRenderer maskRenderer = maskFactory.create(params.size.getWidth(), params.size.getHeight());

        EffectStacks effects = params.effects;
        GlEffectsDrawer effectRenderer = GlEffectsDrawer.create(
                params.size.getWidth(),
                params.size.getHeight(),
                compositions,
                maskRenderer,
                effects.visualStack,
                effects.autocutStack
        );

        MediaEncoderHost mediaEncoderHost = null;

        try {
            throwIfCancelled();

            boolean isHighQualityVideo = pe.p0_2.e(params.resolution, HighQualityOption.INSTANCE);

            // One or two tracks per range, the clip's own audio and any additional audio, placed
            // at timeline positions derived from durationData; the loop below only logs them.
            final ArrayList<ExportAudioSource> photoVideoTrack = createAudioTracks(
                    context, params, videoRanges, durationData
            );
            for (ExportAudioSource audioSource : photoVideoTrack) {
                final Uri uri = audioSource.sourceUri;
                StringBuilder append = new StringBuilder()
                        .append("Audio track = ")
                        .append(uri)
                        .append(", volume = ");
                final float volume = audioSource.volume;
                final String message = append.append(volume).toString();
                Log.d("ExportTask", message);

            }

            // Music tracks from the params, cut to the export's speed-adjusted length.
            final ArrayList<ExportAudioSource> audioSources = createAudioSegments(params, compositions);
            final ExportAudioThreadFactory factory = new ExportAudioThreadFactory(
                    context,
                    audioSources,
                    photoVideoTrack,
                    params.effects.speedStack
            );

            // When the list computed from both track lists is non-empty, the encoder gets
            // params.extraAudioFile with one default EncodeAudioSource; otherwise it encodes from
            // Uri.EMPTY with no sources.
            final List<ExportAudioSource> disabledAudioSources = nf.p_2.n1(photoVideoTrack, audioSources);
            final AudioEncodeData audioSource;
            if (!disabledAudioSources.isEmpty()) {
                final Uri extraAudioSourceUri = params.extraAudioFile;
                List<EncodeAudioSource> encodeAudioSources = qc.k_2.c0(new EncodeAudioSource());
                audioSource = new AudioEncodeData(extraAudioSourceUri, encodeAudioSources);
            } else {
                // Encoding with empty source
                EmptyList audioTrackSources = EmptyList.INSTANCE;
                final Uri EMPTY = Uri.EMPTY;
                audioSource = new AudioEncodeData(EMPTY, audioTrackSources);
            }

            Size videoEncodingResolution = params.size;
            final boolean useHevcIfPossible = params.useHevcIfPossible;
            // The fastest range speed feeds encoder format selection; with no ranges,
            // NoSuchElementException ends the export through the finally block.
            final Iterator<VideoRecordRange> rangeIterator = params.videoRangeList.ranges.iterator();
            if (!rangeIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            float maxSpeed = rangeIterator.next().speed;
            while (rangeIterator.hasNext()) {
                maxSpeed = Math.max(maxSpeed, rangeIterator.next().speed);
            }
            final MediaFormat videoEncoderFormat = AppUtils.selectEncoderFormat(
                    videoEncodingResolution,
                    useHevcIfPossible,
                    maxSpeed,
                    isHighQualityVideo,
                    true
            );
            // Pairs the chosen format with the device's full codec list; in this method it is used
            // only for the log line.
            MediaFormatParams codecParams = new MediaFormatParams(
                    videoEncoderFormat,
                    nf.l_2.u1(new MediaCodecList(
                            MediaCodecList.ALL_CODECS).getCodecInfos()
                    ));

            MultiCallback progressHandler;

            final String message = "Encoding bundle:\n" + logKey + "; \n" +
                    params.resolution + "(" +
                    params.size + "); " +
                    codecParams.describe();
            Log.d("ExportTask", message);

            progressHandler = new MultiCallback(
                    21,
                    (PickerSelectionListener) listener
            );

            // Receives the audio thread factory, audio data, EGL core and video format;
            // finishAudio is called on it during cleanup.
            mediaEncoderHost = new MediaEncoderHost(
                    logKey,
                    factory,
                    audioSource,
                    eglCore,
                    videoEncoderFormat,
                    params,
                    progressHandler
            );

            throwIfCancelled();

            // Segments are processed in order on this thread; a cancellation part-way makes
            // processFrames stop early and the check after it throws.
            long startStamp = SystemClock.elapsedRealtimeNanos();
            processFrames(context, videoDecoderFactory, params, videoRanges, mediaEncoderHost, effectRenderer, speedData, timesData, durationData, releaseEnabled, listener);
            throwIfCancelled();

            logElapsed(this, "Total processing", startStamp);
        } finally {
            // The host is still null if setup failed before it was built, so finishAudio is called
            // only when it exists.
            if (mediaEncoderHost != null) {
                mediaEncoderHost.finishAudio();
            }
            effectRenderer.release();
            maskRenderer.release();
            eglCore.release();
            eglCore.releaseSurface(stubSurface);

            final StringBuilder builder = new StringBuilder("Done Video: ")
                    .append(params.resolution)
                    .append("(")
                    .append(params.size)
                    .append("); ")
                    .append(compositions.totalDuration)
                    .append(" ms; ")
                    .append(logKey);
            logElapsed(this, builder.toString(), totalExecutionTimeStart);

            Log.d("ExportTask", " ======= EXPORT FINISHED ======= ");

            // Resetting cancelled and setting finished before signalAll lets waiters see the end
            // state, and unlock comes last, so they wake only after both writes.
            cancelled = false;

            finished = true;
            exportFinished.signalAll();
            lock.unlock();
        }
    }

    /**
     * Hands each range to a FrameEncoder in list order: ordinal 0 of the mime type's enum means a
     * video clip, 1 a picture, and anything else stops with SdkException. Each segment starts at
     * the running position in autocutState, which then advances by that segment's durationData
     * entry.
     */
    public final void processFrames(
            Context context,
            AudioDecoderFactory videoDecoderFactory,
            ExportParams params,
            List<VideoRecordRange> videoRanges,
            MediaEncoderHost mediaEncoderHost,
            GlEffectsDrawer effectRenderer,
            SparseArray<float[]> speedData,
            SparseArray<long[]> timesData,
            SparseLongArray durationData,
            boolean releaseEnabled,
            PickerSelectionListener listener
    ) {
        // Timeline position shared with the progress callback
        final LongRef autocutState = new LongRef();
        // Single worker passed to each VideoExportWork; it is shut down on every exit path,
        // including the error throws and the cancel break.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        long totalDuration = 0;
        // Sum of source lengths in milliseconds, given to each progress listener as the length of
        // the whole export.
        for (VideoRecordRange v : videoRanges) {
            totalDuration += v.playToMs - v.playFromMs;
        }
        for (int i = 0, size = videoRanges.size(); i < size; i++) {
            // Checked once per segment; the loop then exits to shut the executor down.
            if (cancelled) {
                break;
            }
            VideoRecordRange videoRange = videoRanges.get(i);
            FrameEncoder frameExporter;
            final String mimeType = videoRange.mimeType;
            boolean isVideo;
            switch (LoadErrorHandler.fromMimeType(mimeType).ordinal()) {
                case 0:
                    isVideo = true;
                    break;
                case 1:
                    isVideo = false;
                    break;
                default:
                    executor.shutdown();
                    throw new SdkException("Unknown file mimetype ".concat(mimeType), 2);
            }

            if (isVideo) {
                long segmentStartTimeMs = autocutState.element;
                final long[] timesBuffer = timesData.get(i);
                final float[] speedBuffer = speedData.get(i);

                frameExporter = new VideoExportWork(context, videoDecoderFactory, params, i, segmentStartTimeMs, effectRenderer, mediaEncoderHost, timesBuffer, speedBuffer, videoRange, releaseEnabled, executor);
            } else {
                try {
                    // Any failure while opening or loading the picture is rethrown as SdkException
                    // with code 2 naming params.fileName, after the executor is shut down.
                    ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(videoRange.sourceUri, "r");
                    final FrameSource frames = new FrameSource(fd, params.size);
                    final PositionState doneSignal = new PositionState(0);

                    final long startTimeUs = autocutState.element;
                    // The picture's length is its total output time from durationData, the same
                    // value the timeline advances by below.
                    final long endTimeUs = durationData.get(i);
                    final long[] atTimelineFps60Timestamps = timesData.get(i);
                    final float[] picSpeedData = speedData.get(i);
                    frameExporter = new PictureExporter(params, i, startTimeUs, endTimeUs, effectRenderer, mediaEncoderHost, atTimelineFps60Timestamps, picSpeedData, frames, doneSignal);
                } catch (final Exception e) {
                    executor.shutdown();
                    final String message = ArgChecks.join("Error make video from picture on ", params.fileName);
                    throw new SdkException(message, 2);
                }
            }

            // Published in the volatile field before encoding starts, so other threads see the
            // encoder for the segment in progress.
            this.frameExporter = frameExporter;
            final ExportProgressListener progressListener = new ExportProgressListener(autocutState, totalDuration, listener);

            // For a picture, onOutputFormat encodes all frames before returning, so the timeline
            // advance below follows the finished segment.
            final FrameEncoder activeExporter = this.frameExporter;
            if (activeExporter != null) {
                activeExporter.onOutputFormat(progressListener);
            }

            // Advances by output duration, not source length: a 2000 ms range at speed 2 moves the
            // position by 2000 × 500_000 = 1_000_000_000 ns.
            long globalStartTime = autocutState.element;
            autocutState.element = durationData.get(i) + globalStartTime;

        }
        executor.shutdown();
    }


    /**
     * Logs message with the nanosecond delta since start, both taken from
     * SystemClock.elapsedRealtimeNanos, passed through com.bumptech.glide.c_2.r.
     */
    public static void logElapsed(final ExportTask3 task, final String message, final long start) {
        final long anow = SystemClock.elapsedRealtimeNanos();
        final long delta = anow - start;
        Log.d("ExportTask", message + ". Execution = " + com.bumptech.glide.c_2.r(delta) + " ms");

    }


    /**
     * Builds the clips' own audio: for each range, its source audio and, if present, its
     * additional audio, each placed at the running output position. A track whose media cannot be
     * read becomes null instead of failing the export.
     */
    public static ArrayList<ExportAudioSource> createAudioTracks(Context context,
                                                                 ExportParams params,
                                                                 List<VideoRecordRange> videoRanges,
                                                                 SparseLongArray durationData) {
        EffectStacks effects = params.effects;

        ArrayList<ExportAudioSource> audioSources = new ArrayList<>();
        // Running output position in ms and running source time consumed, both advanced once per
        // range at the bottom of the loop.
        long totalStartOnTimelineMs = 0;
        long timeOnSourceElapsed = 0;

        int indexUnused = 0;
        for (Object item : videoRanges) {
            int i = indexUnused++;
            // Reachable only if the counter overflows past Integer.MAX_VALUE.
            if (i < 0) {
                qc.k_2.y0();
                throw null;
            }
            VideoRecordRange videoRange = (VideoRecordRange) item;
            // durationData holds nanoseconds, so 2_500_000_000 becomes 2500 ms.
            int playDuration = (int) (durationData.get(i) / 1_000_000); //converting ns to ms
            Object obj;
            try {
                Uri sourceUri = videoRange.sourceUri;

                // The reader is closed in the inner finally even when a frame lookup throws.
                VideoFrameReader videoFrameReader = new VideoFrameReader(context, sourceUri, false);

                long keyframeTimeUs;
                long samplesTimeElapsedUs;
                try {
                    keyframeTimeUs = videoFrameReader.getKeyFrameAt(Long.MIN_VALUE);
                    samplesTimeElapsedUs = videoFrameReader.getFrameAt(Long.MAX_VALUE);
                } finally {
                    videoFrameReader.close();
                }
                // Audio cannot start before the first key frame: with playFromMs 1000 and a key
                // frame at 1_200_500 µs, ceil gives 1201 ms, so audio starts at 1201 and
                // samplesPlayFromMs is the 201 ms skipped.
                long offsetTimeUs = Math.max(videoRange.playFromMs, (long) Math.ceil(keyframeTimeUs / (double) 1000));
                long playToMaxMs = videoRange.playToMs;
                long playToMs = playToMaxMs - offsetTimeUs;

                // Length is capped by both the rest of the range and the file's last frame time.
                long samplesTimeElapsed = Math.min(playToMs, samplesTimeElapsedUs / 1000);
                long samplesPlayFromMs = offsetTimeUs - videoRange.playFromMs;

                // The skipped lead-in is converted to output time through the speed stack, given
                // timeOnSourceElapsed, the source time of earlier ranges.
                final long start = DurationUtils.sumAvailableDuration(effects.speedStack, samplesPlayFromMs, timeOnSourceElapsed);

                final ExportAudioSource exportAudioSource = new ExportAudioSource(
                        videoRange.mediaId,
                        videoRange.sourceUri,
                        offsetTimeUs,
                        playDuration,
                        totalStartOnTimelineMs + start,
                        samplesTimeElapsed,
                        params.volumeVideo,
                        FadeEffect.Companion.getEMPTY()
                );
                obj = exportAudioSource;
            } catch (Throwable th) {
                obj = yi.n_2.h(th);
            }
            // A failed read leaves a kotlin Result Failure here, which is turned into a null track
            // so one unreadable range does not stop the others.
            if (obj instanceof Failure) {
                obj = null;
            }

            ExportAudioSource photoVideoTrack = (ExportAudioSource) obj;
            Object obj2;

            try {
                // No additional track when the check against Uri.EMPTY holds; otherwise the same
                // key-frame alignment as above is applied to the additional file, with a fresh
                // random id and its own volume.
                if (pe.p0_2.e(videoRange.additionalAudioSourceUri, Uri.EMPTY)) {
                    obj = null;
                } else {
                    Uri uri = videoRange.additionalAudioSourceUri;
                    VideoFrameReader videoFrameReader = new VideoFrameReader(context, uri, false);

                    long j;
                    long lastFrameUs;
                    try {
                        j = videoFrameReader.getKeyFrameAt(Long.MIN_VALUE);
                        lastFrameUs = videoFrameReader.getFrameAt(Long.MAX_VALUE);
                    } finally {
                        videoFrameReader.close();
                    }
                    long start = Math.max(videoRange.playFromMs, (long) Math.ceil(j / (double) 1000));
                    long samplesTimeElapsed = Math.min(videoRange.playToMs - start, lastFrameUs / 1000);
                    long samplesPlayFromMs = start - videoRange.playFromMs;
                    long newStartOnTimelineMs = totalStartOnTimelineMs + DurationUtils.sumAvailableDuration(effects.speedStack, samplesPlayFromMs, timeOnSourceElapsed);
                    ExportAudioSource exportAudioSource = new ExportAudioSource(
                            new ParcelUuid(UUID.randomUUID()),
                            videoRange.additionalAudioSourceUri,
                            start,
                            playDuration,
                            newStartOnTimelineMs,
                            samplesTimeElapsed,
                            videoRange.additionalAudioSourceVolume,
                            FadeEffect.Companion.getEMPTY()
                    );
                    obj = exportAudioSource;
                }
                obj2 = obj;
            } catch (Throwable th2) {
                obj2 = yi.n_2.h(th2);
            }
            ExportAudioSource additionalAudioTrack;
            if (obj2 instanceof Failure) {
                additionalAudioTrack = null;
            } else {
                additionalAudioTrack = (ExportAudioSource) obj2;
            }
            // Advancing only after both tracks keeps a range's tracks anchored at the same
            // timeline start.
            totalStartOnTimelineMs += playDuration;
            timeOnSourceElapsed += videoRange.playToMs - videoRange.playFromMs;



            nf.o_2.M0(nf.l_2.e1(new ExportAudioSource[]{photoVideoTrack, additionalAudioTrack}), audioSources);
        }
        return audioSources;
    }

    /**
     * Places each music track on the output timeline: its start and the total length are converted
     * through the speed stack, and its length is cut where it would run past the end. With total
     * 10_000 ms, offset 8_000 and a 5_000 ms track, duration is min(10_000, 13_000) - 8_000 =
     * 2_000.
     */
    public static ArrayList<ExportAudioSource> createAudioSegments(ExportParams params, SegmentIndex sourceList) {
        EffectStacks effects = params.effects;
        long totalDuration = DurationUtils.sumDuration(effects.speedStack, sourceList.totalDuration);
        List<MusicTrack> audioSources = params.musicEffects;
        // collectionSizeOrDefault gives the list size, or 10 for an iterable that is not a
        // Collection.
        ArrayList<ExportAudioSource> samplesAudioSourceList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(audioSources, 10));
        for (MusicTrack audioSource : audioSources) {
            long startOnTimelineMs = audioSource.getStartOnTimelineMs();
            long offsetAudioSegment = DurationUtils.sumDuration(effects.speedStack, startOnTimelineMs);
            long audioSegmentDuration = audioSource.getNormalSpeedEffectDurationMs();
            long duration = Math.min(totalDuration, audioSegmentDuration + offsetAudioSegment) - offsetAudioSegment;

            ParcelUuid uuid = audioSource.getUuid();
            Uri sourceUri = audioSource.getPlayUri();
            long startOnSourceMs = audioSource.getStartOnSourceMs();
            // Music tracks pass the same value as both output length and slowed length.
            long slowedDuration = duration;
            float volume = audioSource.getVolume();
            FadeEffect fadeEffect = audioSource.getFadeEffect();
            ExportAudioSource sample = new ExportAudioSource(uuid, sourceUri, startOnSourceMs, duration, offsetAudioSegment, slowedDuration, volume, fadeEffect);
            samplesAudioSourceList.add(sample);
        }
        return samplesAudioSourceList;
    }
}
