/*
 * Runs the export for each prepared ExportParams in list order and returns one ExportResultData
 * per entry. For each entry it builds the destination URI, exports through the exporter's session,
 * and can also make an animated preview from the written file. It then reads the file's duration
 * and wraps everything as an ExportedVideo. An exception in any of these steps is logged and
 * stored as a failure for that entry, and the loop goes on. Whatever the outcome, each entry also
 * gets a VideoInfo holding the elapsed time, the exported duration and one VideoInfoRange per
 * source range, with offsets from a SegmentIndex.
 */
package video.export;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import app.camera2.VideoRangeList;
import app.camera2.VideoRecordRange;
import app.effects4.EffectStacks;
import app.enumnames.EnumNameHelper;
import app.export.GifMaker;
import app.export.GifParams;
import app.export2.ExportListener;
import app.export2.ExportParams;
import app.export2.ExportResultData;
import app.export2.ExportedVideo;
import app.timeline2.SegmentIndex;
import app.videoexport.VideoInfo;
import app.videoexport.VideoInfoRange;

import collections.CollectionUtils;

import kotlin.Result.Failure;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import helpers.MathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import results.ResultUtils;

public final class ExportTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List params;

    public final MediaExporter exporter;

    public final ExportListener listener;

    public ExportTask(List list, MediaExporter mediaExporter, ExportListener exportListener, Continuation continuation) {
        super(2, continuation);
        this.params = list;
        this.exporter = mediaExporter;
        this.listener = exportListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportTask(this.params, this.exporter, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object h;
        ResultUtils.throwOnFailure(obj);
        List<ExportParams> list = this.params;
        // The capacity hint is the list size, or 10 when the input is not a Collection.
        List arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (ExportParams exportParams : list) {
            // The timer starts before the export, and the matching read happens after the segment
            // index is built, so the elapsed time covers both.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            ExportTask2 exportTask2 = this.exporter.session;
            Context context = this.exporter.context;
            Size size = exportParams.size;
            ExportListener exportListener = this.listener;
            try {
                // The file name and extension are joined into a single path segment, so fileName
                // "clip" with fileExt ".mp4" yields destDir/clip.mp4.
                Uri parse = Uri.parse(exportParams.destDir.toString()).buildUpon().appendPath(exportParams.fileName + exportParams.fileExt).build();
                // 1 is passed when HEVC is requested and 2 otherwise.
                int i = exportParams.useHevcIfPossible ? 1 : 2;
                exportTask2.export(context, i, exportParams, parse, exportListener, false);
                GifParams gifParams = exportParams.interactivePreviewParams;
                Uri uri;
                if (gifParams != null) {
                    GifMaker gifMaker = exportTask2.sink;
                    String uri2 = parse.toString();
                    gifMaker.makeGif(uri2, gifParams, false);
                    File file = gifParams.destFile;
                    // The preview URI is set only when the maker has actually created the
                    // destination file; otherwise Uri.EMPTY marks that there is no preview.
                    if (file.exists()) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = Uri.EMPTY;
                    }
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                } else {
                    uri = Uri.EMPTY;
                }
                int width = size.getWidth();
                int height = size.getHeight();
                Uri uri3 = exportParams.extraAudioFile;
                // The duration is read back from the written file rather than computed from the
                // ranges.
                h = new ExportedVideo(parse, width, height, uri3, uri, exportTask2.trackRegistry.getDurationMillis(context, parse, null));
            } catch (Exception ex) {
                String message = "Cannot export media with params = " + exportParams;
                Log.e("ExportTask", message, ex);
                h = ResultUtils.createFailure(ex);
            }

            SegmentIndex intSparseArray = new SegmentIndex();
            VideoRangeList videoRangeList = exportParams.videoRangeList;
            // The index is filled from the same ranges iterated below, so the range index i2 is
            // valid for prefixSum.
            intSparseArray.updateDurations(videoRangeList.data);

            long j = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            long millis = timeUnit.toMillis(j);
            // A failed export reports a duration of 0 in the VideoInfo.
            ExportedVideo exportedVideo = (ExportedVideo) (h instanceof Failure ? null : h);
            long j2 = exportedVideo != null ? exportedVideo.durationMs : 0L;
            EffectStacks effectStacks = exportParams.effects;
            List list4 = exportParams.musicEffects;
            List<VideoRecordRange> list5 = videoRangeList.data;
            List arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list5, 10));
            int i2 = 0;
            for (VideoRecordRange recordRange : list5) {
                int i3 = i2 + 1;
                // The index can only be negative after int overflow, and then the loop throws.
                if (i2 < 0) {
                    MathUtils.throwIndexOverflow();
                    throw null;
                }
                String displayName = com.bumptech.glide.d_2.Q(context, recordRange.sourceUri);
                int type = recordRange.type;
                // A type-1 range with picture-in-picture applied is reported as type 5.
                if (type == 1 && recordRange.pipApplied) {
                    type = 5;
                }
                String videoSourceTypeNameChecked = EnumNameHelper.toVideoSourceTypeNameChecked(type);
                Locale locale = Locale.ENGLISH;
                // An English locale keeps lower-casing independent of the device locale, for
                // example the Turkish dotless i.
                String lowerCase = videoSourceTypeNameChecked.toLowerCase(locale);
                long j3 = recordRange.durationMs;
                int i4 = (int) recordRange.playFromMs;
                // If prefixSum(i2) is 4000 and playFromMs is 500, the range starts at 4500; with
                // playToMs 2500 it ends at 6500, since both are truncated to int before the
                // addition.
                int prefixSum = intSparseArray.prefixSum(i2) + i4;
                int i5 = (int) recordRange.playToMs;
                arrayList2.add(new VideoInfoRange(displayName, lowerCase, j3, prefixSum, intSparseArray.prefixSum(i2) + i5));
                i2 = i3;
            }
            VideoInfo videoInfo = new VideoInfo(millis, j2, exportParams.size, exportParams.aspectRatio.getAspect(), effectStacks, list4, arrayList2);
            arrayList.add(new ExportResultData(h, videoInfo));
        }
        // The list keeps the input order, one result per ExportParams, whether or not the export
        // succeeded.
        return arrayList;
    }
}
