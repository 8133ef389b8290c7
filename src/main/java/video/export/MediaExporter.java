/*
 * Turns one export request into per-track export parameters and starts them in the background. The
 * track builder splits the task into ExportParams. Each track then gets its effects (with a
 * watermark overlay unless the license allows the export API) and an output resolution and size
 * chosen by the kind of resolution option. When the task's selected resolution differs from the
 * track's, certain rect-based effects are rescaled. The finished list is handed to an ExportTask
 * started with async on the IO dispatcher inside this exporter's scope, and the returned Deferred
 * yields one result per track. The context, renderer factories, duration limit, repository and
 * session fields are also read by the cover and export coroutines.
 */
package video.export;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;


import app.camera2.ResolutionSizeCalculator;
import app.camera2.VideoRecordRange;
import app.draft.MetadataReader;
import app.effects4.EffectStacks;
import app.effects4.TimedEffect;
import app.effects4.VisualTimedEffect;
import app.export2.ExportActionTask;
import app.export2.ExportParams;
import app.export2.ExportTaskParams;
import app.export2.ExportTrackBuilder;
import app.gl.effects.MaskRendererFactory;
import app.license.LicenseSession;
import app.videoexport.DependencyHolder;

import collections.CollectionUtils;
import collections.ListUtils;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.RectParams;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import kotlin.Result.Failure;
import kotlin.Pair;

import effect.drawable.OffsetPlacement;
import effect.drawable.SourceHolder;

import helpers.MathUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.internal.ContextScope;

import player.AutoQualityOption;
import player.ConfigHolder;
import player.ExportQueue;
import player.HardwareDetector;
import player.HighQualityOption;
import player.Resolution;
import player.ExportItem;

import results.ResultUtils;

import util.EffectStackUtils;
import app.editor4.EffectUtils;

import watermark.WatermarkDrawable;

public final class MediaExporter {

    public final Context context;

    public final DependencyHolder repository;

    /**
     * CoverPictureLoader multiplies this value by one million to pick the frame time for the
     * cover.
     */
    public final long durationLimit;

    /**
     * ExportTask uses this session for the actual encoding, the animated preview and the duration
     * lookup.
     */
    public final ExportTask2 session;

    /**
     * The export coroutine is launched in this scope, which is derived from the configured IO
     * scope.
     */
    public final ContextScope scope;

    public final MaskRendererFactory frameRenderer;

    public final AudioDecoderFactory renderer;

    public final ExportTrackBuilder paramsSource;

    /**
     * Both sizing branches cast this to ResolutionSizeCalculator, so any other implementation
     * fails with a ClassCastException.
     */
    public final ExportQueue resolutionPolicy;

    /**
     * The auto branch reads its maximum resolution from this detector's renderer.
     */
    public final HardwareDetector sourceProvider;

    public MediaExporter(Context context,
                         DependencyHolder repository,
                         long durationLimit,
                         ExportTask2 session,
                         MaskRendererFactory frameRenderer,
                         AudioDecoderFactory renderer,
                         ExportTrackBuilder paramsSource,
                         ExportQueue resolutionPolicy,
                         HardwareDetector sourceProvider) {
        this.context = context;
        this.repository = repository;
        this.durationLimit = durationLimit;
        this.session = session;
        this.frameRenderer = frameRenderer;
        this.renderer = renderer;
        this.paramsSource = paramsSource;
        this.resolutionPolicy = resolutionPolicy;
        this.sourceProvider = sourceProvider;
        this.scope = EffectUtils.withJobContext(ConfigHolder.config.ioScope);
    }

    public final Deferred<List<app.export2.ExportResultData>> export(ExportTaskParams params, ExportActionTask listener) {
        Pair resolutionAndSize;
        // Each ExportParams yielded here becomes one exported file; tracks keep this order.
        Iterable<ExportParams> buildTracks = this.paramsSource.buildTracks(params.effects, params.videoRanges, params.musicEffects, params.videoVolume);
        ArrayList tracks = new ArrayList(CollectionUtils.collectionSizeOrDefault(buildTracks, 10));
        for (ExportParams exportParams : buildTracks) {
            // Unless the license allows the export API, a watermark overlay is added on top of a
            // copy of the effects. Without it, effects is the track's own stack, which the scaling
            // below edits in place.
            EffectStacks effects = !LicenseSession.getLicense().supportsExportApi
                    ? EffectStackUtils.withOverlay(exportParams.effects.duplicate(), new SourceHolder(new WatermarkDrawable(this.context, 1)), new OffsetPlacement(16f))
                    : exportParams.effects;
            ExportItem resolution = exportParams.resolution;
            if (resolution instanceof HighQualityOption) {
                // The size stays 0x0 when the source metadata cannot be read.
                Size requiredSize = new Size(0, 0);
                Context appContext = this.context;
                Uri sourceUri = ((VideoRecordRange) ListUtils.first(exportParams.videoRangeList.data)).sourceUri;
                Object metadata;
                MediaMetadataRetriever mediametadataretriever = null;
                try {
                    mediametadataretriever = new MediaMetadataRetriever();
                    mediametadataretriever.setDataSource(appContext, sourceUri);
                    metadata = new MetadataReader(mediametadataretriever);
                } catch (Throwable throwable) {
                    if (mediametadataretriever != null) {
                        try {
                            mediametadataretriever.release();
                        } catch (Throwable ignored) {
                        }
                    }
                    metadata = ResultUtils.createFailure(throwable);
                }
                if (metadata instanceof Failure) {
                    metadata = null;
                }

                MetadataReader reader = (MetadataReader) metadata;
                if (reader != null) {
                    try {
                        int n = reader.getRotation();
                        // A rotation of 90 or 270 swaps the sides, so a 1920x1080 source rotated
                        // by 90 gives 1080x1920.
                        requiredSize = n == 90 || n == 270 ? new Size(reader.getHeight(), reader.getWidth()) : new Size(reader.getWidth(), reader.getHeight());
                    } catch (Throwable throwable) {
                        // The reader is closed before the error is rethrown, and on the normal
                        // path it is closed right after.
                        MathUtils.closeFinally(reader, throwable);
                        throw throwable;
                    }
                    MathUtils.closeFinally(reader, null);
                }
                resolutionAndSize = new Pair(resolution, requiredSize);
            } else if (resolution instanceof Resolution) {
                Resolution requiredResolution = (Resolution) resolution;
                Resolution cappedResolution = Resolution.HD;
                // The resolution is capped at HD unless the license allows full HD;
                // compareTo follows Resolution's ordering.
                if (LicenseSession.getLicense().supportsFHD || requiredResolution.compareTo(cappedResolution) <= 0) {
                    cappedResolution = requiredResolution;
                }
                ExportQueue resolutionSizeCalculator1 = this.resolutionPolicy;
                AspectRatio aspectRatio = params.aspect;
                // The size comes from the requested resolution and the task's aspect ratio, while
                // the pair's first value is the capped one.
                Size requiredSize2 = ((ResolutionSizeCalculator) resolutionSizeCalculator1).calculateSize(requiredResolution, aspectRatio);
                resolutionAndSize = new Pair(cappedResolution, requiredSize2);
            } else if (resolution instanceof AutoQualityOption) {
                Resolution maxVideoResolution = this.sourceProvider.renderer.effectSize;

                Resolution requiredResolution = Resolution.HD;
                // As with an explicit resolution, the device maximum is kept only with a full-HD
                // license or when it does not exceed HD.
                if (LicenseSession.getLicense().supportsFHD || maxVideoResolution.compareTo(requiredResolution) <= 0) {
                    requiredResolution = maxVideoResolution;
                }

                ResolutionSizeCalculator resolutionSizeCalculator2 =
                        (ResolutionSizeCalculator) this.resolutionPolicy;

                AspectRatio requiredAspectRatio = params.aspect;
                // The size is computed from the device maximum, not from the capped resolution.
                Size requiredSize = resolutionSizeCalculator2.calculateSize(maxVideoResolution, requiredAspectRatio);
                resolutionAndSize = new Pair(requiredResolution, requiredSize);
            } else {
                // Any ExportItem subtype other than the three handled kinds stops the whole export
                // call.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            ExportItem outputResolution = (ExportItem) resolutionAndSize.getFirst();
            Size size = (Size) resolutionAndSize.getSecond();

            // In case the selected export resolution differs from the mask source resolution (cover preview size)
            // mask size (and position) shall be scaled in accordance to the selected export resolution.
            Resolution selectedVideoResolution = params.videoResolution;
            // The comparison is by reference, and no scaling happens when the task has no selected
            // resolution.
            if (selectedVideoResolution != null && selectedVideoResolution != exportParams.resolution) {
                float scaleFactor;
                if (exportParams.resolution instanceof Resolution) {
                    int selectedVideoHeight;
                    ExportItem selectedResolution = exportParams.resolution;
                    int prevVideoHeight =
                            ((Resolution) selectedResolution).height;
                    selectedVideoHeight = selectedVideoResolution.height;
                    // The factor is the track's height over the selected height, so a 1080 track
                    // with 720 selected gives 1.5.
                    scaleFactor = (float) prevVideoHeight / (float) selectedVideoHeight;
                } else {
                    // The factor is the ratio of shorter sides; an export size of 1080x1920
                    // against a 540x960 cover frame gives 2.0, and a 0x0 size gives 0.
                    scaleFactor = (float) Math.min(size.getWidth(), size.getHeight()) / (float) Math.min(params.coverFrameSize.getWidth(), params.coverFrameSize.getHeight());
                }
                // The list is snapshot, cleared and rebuilt in the same order, which edits the
                // stack in place.
                List effectsCopy = ListUtils.toMutableList(effects.visualEffects);
                effects.visualEffects.clear();
                for (VisualTimedEffect timedEffect : (List<VisualTimedEffect>) effectsCopy) {
                    // Only drawables of types 7, 2, 6 and 10 are rescaled; all others are re-added
                    // unchanged.
                    if (((VisualEffectDrawable) timedEffect.drawable).getType() == 7 ||
                            ((VisualEffectDrawable) timedEffect.drawable).getType() == 2 ||
                            ((VisualEffectDrawable) timedEffect.drawable).getType() == 6 ||
                            ((VisualEffectDrawable) timedEffect.drawable).getType() == 10) {

                        // The scaled values are written to the copy, and the copy is what goes
                        // back into the list.
                        VisualTimedEffect createCopy = timedEffect.createCopy();
                        RenderParamsProvider renderParamsProvider =
                                ((VisualEffectDrawable) createCopy.drawable).getRenderParamsProvider();

                        RectParams rectParams =
                                renderParamsProvider instanceof RectParams ? (RectParams) renderParamsProvider : null;
                        // A copy whose provider is not RectParams is added without any scaling.
                        if (rectParams != null) {

                            FloatBuffer renderParams = rectParams.getRenderParams();
                            int capacity = renderParams.capacity();
                            float[] values = new float[capacity];
                            // The bulk get moves the buffer position to the end, so the rewind
                            // resets it for later readers.
                            renderParams.get(values);
                            ((Buffer) renderParams).rewind();

                            // Every value is multiplied by the same factor, so positions and sizes
                            // scale together.
                            List scaledValues = new ArrayList(capacity);
                            for (int i = 0; i < capacity; i++) {
                                scaledValues.add(Float.valueOf(values[i] * scaleFactor));
                            }

                            float[] scaled = new float[scaledValues.size()];
                            int index = 0;
                            for (Object value : scaledValues) {
                                scaled[index] = ((Number) value).floatValue();
                                ++index;
                            }

                            // The buffer must hold at least eight floats; only the first eight
                            // scaled values are written back.
                            rectParams.set(scaled[0], scaled[1], scaled[2], scaled[3], scaled[4], scaled[5], scaled[6], scaled[7]);
                        }
                        effects.visualEffects.add(createCopy);
                    } else {
                        effects.visualEffects.add(timedEffect);
                    }

                }
            }
            AspectRatio aspectRatio = params.aspect;

            // Only the resolution, aspect, effects and size are replaced; the other track fields
            // are copied over unchanged.
            ExportParams exportParams2 = new ExportParams(outputResolution, aspectRatio, effects, exportParams.videoRangeList, exportParams.debugEnabled, exportParams.destDir, exportParams.fileExt, exportParams.fileName, exportParams.volumeVideo, exportParams.musicEffects, exportParams.extraAudioFile, exportParams.interactivePreviewParams, size, exportParams.useHevcIfPossible);
            tracks.add(exportParams2);
        }
        ContextScope contextScope = this.scope;
        // One ExportTask covers every track, so the Deferred completes only after all of them have
        // been attempted.
        return MathUtils.async(contextScope, ConfigHolder.config.ioDispatcher, new ExportTask(tracks, this, listener, null), 2);
    }
}
