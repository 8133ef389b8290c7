/*
 * Holds the cover screen's state and drives a preview player and thumbnail callbacks. coverState
 * carries one-time events and starts idle. selectedCover starts at the empty non-gallery
 * CoverData. thumbsState receives thumbnail metadata, and thumbsFlow replays the latest flattened
 * bitmap list. preparePlayer takes a renderer from the pool at the cover frame size and sets it up
 * muted with effects, ranges and the saved seek position. releaseResources stops the thumbnail
 * request, detaches the surface and returns the player to the pool. Thumbnail results arrive
 * through onThumbReady, onComplete and onError.
 */
package cover;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.lifecycle.MutableLiveData;

import app.draft.FileChecker;
import app.editor.EffectsViewModelBase;
import app.editor.PlayerEventListener;
import app.editor.model.EditorConfig;
import app.editor.model.StateHolder;
import app.editor7.IdleResult;
import app.editor7.ThumbCollectorPool;
import app.effects.ui.OneTimeEvent;
import app.effects4.EffectStacks;
import app.export2.ExportTaskParams;
import app.files.Logger2;
import app.media.ActionHandler;
import app.videoplayer.VideoPlayer;

import kotlinx.coroutines.channels.BufferOverflow;

import collections.CollectionUtils;
import collections.ListUtils;

import effects.status.EffectsRenderer;
import effects.status.RendererPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import android.graphics.Bitmap;

import math.MathUtils;

import session.EditorSessionSource;

import sequences.MapFactory;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class CoverViewModel extends EffectsViewModelBase implements com.fenriro.sdk.ve.thumbs.ThumbsCallback {

    public final Context context;
    public final EditorConfig repository;
    public final EditorSessionSource config;
    public final StateHolder effectsHolder;
    public final FileChecker frameExtractor;
    public final RendererPool playerFactory;
    public final ActionHandler metrics;
    public final ThumbCollectorPool settings;
    /**
     * Cleared to false when the cover is reset to empty.
     */
    public boolean isCoverEdited;
    public final MutableLiveData coverState;
    public final MutableLiveData<CoverData> selectedCover;
    public final MutableLiveData<com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta> thumbsState;
    public final MutableSharedFlow<List<Bitmap>> thumbsFlow;
    public final com.fenriro.sdk.ve.thumbs.WeakThumbHandler thumbsListener;
    public com.fenriro.sdk.ve.thumbs.ThumbHandler thumbsRequest;
    /**
     * Null until preparePlayer acquires one, and null again after releaseResources.
     * CoverViewBinder checks it to choose between an empty state and a loading state.
     */
    public EffectsRenderer player;
    public final PlayerEventListener playerListener;
    /**
     * Passed to seekTo as an int, so values beyond Integer.MAX_VALUE wrap.
     */
    public long seekPosition;

    public CoverViewModel(Context context,
                          EditorConfig repository,
                          EditorSessionSource config,
                          StateHolder effectsHolder,
                          FileChecker frameExtractor,
                          RendererPool playerFactory,
                          ActionHandler metrics,
                          ThumbCollectorPool settings) {
        this.context = context;
        this.repository = repository;
        this.config = config;
        this.effectsHolder = effectsHolder;
        this.frameExtractor = frameExtractor;
        this.playerFactory = playerFactory;
        this.metrics = metrics;
        this.settings = settings;
        this.coverState = new MutableLiveData(new OneTimeEvent(IdleResult.INSTANCE));
        Uri uri = Uri.EMPTY;
        EffectUtils.requireNonNullMsg(uri, "EMPTY");
        this.selectedCover = new MutableLiveData(new CoverData(false, uri));
        this.thumbsState = new MutableLiveData();
        // With replay 1, no extra buffer and DROP_OLDEST, tryEmit always succeeds. The newest list
        // replaces the older one, and new collectors get the latest list.
        this.thumbsFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        this.thumbsListener = new com.fenriro.sdk.ve.thumbs.WeakThumbHandler(this);
        this.playerListener = new PlayerEventListener(1, this);
    }

    @Override
    public final void onComplete(Map map) {
        // The lists from all map values merge into one list in the map's iteration order, and the
        // keys are dropped.
        thumbsFlow.tryEmit(CollectionUtils.flatten(map.values()));
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onThumbReady(com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta meta) {
        List start = MathUtils.listOf(0);
        List ranges = meta.videoRangesThumbsMeta;
        Iterable leadingRanges = ListUtils.toIterable(ranges);
        ArrayList counts = new ArrayList(CollectionUtils.sizeOrDefault(leadingRanges, 10));
        Iterator iterator = leadingRanges.iterator();
        while (iterator.hasNext()) {
            counts.add(Integer.valueOf(((com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta) iterator.next()).thumbsCount));
        }
        // Running totals of the thumb counts
        Iterator countIterator = counts.iterator();
        Iterable runningTotals;
        // An empty range list gives empty running totals.
        if (!countIterator.hasNext()) {
            runningTotals = kotlin.collections.EmptyList.INSTANCE;
        } else {
            Object total = countIterator.next();
            ArrayList totals = new ArrayList(CollectionUtils.sizeOrDefault(counts, 10));
            totals.add(total);
            // Counts of 3, 5 and 2 give totals of 3, 8 and 10.
            while (countIterator.hasNext()) {
                int intValue = ((Number) countIterator.next()).intValue();
                total = ((Number) total).intValue() + intValue;
                totals.add(total);
            }
            runningTotals = totals;
        }
        // The running totals are joined with the one-element list holding 0.
        ArrayList offsets = ListUtils.concat(runningTotals, start);
        ArrayList keys = new ArrayList(CollectionUtils.sizeOrDefault(ranges, 10));
        Iterator rangeIterator = ranges.iterator();
        while (rangeIterator.hasNext()) {
            keys.add(((com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta) rangeIterator.next()).uuid);
        }
        // Each range uuid pairs with an offset by position. thumbsState is the only field this
        // method changes.
        MapFactory.toMap(ListUtils.zip(keys, offsets));
        thumbsState.setValue(meta);
    }

    public final void releaseResources(SurfaceHolder surfaceHolder) {
        Log.d("CoverVM", "releaseResources");
        Logger2 logger = AppLogs.logger;
        com.fenriro.sdk.ve.thumbs.ThumbHandler request = thumbsRequest;
        // The order is: stop the thumbnail request, remove the surface callback, return the player
        // to the pool, then clear the field so the next preparePlayer acquires a new one.
        if (request != null) {
            request.stop();
        }
        EffectsRenderer effectsRenderer = player;
        if (effectsRenderer != null) {
            ((VideoPlayer) effectsRenderer).removeSurfaceCallback(surfaceHolder);
        }
        EffectsRenderer currentPlayer = player;
        if (currentPlayer != null) {
            playerFactory.release(currentPlayer);
        }
        player = null;
    }

    public final void preparePlayer(SurfaceHolder surfaceHolder) {
        ExportTaskParams params = effectsHolder.state;
        // Without export params in the holder, nothing is done and any current player is left as
        // is.
        if (params == null) {
            return;
        }
        EffectsRenderer renderer = player;
        // A running player is kept. A stopped one goes back to the pool before a new one is
        // acquired.
        if (renderer == null || !((VideoPlayer) renderer).isRunning()) {
            if (renderer != null) {
                playerFactory.release(renderer);
            }
            EffectStacks effectStacks = params.effects;
            EffectUtils.checkParameterNotNull("Effects = " + EffectUtils.describeEffects(effectStacks), "message");
            // The new renderer goes into player before it is checked, so one that is not running
            // stays in the field until the next call or releaseResources releases it.
            VideoPlayer videoPlayer = (VideoPlayer) (player = playerFactory.acquire(params.coverFrameSize));
            // Only a running player is configured, and the preview plays muted.
            if (videoPlayer.isRunning()) {
                videoPlayer.setMuted(true);
                videoPlayer.setPlaybackCallback(playerListener);
                videoPlayer.attachSurface(surfaceHolder);
                videoPlayer.applyEffects(effectStacks);
                videoPlayer.setVideoRanges(0, params.videoRanges.data);
                // For example, a seekPosition of 5000 gives seekTo(5000, false).
                long j = seekPosition;
                EffectsRenderer effectsRenderer = player;
                if (effectsRenderer != null) {
                    ((VideoPlayer) effectsRenderer).seekTo((int) j, false);
                }
            } else {
                // The player is left unconfigured but still held in the field.
                Log.w("CoverVM", "Player is not initialized", null);
            }
        }
    }

    /** Where the screen's button taps are reported. */
    public final ActionHandler getAnalytics() {
        return metrics;
    }
}
