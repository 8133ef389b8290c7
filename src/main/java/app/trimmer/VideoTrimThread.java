/*
 * Re-encodes, in a background thread, each clip the trimmer view model marks as large into an MP4
 * under draft storage. run selects the large ranges and names an output file for each, trimVideos
 * encodes them, and run copies each result with copyVideoToMovies and rebuilds the full list by
 * media id. For each clip, trimVideos drives an EGL context, a Muxer whose input surface receives
 * GL drawing, and a VideoFrameSource per frame range that decodes the source clip. interrupt sets
 * volatile cancel flags that the encode loops poll between steps. The outcome reaches the view
 * model as a TrimSuccess or TrimFailure.
 */
package app.trimmer;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.data.EditorAspectSettings;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.di5.CoreServiceKey;
import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.AudioEncoderFactory;
import app.audio.encoder.EncodeAudioSource;
import app.audio.encoder.Muxer;
import app.camera.timeline.ObjectFactory;
import app.camera2.ResolutionSizeCalculator;
import app.camera2.VideoRecordRange;
import app.common.Helpers;
import app.media.Rational;
import app.draft.SessionStorage;
import app.effects.ui.OneTimeEvent;
import encoder.sync.EncoderStateNotifier;
import app.export.ExportRequest;
import app.export.VideoFrameSource;
import app.extensions.Extensions;
import app.format.FormatFactory;
import gl.EglCore;
import gl.EglWindowSurface;
import gl.GlUtils;
import app.lang.Pair2;
import app.lang.ResultUtils;
import app.files.Logger2;
import app.audio.mixer.MediaDurationReader;
import app.render.gl.EffectsHolder;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import app.editor4.AppLogs;
import app.session.SdkException;
import session.EditorSessionSource;
import com.fenriro.sdk.ve.media.AudioFormatMode;
import app.session2.DraftManager;
import collections.CollectionUtils;
import player.Resolution;
import app.video.SizeCalculator;
import app.videoexport.VideoDrawParams;
import app.work.TrimJob;

public final class VideoTrimThread extends Thread {
    /**
     * The TrimJob in use, published so that interrupt, called from another thread, can flag it; it
     * is volatile so that thread sees the latest job.
     */
    public volatile TrimJob activeTrimmer;
    /**
     * Set only by interrupt and polled in trimVideos before each clip, request and frame range;
     * nothing resets it.
     */
    public volatile boolean cancelled;
    public final VideoTrimmerViewModel host;

    public VideoTrimThread(VideoTrimmerViewModel videoTrimmerViewModel) {
        this.host = videoTrimmerViewModel;
    }

    /**
     * Returns one new range per input pair, in input order, each spanning the whole re-encoded
     * file. Cancellation throws InterruptedException before a clip starts and SdkException once it
     * is under way, as do encoder setup, decode and duration failures.
     */
    public final ArrayList trimVideos(ArrayList arrayList) throws SdkException, InterruptedException {
        long timeBase = com.bumptech.glide.c_2.N();
        VideoTrimmerViewModel videoTrimmerViewModel = this.host;
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Pair2 pair2 = (Pair2) it2.next();
            VideoRecordRange range = (VideoRecordRange) pair2.first;
            File file = (File) pair2.second;
            TrimJob trimJob = new TrimJob(videoTrimmerViewModel.context, videoTrimmerViewModel.mediaSession, videoTrimmerViewModel.fallbackExtractor);
            // Stored before the cancel check, so an interrupt from this point on also flags this
            // job.
            this.activeTrimmer = trimJob;
            if (this.cancelled) {
                throw new InterruptedException();
            }
            List ranges = Helpers.listOf(range);
            EditorAspectSettings.Original original = new EditorAspectSettings.Original();
            original.setVideoRanges(Helpers.listOf(range));
            VideoTrimmerViewModel videoTrimmerViewModel2 = this.host;
            Resolution resolution = videoTrimmerViewModel2.exportConfig.videoParams.height;
            SizeCalculator sizeCalculator = videoTrimmerViewModel2.sizeCalculator;
            AspectRatio aspectRatio = original.getAspectRatio();
            // The target size is the export config's resolution fitted to the aspect ratio of an
            // Original aspect setting holding just this range.
            Size targetSize = ((ResolutionSizeCalculator) sizeCalculator).resolveSize(resolution, aspectRatio);
            // Each pair yields one ExportRequest, so the request loop below runs once per clip,
            // writing to that pair's file at the computed size.
            List requests = Helpers.listOf(new ExportRequest(ranges, file, targetSize));
            ArrayList arrayList3 = new ArrayList(requests.size());
            // One EGL context per clip, released before each SdkException thrown below and again
            // after the clip's requests complete.
            EglCore eglCore = new EglCore(null, 2, 0);
            Iterator it3 = requests.iterator();
            while (it3.hasNext()) {
                ExportRequest exportRequest = (ExportRequest) it3.next();
                if (trimJob.cancelled || this.cancelled) {
                    eglCore.release();
                    throw new SdkException("Canceled", null, 0);
                }
                Size size = exportRequest.size;
                String absolutePath = exportRequest.outputFile.getAbsolutePath();
                List frames = exportRequest.frames;
                EncoderStateNotifier encoderStateNotifier = new EncoderStateNotifier();
                GlUtils.checkGlError("Prepare GL in Export Thread");
                Uri uri = Uri.EMPTY;
                // No extra audio file is mixed in: an empty Uri plus one EncodeAudioSource
                // describe the audio side.
                Intrinsics.checkNotNullParameter(uri, "extraAudioSourceUri");
                List encoderFactories = Helpers.listOf(new EncodeAudioSource());
                AudioEncodeData audioEncodeData = new AudioEncodeData(uri, encoderFactories);
                Muxer encoder;
                // If building or preparing the encoder fails, the EGL context is freed, the error
                // is logged, and it is rethrown as SdkException.
                try {
                    List sources = audioEncodeData.sources;
                    AudioEncoderFactory muxer = new AudioEncoderFactory(sources);
                    Long startTime = 0L;
                    MediaFormat format = FormatFactory.createVideoFormat(size, false, 1.0f, false, false);
                    encoder = new Muxer(null, muxer, absolutePath, audioEncodeData, encoderStateNotifier, startTime, 1.0f, format, size, false);
                    encoder.prepare();
                } catch (Exception e10) {
                    eglCore.release();
                    Log.w("VideoTrimWork", "Cannot trim video", e10);
                    Logger2 logConfig = AppLogs.logger;
                    throw new SdkException("Cannot trim video!", e10, 0);
                }
                Surface surface;
                // The encoder's input surface is read under its lock; wrapping it in an EGL window
                // surface lets GL drawing feed the video encoder.
                synchronized (encoder) {
                    surface = encoder.videoEncoder.inputSurface;
                }
                EglWindowSurface eglWindowSurface = new EglWindowSurface(eglCore, surface, true);
                encoder.start();
                eglWindowSurface.makeCurrent();
                GLES20.glDisable(2884);
                GLES20.glDisable(2929);
                GLES20.glDisable(3042);
                // The viewport matches the output size, so each drawn frame fills it.
                GLES20.glViewport(0, 0, size.getWidth(), size.getHeight());
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                EffectsHolder effectsHolder = new EffectsHolder();
                Log.d("VideoTrimWork", "Trimming video...");
                Logger2 logConfig2 = AppLogs.logger;
                Iterator it4 = frames.iterator();
                // Running output time in nanoseconds: each frame range is placed after the
                // measured length of the ranges before it.
                long j10 = 0;
                while (it4.hasNext()) {
                    VideoRecordRange frameRange = (VideoRecordRange) it4.next();
                    if (trimJob.cancelled || this.cancelled) {
                        encoder.finish();
                        eglCore.release();
                        effectsHolder.release();
                        eglWindowSurface.release();
                        throw new SdkException("Canceled", null, 0);
                    }
                    Uri uri2 = frameRange.sourceUri;
                    // Range bounds are in milliseconds; multiplying by 1,000,000 gives
                    // nanoseconds, so playFromMs 1500 becomes 1,500,000,000.
                    long j11 = frameRange.playFromMs * 1000000L;
                    long j12 = frameRange.playToMs * 1000000L;
                    Context context = (Context) trimJob.context;
                    com.fenriro.sdk.ve.media.AudioDecoderFactory mediaSession = (com.fenriro.sdk.ve.media.AudioDecoderFactory) trimJob.mediaSession;
                    Rotation frameRotation = frameRange.rotation;
                    VideoDrawParams frameDrawParams = frameRange.drawParams;
                    VideoFrameSource videoFrameSource = new VideoFrameSource(context, mediaSession, j10, j11, j12, audioEncodeData, uri2, encoder, eglWindowSurface, encoderStateNotifier, effectsHolder, size, frameRotation, frameDrawParams);
                    try {
                        // Audio extraction errors are printed and ignored; the buffer then stays
                        // null and the zero-filled fallback below is used.
                        if (videoFrameSource.audioData != null) {
                            videoFrameSource.audioBuffer = CoreServiceKey.extractAudioData(context, uri2, AudioFormatMode.NORMALIZED, new Rational(j11, timeBase),
                                    new Rational(j12, timeBase), 0).byteBuffer;
                        }
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                    if (videoFrameSource.audioBuffer == null) {
                        // Fallback buffer sized from the clip duration at 48000 Hz, kept even and padded by 1%
                        double seconds = com.bumptech.glide.c_2.C(videoFrameSource.endNs - videoFrameSource.startNs);
                        double factor = 2;
                        // Worked example: seconds 2.0 gives 2.0 × 2 × 48000 × 2 = 384,000, already
                        // even; times 1.01 that is 387,840, also even, so 387,840 bytes are
                        // allocated.
                        long byteCount = Math.round(seconds * factor * 48000 * factor);
                        long alignment = 2;
                        long paddedCount = Math.round((byteCount - byteCount % alignment) * 1.01);
                        videoFrameSource.audioBuffer = ByteBuffer.allocateDirect((int) (paddedCount - paddedCount % alignment)).order(ByteOrder.nativeOrder());
                    }
                    // The decoder built from this factory is stored on the frame source and
                    // receives startNs / 1000, the range start in microseconds; a decode result of
                    // 1 counts as success below.
                    com.fenriro.sdk.ve.media.AudioDecoderFactory sourceFactory = videoFrameSource.mediaSession;
                    Context sourceContext = videoFrameSource.context;
                    Uri sourceUri = videoFrameSource.sourceUri;
                    (videoFrameSource.decoder = sourceFactory.a(sourceContext, sourceUri, new com.fenriro.sdk.ve.media.m_2(videoFrameSource.frameCallback), videoFrameSource.listener)).b(videoFrameSource.startNs / 1000L);
                    int decodeResult = videoFrameSource.decoder.c();
                    videoFrameSource.decoder.clear();
                    // A bad result, or a failure flagged by the frame source, clears firstFrameNs,
                    // which makes duration null and aborts the trim with SdkException.
                    if (decodeResult != 1 || videoFrameSource.failed) {
                        Log.e("VideoTrimWork", "Cannot trim video: unable to decode!", null);
                        Logger2 logConfig3 = AppLogs.logger;
                        videoFrameSource.firstFrameNs = null;
                    }
                    int[] yuvTextures = videoFrameSource.yuvTextures;
                    // The range's YUV textures are deleted once it has been decoded.
                    GLES20.glDeleteTextures(yuvTextures.length, yuvTextures, 0);
                    GlUtils.checkGlError("Clear YUV Textures");
                    Long firstFrameTimeNs = videoFrameSource.firstFrameNs;
                    Long duration;
                    if (firstFrameTimeNs == null) {
                        duration = null;
                    } else {
                        long span = videoFrameSource.lastFrameTimeNs - firstFrameTimeNs;
                        // Duration is the first-to-last frame span plus one frame interval: at
                        // frameRate 30, 1,000,000,000 / 30 = 33,333,333 ns is added, so frames at
                        // 0 and 1 s give 1,033,333,333 ns.
                        duration = TimeUnit.SECONDS.toNanos(1L) / videoFrameSource.frameRate + span;
                    }
                    if (duration == null) {
                        encoder.finish();
                        eglWindowSurface.release();
                        effectsHolder.release();
                        eglCore.release();
                        String message = "Could not process video = " + uri2;
                        throw new SdkException(message, null, 0);
                    }
                    j10 = duration + j10;
                }
                // The encoder is finished and the window surface and effects are freed before the
                // written file's duration is read; eglCore stays alive until the clip ends.
                encoder.finish();
                String str = "Trim completed successfully. Video = " + absolutePath;
                Intrinsics.checkNotNullParameter(str, "message");
                Log.d("VideoTrimWork", str);
                Logger2 logConfig4 = AppLogs.logger;
                eglWindowSurface.release();
                effectsHolder.release();
                VideoRecordRange trimmedRange;
                try {
                    Uri fromFile = Uri.fromFile(new File(absolutePath));
                    // The length is read back from the written file, not taken from the summed
                    // j10.
                    long b10 = ((MediaDurationReader) trimJob.durationReader).readDuration((Context) trimJob.context, fromFile, null);
                    ParcelUuid parcelUuid = range.mediaId;
                    Rotation rotation = Rotation.ROTATION_0;
                    VideoDrawParams drawParams = (VideoDrawParams) com.bumptech.glide.c_2.s(VideoDrawParams.class, null, null);
                    Uri uri3 = Uri.EMPTY;
                    // The new range keeps the clip's id and gets rotation 0. It spans the whole
                    // output, from 0 to the read duration.
                    trimmedRange = new VideoRecordRange(parcelUuid, b10, 1.0f, fromFile, "video/mp4", 0L, b10, rotation, drawParams, 2, null, false, uri3, 1.0f, true);
                } catch (Exception e12) {
                    eglCore.release();
                    // Only IOException and IllegalArgumentException are wrapped as SdkException;
                    // any other exception propagates as is, with the EGL context already released.
                    if (!(e12 instanceof IOException) && !(e12 instanceof IllegalArgumentException)) {
                        throw e12;
                    }
                    String str2 = "Cannot extract video duration from = " + absolutePath;
                    Intrinsics.checkNotNullParameter(str2, "message");
                    Log.w("VideoTrimWork", str2, e12);
                    Logger2 logConfig5 = AppLogs.logger;
                    throw new SdkException("Cannot extract video duration!", e12, 0);
                }
                arrayList3.add(trimmedRange);
            }
            eglCore.release();
            arrayList2.add(arrayList3);
        }
        // Flattening the per-clip lists yields one range per input pair.
        return CollectionUtils.flatten(arrayList2);
    }

    @Override
    public final void interrupt() {
        // The flags are set before the standard interrupt, so the trim loops stop at their next
        // check even when the thread is not in a blocking call.
        this.cancelled = true;
        TrimJob trimJob = this.activeTrimmer;
        if (trimJob != null) {
            trimJob.cancelled = true;
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        VideoTrimmerViewModel videoTrimmerViewModel = this.host;
        Iterable ranges = videoTrimmerViewModel.getRanges();
        EditorSessionSource editorSessionSource = videoTrimmerViewModel.sessionEditor;
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = ranges.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            // Only ranges the view model judges large are trimmed; the rest keep their original
            // range in the final list.
            if (videoTrimmerViewModel.isLargeVideo((VideoRecordRange) next)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            VideoRecordRange range = (VideoRecordRange) it3.next();
            String format = ((SimpleDateFormat) Extensions.lazy(3, ObjectFactory.DATE_FORMAT).getValue()).format(new Date());
            Intrinsics.checkNotNullExpressionValue(format, "dateFormatter.format(Date())");
            // The name is the formatted current date, an underscore, the range's hash code and
            // .mp4, placed directly under the draft store's root directory.
            String str = format + "_" + range.hashCode() + ".mp4";
            Uri fromFile = Uri.fromFile(((SessionStorage) ((DraftManager) videoTrimmerViewModel.playbackController).createStore(null)).rootDir);
            Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
            Uri build = fromFile.buildUpon().appendPath(str).build();
            Intrinsics.checkNotNullExpressionValue(build, "draftManager.getStorageP…\n                .build()");
            File file = Extensions.toFile(build);
            arrayList3.add(new Pair2(range, file));
        }
        Object result;
        try {
            // Any Throwable, including cancellation, turns into a failure result and an
            // TrimFailure.
            ArrayList trimmed = trimVideos(arrayList3);
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(trimmed, 10));
            Iterator it4 = trimmed.iterator();
            while (it4.hasNext()) {
                VideoRecordRange trimmedRange = (VideoRecordRange) it4.next();
                Intrinsics.checkNotNullExpressionValue(trimmedRange, "it");
                // The ranges returned by copyVideoToMovies, not the temporary files' ranges, go
                // into the result.
                arrayList.add(editorSessionSource.copyVideoToMovies(trimmedRange));
            }
            Iterable currentRanges = videoTrimmerViewModel.getRanges();
            ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(currentRanges, 10));
            result = arrayList4;
            // Walks the view model's current ranges in order, so the list keeps their count and
            // order; where two copied ranges share a media id, the first one found wins.
            for (Object obj2 : currentRanges) {
                // Prefer the saved trimmed range with the same media id
                Object obj;
                Iterator it5 = arrayList.iterator();
                while (true) {
                    if (it5.hasNext()) {
                        obj = it5.next();
                        if (Intrinsics.areEqual(((VideoRecordRange) obj).mediaId, ((VideoRecordRange) obj2).mediaId)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                VideoRecordRange replacement = (VideoRecordRange) obj;
                if (replacement == null) {
                    replacement = (VideoRecordRange) obj2;
                }
                arrayList4.add(replacement);
            }
        } catch (Throwable th2) {
            // exceptionOrNull below returns the throwable for this failure result, and null for
            // the plain list.
            result = ResultKt.createFailure(th2);
        }
        TrimResult step;
        if (ResultUtils.exceptionOrNull(result) == null) {
            List list3 = (List) result;
            DefaultIoScheduler dispatcher = DefaultIoScheduler.INSTANCE;
            // On success, TrimCompletionJob is launched on the IO dispatcher in the view model's
            // scope, and the session is saved with the new ranges and the transition ranges.
            Helpers.launch(Extensions.viewModelScope(videoTrimmerViewModel), dispatcher, 0, new TrimCompletionJob(null, videoTrimmerViewModel), 2);
            editorSessionSource.saveTrimmerSession(list3, videoTrimmerViewModel.getTransitionRanges());
            step = new TrimSuccess(list3, videoTrimmerViewModel.trackData);
        } else {
            step = new TrimFailure(new Exception(ResultUtils.exceptionOrNull(result)));
        }
        // Temporary outputs are deleted on success and failure alike; on success this comes after
        // copyVideoToMovies has produced the kept ranges.
        Iterator it6 = arrayList3.iterator();
        while (it6.hasNext()) {
            ((File) ((Pair2) it6.next()).second).delete();
        }
        // postValue is needed because this runs off the main thread; LiveData delivers the event
        // on the main thread.
        videoTrimmerViewModel.volumeActionState.postValue(new OneTimeEvent(step));
    }
}
