/*
 * Creates and starts the audio export thread for a given encoder and muxer. start copies each
 * source with its timeline start recomputed from the speed effects. It merges tempo filters for
 * those copies with fade filters for the audio tracks. It passes the original sources plus tracks
 * and the filters to a new ExportAudioThread, which is already running when returned.
 */
package video.export;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;

import app.audio.encoder.AudioEncoder;
import app.audio.encoder.EncoderFactory;
import app.audio.encoder.EncoderHandle;
import app.audio.encoder.Muxer;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import app.timeline2.DurationUtils;

import collections.CollectionUtils;
import collections.ListUtils;

import com.fenriro.sdk.core.effects.FadeEffect;

import sequences.MapFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

public final class ExportAudioThreadFactory implements EncoderFactory {
    public final Context context;
    public final List audioTracks;
    public final List sources;
    public final java.util.List speedEffects;

    /**
     * Only speedEffects is checked for null here; the other arguments are stored as given.
     */
    public ExportAudioThreadFactory(Context context, ArrayList audioTracks, ArrayList sources, Stack speedEffects) {
        EffectUtils.checkParameterNotNull(speedEffects, "speedEffects");
        this.context = context;
        this.audioTracks = audioTracks;
        this.sources = sources;
        this.speedEffects = speedEffects;
    }

    @Override
    public final EncoderHandle start(AudioEncoder audioEncoder, Muxer muxer) {
        EffectUtils.checkParameterNotNull(audioEncoder, "encoder");
        EffectUtils.checkParameterNotNull(muxer, "listener");
        Context context2 = context;
        // The thread receives the original sources plus the tracks. Only the filter map below sees
        // the adjusted timeline starts.
        ArrayList allTracks = ListUtils.plus(sources, audioTracks);
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(sources, 10));
        for (Object item : sources) {
            ExportAudioSource exportAudioSource = (ExportAudioSource) item;
            // Timeline position adjusted for the speed effects that precede it
            long timelineStartMs = DurationUtils.sumDurationWithin(speedEffects, exportAudioSource.startOnTimelineMs, 0L);
            long startOnSourceMs = exportAudioSource.startOnSourceMs;
            long effectDurationMs = exportAudioSource.effectDurationMs;
            long normalSpeedEffectDurationMs = exportAudioSource.normalSpeedEffectDurationMs;
            float volume = exportAudioSource.volume;

            ParcelUuid parcelUuid = exportAudioSource.uuid;

            EffectUtils.checkParameterNotNull(parcelUuid, "uuid");
            Uri uri = exportAudioSource.sourceUri;
            EffectUtils.checkParameterNotNull(uri, "sourceUri");
            FadeEffect fadeEffect = exportAudioSource.fadeEffect;
            EffectUtils.checkParameterNotNull(fadeEffect, "fadeEffect");
            ExportAudioSource adjustedSource = new ExportAudioSource(parcelUuid, uri, startOnSourceMs, effectDurationMs,
                    timelineStartMs, normalSpeedEffectDurationMs, volume, fadeEffect);
            arrayList.add(adjustedSource);
        }
        List list = audioTracks;

        // The tempo filters built from the adjusted sources come first, and the fade filters for
        // the audio tracks are merged after them.
        LinkedHashMap filters = MapFactory.plus(com.fenriro.sdk.ve.media.AudioFilters.buildTempoFilters(arrayList, speedEffects), com.fenriro.sdk.ve.media.AudioFilters.buildFadeFilters(list));
        ExportAudioThread exportAudioThread = new ExportAudioThread(context2, allTracks, audioEncoder, muxer, filters);
        // The thread is started before it is returned, so the caller's EncoderHandle already
        // refers to running work.
        exportAudioThread.start();
        return exportAudioThread;
    }
}
