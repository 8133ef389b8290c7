/*
 * Receives thumbnail results and feeds them into the trimmer view model, with kind choosing one of
 * two roles. Kind 0 passes the whole result map to rangeFlow. For each thumbnail it posts a
 * placeholder event and re-posts the current playback position. Any other kind passes the first
 * map entry's list to positionFlow. For each thumbnail it rebuilds the visible trim range,
 * notifies the view model when the record to save is among its ranges, and posts a TrimmerParams
 * event. onError does nothing for either kind.
 */
package app.trimmer;

import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Range;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.camera2.VideoRecordRange;
import app.editor.TrimmerPlaybackState;
import app.editor7.TrimRule;
import app.editor7.TrimmerParams;
import app.effects.ui.OneTimeEvent;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ThumbsCallback implements com.fenriro.sdk.ve.thumbs.ThumbsCallback {
    public final int kind;
    public final VideoTrimmerViewModel viewModel;

    public ThumbsCallback(VideoTrimmerViewModel videoTrimmerViewModel, int i) {
        this.kind = i;
        this.viewModel = videoTrimmerViewModel;
    }

    @Override
    public final void onComplete(Map map) {
        int i = this.kind;
        VideoTrimmerViewModel videoTrimmerViewModel = this.viewModel;
        switch (i) {
            case 0:
                videoTrimmerViewModel.rangeFlow.tryEmit(map);
                return;
            default:
                MutableSharedFlow o0_2Var = videoTrimmerViewModel.positionFlow;
                // With no entry or a null list, EmptyList.INSTANCE is published, so positionFlow always
                // receives a value.
                Map.Entry entry = (Map.Entry) nf.p_2.Y0(map.entrySet());
                List value;
                if (entry == null || (value = (List) entry.getValue()) == null) {
                    value = kotlin.collections.EmptyList.INSTANCE;
                }
                o0_2Var.tryEmit(value);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onThumbReady(com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta resultVideoThumbsMeta) {
        int i = this.kind;
        VideoTrimmerViewModel videoTrimmerViewModel = this.viewModel;
        switch (i) {
            case 0:
                videoTrimmerViewModel.placeholderState.postValue(new OneTimeEvent(resultVideoThumbsMeta));
                MutableLiveData positionState = videoTrimmerViewModel.playbackPositionState;
                // Posting the value the LiveData already holds makes the position's observers run
                // again after the placeholder. postValue may be called from any thread.
                positionState.postValue(positionState.getValue());
                return;
            default:
                Range range;
                VideoRecordRange videoRecordRange = videoTrimmerViewModel.newTrimRange;
                TrimRule trimRule = videoTrimmerViewModel.boundsRange;
                if (videoRecordRange != null) {
                    // The end is capped at playFromMs plus maxVideoDurationMs. Example: from 2000
                    // to 20000 with a 10000 maximum gives [2000, 12000]. With no newTrimRange, the
                    // range is [0, maximum].
                    range = new Range(videoRecordRange.playFromMs, Math.min(videoRecordRange.playToMs, videoRecordRange.playFromMs + trimRule.maxVideoDurationMs));
                } else {
                    range = new Range(0L, trimRule.maxVideoDurationMs);
                }
                // i2 ends at the first index whose mediaId passes the pe.p0_2.e test against
                // recordToSave's mediaId, using null when there is no record. It ends at -1 when
                // no index passes.
                Iterator it = videoTrimmerViewModel.getRanges().iterator();
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    VideoRecordRange videoRecordRange2 = (VideoRecordRange) it.next();
                    ParcelUuid uuid = videoRecordRange2.mediaId;
                    VideoRecordRange videoRecordRange3 = videoTrimmerViewModel.recordToSave;
                    if (pe.p0_2.e(uuid, videoRecordRange3 != null ? videoRecordRange3.mediaId : null)) {
                        break;
                    }
                    i2++;
                }
                if (i2 > -1) {
                    // Starts at the range's lower bound. The third argument is true whenever the
                    // playback state is anything but PLAYING, null included.
                    videoTrimmerViewModel.onTrimRangeChanged(range, ((Number) range.getLower()).longValue(), videoTrimmerViewModel.playbackStateLive.getValue() != TrimmerPlaybackState.PLAYING, false);
                }
                int i3 = resultVideoThumbsMeta.totalThumbsCount;
                // TrimmerParams gets the total and minimum item durations in microseconds (500 ms
                // becomes 500000), alongside millisecond values for the clip duration and the
                // range.
                long micros = TimeUnit.MILLISECONDS.toMicros(trimRule.minItemDurationMs);
                long j = resultVideoThumbsMeta.totalDurationMicroSec;
                VideoRecordRange videoRecordRange4 = videoTrimmerViewModel.recordToSave;
                // Record duration capped at the maximum: 15000 ms with a 10000 ms cap gives 10000,
                // and no record gives 0.
                long min = videoRecordRange4 != null ? Math.min(videoRecordRange4.durationMs, trimRule.maxVideoDurationMs) : 0L;
                VideoRecordRange videoRecordRange5 = videoTrimmerViewModel.recordToSave;
                Uri uri;
                if (videoRecordRange5 == null || (uri = videoRecordRange5.sourceUri) == null) {
                    uri = Uri.EMPTY;
                }
                long durationScreenScale = resultVideoThumbsMeta.durationScreenScaleMicroSec;
                double lastThumbRemainder = ((com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta) nf.p_2.X0(resultVideoThumbsMeta.videoRangesThumbsMeta)).lastThumbRemainderPart;
                TrimmerParams trimmerParams = new TrimmerParams(j, micros, i3, min, range, durationScreenScale, uri, lastThumbRemainder);
                videoTrimmerViewModel.reserveState.postValue(new OneTimeEvent(trimmerParams));
                return;
        }
    }
}
