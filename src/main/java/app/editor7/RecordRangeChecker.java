/*
 * Decides from a list of VideoRecordRange whether a recording has its own audio and whether it has
 * an extra audio source, and turns that into VolumeParams with volumes given as whole percentages.
 * hasAudioTrack checks ranges of type 1 or 5 by their containsAudio flag, and probes the media of
 * type 2 ranges with MediaMetadataRetriever. buildRecordParams combines that answer with a scan
 * for a range whose additionalAudioSourceUri differs from Uri.EMPTY. The Context is used only to
 * open type 2 sources.
 */
package app.editor7;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.camera2.VideoRecordRange;

import app.draft.MetadataReader;

import app.draft.VolumeParams;

import common.MathUtils;

import java.util.Iterator;
import java.util.List;

import text.matches.l_2;

import kotlin.Result.Failure;

import results.ResultUtils;

import app.editor4.EffectUtils;

public final class RecordRangeChecker {
    public final Context context;

    public RecordRangeChecker(Context context2) {
        this.context = context2;
    }

    /**
     * Returns true when either scan finds a range, and false for an empty list. The second scan
     * still runs, and may open media sources, when the first scan has already found a range.
     */
    public final boolean hasAudioTrack(List ranges) {
        boolean z;
        EffectUtils.checkParameterNotNull(ranges, "ranges");
        // Camera ranges that recorded audio
        Object found = null;
        Iterator it = ranges.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            VideoRecordRange range = (VideoRecordRange) next;
            int i2 = range.type;
            // Only ranges of type 1 or 5 are looked at here. Any other type is skipped in this
            // scan.
            if ((i2 == 1 || i2 == 5) && range.containsAudio) {
                found = next;
                break;
            }
        }
        if (found != null) {
            z = true;
        } else {
            z = false;
        }
        // Imported ranges whose media has an audio track
        Object withAudio = null;
        Iterator it2 = ranges.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            VideoRecordRange recordRange = (VideoRecordRange) next;
            // i is set to 1 when this range's media reports audio. Ranges that are not type 2
            // leave it at 0 and never open a retriever.
            int i = 0;
            if (recordRange.type == 2) {
                Context context2 = this.context;
                EffectUtils.checkParameterNotNull(context2, "context");
                Uri sourceUri = recordRange.sourceUri;
                EffectUtils.checkParameterNotNull(sourceUri, "uri");
                Object obj;
                MediaMetadataRetriever retriever = null;
                // Any Throwable from creating the retriever or opening the source is caught here.
                // The retriever is released and the range counts as having no audio, so the
                // exception does not leave hasAudioTrack.
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context2, sourceUri);
                    obj = new MetadataReader(retriever);
                } catch (Throwable th) {
                    if (retriever != null) {
                        releaseQuietly(retriever);
                    }
                    obj = ResultUtils.createFailure(th);
                }
                // A Failure result becomes null, so the cast below gives no reader and the range
                // is treated as silent.
                if (obj instanceof Failure) {
                    obj = null;
                }
                MetadataReader metadataReader = (MetadataReader) obj;
                if (metadataReader != null) {
                    // Key 16 is METADATA_KEY_HAS_AUDIO. A missing value counts as no audio; a
                    // match against "yes" counts as audio.
                    String extractMetadata;
                    // The finally block releases the retriever even if extractMetadata throws.
                    // Together with the catch above, each opened retriever is released on both the
                    // success path and the failure path.
                    try {
                        extractMetadata = metadataReader.retriever.extractMetadata(16);
                    } finally {
                        releaseQuietly(metadataReader.retriever);
                    }
                    if (extractMetadata != null && l_2.g0("yes", extractMetadata, true)) {
                        i = 1;
                    }
                }
            }
            if (i != 0) {
                withAudio = next;
                break;
            }
        }
        return z || withAudio != null;
    }

    /**
     * Errors from release are swallowed. This keeps them from replacing the audio answer or an
     * exception that is already in flight.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * The original volume becomes a rounded percentage only when hasAudioTrack is true, and is 0
     * otherwise. The additional volume likewise depends on some range having an
     * additionalAudioSourceUri other than Uri.EMPTY. Example: volumes 0.756 and 0.5, with audio
     * present and no extra source, give VolumeParams(76, 0, true, false).
     */
    public final VolumeParams buildRecordParams(List recordRanges, float originalVolume, float additionalVolume) {
        boolean z;
        EffectUtils.checkParameterNotNull(recordRanges, "recordRanges");
        boolean hasAudioTrack = hasAudioTrack(recordRanges);
        Object obj = null;
        Iterator it = recordRanges.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (!EffectUtils.areEqual(((VideoRecordRange) next).additionalAudioSourceUri, Uri.EMPTY)) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        if (obj != null) {
            z = true;
        } else {
            z = false;
        }
        return new VolumeParams(hasAudioTrack ? MathUtils.roundToInt(originalVolume * 100.0f) : 0, z ? MathUtils.roundToInt(additionalVolume * 100.0f) : 0, hasAudioTrack, z);
    }

    public final VolumeParams buildRecordParamsFromRepository(List recordRanges, DraftOptions effectsRepository) {
        EffectUtils.checkParameterNotNull(recordRanges, "recordRanges");
        EffectUtils.checkParameterNotNull(effectsRepository, "effectsRepository");
        // Only EditorEffectsRepository is accepted; any other DraftOptions throws
        // ClassCastException.
        EditorEffectsRepository repository = (EditorEffectsRepository) effectsRepository;
        // The repository's trimStart and trimEnd are passed in the original-volume and
        // additional-volume positions.
        return buildRecordParams(recordRanges, repository.trimStart, repository.trimEnd);
    }
}
