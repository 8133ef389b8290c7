/*
 * Shared view model for timeline editors. It keeps the effect list, selection, play state and
 * current index in LiveData, drives a VideoPlayer taken from a renderer pool, and requests
 * thumbnails through a pooled ThumbHandler. Play, seek and overlay calls do nothing until
 * attachPlayer has set player, and detachPlayer releases the player and empties the effects. Every
 * effect edit goes through setEffects, which asks layoutFor about excess lines, lets the subclass
 * split the list, then refreshes the empty state and the index. Placement helpers search timeline
 * rows for a free slot at a given time, and thumbnail results arrive through the ThumbsCallback
 * methods.
 */
package app.editor;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.p_2;

import androidx.lifecycle.ViewModelKt;
import app.camera2.ResolutionSizeCalculator;
import app.camera2.VideoRecordRange;
import app.collections.CollectionUtils;
import kotlin.collections.EmptyList;
import app.collections.ListUtils;
import app.draft.TimestampFormatter;
import app.editor.model.ThumbParams;
import app.editor7.AspectRatios;
import app.editor7.DraftOptions;
import app.editor7.EditorEffectsRepository;
import app.editor7.EditorMode;
import app.editor7.ThumbCollectorPool;
import app.effects.ui.OneTimeEvent;
import app.effects4.TimelineEffect;

import app.files.Logger2;
import app.gl.effects.MaskRendererFactory;
import qc.k_2;
import app.media.CameraSource;
import app.media.PortraitAspectRatioProvider;
import app.media.Vibration;
import app.zenteto.ZenteToViewModel;
import kotlin.ranges.LongRange;
import app.ui.DispatchLambda;
import kotlin.Pair;
import app.videoplayer.VideoPlayer;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta;
import com.fenriro.sdk.ve.thumbs.ThumbHandler;
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams;
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams;
import com.fenriro.sdk.ve.thumbs.ThumbsCallback;
import com.fenriro.sdk.ve.thumbs.ThumbsConfig;
import com.fenriro.sdk.ve.thumbs.WeakThumbHandler;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import effects.status.EffectsRenderer;
import effects.status.RendererPool;
import effects.status.ScaleMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import player.ExportQueue;
import player.PerformanceHolder;
import player.Resolution;

import session.EditSession;
import session.EditorSessionSource;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 * Subclasses supply setSelected, splitEffects, getCurrentVideo, isRemovable, getThumbnailsKey and
 * getTimelineCount.
 */
public abstract class TimelineBaseViewModel extends EffectsViewModelBase implements ThumbsCallback {
    public final RendererPool playerFactory;
    
    /**
     * Cast to ResolutionSizeCalculator in getPreviewSize.
     */
    public final ExportQueue sizeCalculator;
    public final TimestampFormatter frameProvider;
    public final PerformanceHolder videoSizeSource;
    public final ScaleMode playerListener;
    /**
     * Cast to PortraitAspectRatioProvider for the fallback aspect ratio in getPreviewSize.
     */
    public final CameraSource aspectRatioProvider;
    /**
     * Cast to EditSession to clear files and to read aspect settings.
     */
    public final EditorSessionSource effectsRepository;
    /**
     * Cast to EditorEffectsRepository in attachPlayer and detachPlayer for trim values, effects
     * state, music overlays and the callbacks list.
     */
    public final DraftOptions playbackSource;
    public final AspectRatios effectStore;
    
    /**
     * The current timeline index, where a null value is read as 0; refreshIndex sets it again so
     * that its forever observer runs again.
     */
    public final MutableLiveData indexLiveData = new MutableLiveData();
    
    public final MutableLiveData thumbnailsLiveData = new MutableLiveData();
    public final Vibration imageProvider;
    /**
     * Copies of the ranges last passed to attachPlayer, each one scaled by the options' trimEnd.
     */
    public List scaledEffects = new ArrayList<>();
    public final MutableLiveData stateLiveData = new MutableLiveData();
    /**
     * Read in setPlayState; volatile makes writes from any thread visible to that read.
     */
    public volatile long currentPositionMs;
    /**
     * Set in onThumbReady to the result's totalDurationMicroSec divided by 1000.
     */
    public long lastFrameSec = 0;
    public EffectsRenderer player;
    /**
     * Passed to the thumbnail pool in requestThumbnails as the callback holder for this view
     * model.
     */
    public final WeakThumbHandler thumbsListener = new WeakThumbHandler(this);
    public ThumbHandler thumbsJob;
    public final ThumbCollectorPool thumbnailExecutor;
    public final MutableSharedFlow requestFlow = d_2.createSharedFlow(1, 0,
            BufferOverflow.DROP_OLDEST, 2);
    /**
     * Read-only view of requestFlow that collectors use to receive the maps emitted by onComplete.
     */
    public final SharedFlow requestStateFlow = FlowKt.asSharedFlow(requestFlow);
    /**
     * Starts as FALSE, so togglePlayState has a value to flip before any play call.
     */
    public final MutableLiveData playingLiveData = new MutableLiveData(Boolean.FALSE);
    /**
     * Starts empty, and detachPlayer resets it to empty.
     */
    public final MutableLiveData effectsLiveData = new MutableLiveData(EmptyList.INSTANCE);
    public final MutableLiveData selectedEffectLiveData = new MutableLiveData(null);
    public final MutableLiveData emptyTimelineEvent = new MutableLiveData();
    public final MutableStateFlow emptyTimelineFlow = e_2.a(Boolean.TRUE);
    public final BufferedChannel bufferedChannel = new BufferedChannel(1, null);
    public final p_2 indexObserver;
    public final PlayerEventListener playerCallback;
    public final DispatchLambda playbackCallback;
    public int currentIndex = -1;

    /**
     * Stores the collaborators, builds the callbacks bound to this instance, hands a
     * DraftsFlowCollector to k_2.Z together with viewModelScope and the IO dispatcher, and then
     * observes the index.
     */
    public TimelineBaseViewModel(
            Context context,
            RendererPool playerFactory,
            MaskRendererFactory externalContent,
            DraftOptions effectsStore,
            EditorSessionSource effectsRepository,
            ExportQueue sizeCalculator,
            Vibration vibrator,
            TimestampFormatter frameProvider,
            PerformanceHolder videoSizeSource,
            ScaleMode playerListener,
            CameraSource aspectRatioProvider,
            AspectRatios effectStore,
            ThumbCollectorPool thumbnailExecutor) {
        this.playerFactory = playerFactory;
        this.playbackSource = effectsStore;
        this.effectsRepository = effectsRepository;
        this.sizeCalculator = sizeCalculator;
        this.imageProvider = vibrator;
        this.frameProvider = frameProvider;
        this.videoSizeSource = videoSizeSource;
        this.playerListener = playerListener;
        this.aspectRatioProvider = aspectRatioProvider;
        this.effectStore = effectStore;
        this.thumbnailExecutor = thumbnailExecutor;
        
        indexObserver = new p_2(6, this);
        playerCallback = new PlayerEventListener(0, this);
        playbackCallback = new DispatchLambda(5, this);
        
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        k_2.Z(ViewModelKt.getViewModelScope(this),
                dispatcher,
                0,
                new DraftsFlowCollector(null, this),
                2);
        
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        indexLiveData.observeForever(indexObserver);
    }
    
    public static void logWarning(String message, RuntimeException e) {
        Log.w("TimelineBaseViewModel", message, e);
    }
    
    public void clearSelection() {
        selectedEffectLiveData.postValue(null);
    }
    
    /**
     * Returns early when the requested state equals the current one. updateNow chooses setValue,
     * which is immediate and main-thread only, over postValue, which works from any thread but is
     * delivered later.
     */
    public final void setPlayState(boolean playing, boolean updateNow) {
        Log.d("TimelineBaseViewModel", "setPlayState current = " + playingLiveData.getValue() + ", playing = " + playing);
        Logger2 logger = AppLogs.logger;
        
        if (EffectUtils.areEqual(playingLiveData.getValue(), playing)) {
            return;
        }
        
        if (updateNow) {
            playingLiveData.setValue(playing);
        } else {
            playingLiveData.postValue(playing);
        }
        
        if (playing) {
            // Starting playback always clears the selection first.
            clearSelection();
            Integer currentIndex = (Integer) indexLiveData.getValue();
            int index = (currentIndex == null ? Integer.valueOf(0) : currentIndex).intValue();
            // restart from the beginning when the position is already at the end
            if (Math.abs(currentPositionMs - index) <= 100L) {
                if (player != null) {
                    ((VideoPlayer) player).seekTo(0, false);
                }
            }
            if (player != null) {
                ((VideoPlayer) player).play(false);
            }
        } else {
            if (player != null) {
                ((VideoPlayer) player).pause();
            }
        }
    }
    
    /**
     * The timeline counts as empty exactly when the subclass reports no current video.
     */
    public final void updateEmptyState() {
        Boolean valueOf = (getCurrentVideo() == null) ? Boolean.TRUE : Boolean.FALSE;
        emptyTimelineFlow.setValue(valueOf);
    }
    
    /**
     * Never returns null, because a missing value becomes the empty list.
     */
    public final List getEffects() {
        List effects = (List) this.effectsLiveData.getValue();
        if (effects == null) {
            effects = EmptyList.INSTANCE;
        }
        return effects;
    }
    
    /**
     * LiveData notifies observers even when the value is unchanged, so this re-runs indexObserver.
     */
    public final void refreshIndex() {
        Integer currentIndex = (Integer) indexLiveData.getValue();
        indexLiveData.setValue(currentIndex == null ? Integer.valueOf(0) : currentIndex);
    }
    
    /**
     * Replaces every effect whose uuid matches newEffect's uuid, keeping each list position, and
     * publishes the result through setEffects. Returns true if any effect matched; with no match
     * the unchanged list is still republished. The selection is also replaced when it held that
     * uuid.
     */
    public final boolean replaceEffect(TimelineEffect newEffect) {
        boolean isRemoved = false;
        List oldList = getEffects();
        List items = oldList;
        List newList = new ArrayList(CollectionUtils.collectionSizeOrDefault(items, 10));
        
        for (Object item : items) {
            TimelineEffect effect = (TimelineEffect) item;
            ParcelUuid uuid = effect.getUuid();
            if (EffectUtils.areEqual(uuid, newEffect.getUuid())) {
                isRemoved = true;
                item = newEffect;
            }
            
            newList.add(item);
        }
        
        setEffects(newList, false);
        TimelineEffect selectedEffect = getSelectedEffect();
        ParcelUuid selectedUUid = selectedEffect != null ? selectedEffect.getUuid() : null;
        if (EffectUtils.areEqual(selectedUUid, newEffect.getUuid())) {
            setSelected(newEffect);
        }
        
        // Runs after setSelected, so the index observers fire again once the selection has
        // changed, even though setEffects has already refreshed the index.
        refreshIndex();
        return isRemoved;
    }
    
    /**
     * Matching is by uuid only, and every effect with that uuid is dropped. For removable effects
     * the uuid is first sent to the session so that its files are cleared.
     */
    public final void removeEffect(TimelineEffect effect) {
        List oldEffects = getEffects();
        List newEffects;
        
        if (isRemovable(effect)) {
            publishEffectUuid(effect);
        }
        ArrayList newEffectsFiltered = new ArrayList();
        Iterator oldEffectsIterator = oldEffects.iterator();
        
        while (oldEffectsIterator.hasNext()) {
            Object element = oldEffectsIterator.next();
            TimelineEffect oldEffect = (TimelineEffect) element;
            boolean isNotTheSameEffect = !EffectUtils.areEqual(oldEffect.getUuid(), effect.getUuid());
            if (isNotTheSameEffect) {
                newEffectsFiltered.add(element);
            }
        }
        newEffects = newEffectsFiltered;
        setEffects(newEffects, false);
    }
    
    public void publishEffectUuid(TimelineEffect effect) {
        // effectsRepository must be an EditSession. The uuid is sent as a string together with the
        // value 1.
        EffectUuidEvent removeEvent = new EffectUuidEvent(effect.getUuid().toString(), 1);
        ((EditSession) effectsRepository).clearFiles(removeEvent);
    }
    
    /**
     * By default no lines are in excess, so setEffects stores the list unsplit. Subclasses
     * override this to trigger splitEffects.
     */
    public ExcessLines layoutFor(List effects, boolean forceClean) {
        return new ExcessLines(0, 0);
    }
    
    /**
     * Takes a player sized by getPreviewSize and stores copies of newEffects scaled by trimEnd.
     * Configuration only happens when the player reports that it is running.
     */
    public void attachPlayer(SurfaceHolder holder, List newEffects) {
        EffectsRenderer newPlayer = playerFactory.acquire(getPreviewSize());
        EditorEffectsRepository options = (EditorEffectsRepository) playbackSource;
        // trimEnd serves as the scale of every range, and trimStart later serves as the playback
        // speed.
        float scale = options.trimEnd;
        List scaledList = new ArrayList(CollectionUtils.collectionSizeOrDefault(newEffects, 10));
        Iterator newEffectsIterator = newEffects.iterator();
        
        while (newEffectsIterator.hasNext()) {
            Object scaledEffect = newEffectsIterator.next();
            VideoRecordRange effectToScale = (VideoRecordRange) scaledEffect;
            scaledEffect = VideoRecordRange.copy(effectToScale, null, null, 0L, 0L, null, scale, 24575);
            scaledList.add(scaledEffect);
        }
        
        scaledEffects = ListUtils.toList(scaledList);
        // player is set before the running check, so seekTo, play and updatePlayerEffects still
        // reach it even when setup was skipped.
        player = newPlayer;
        VideoPlayer videoPlayer = (VideoPlayer) newPlayer;
        if (videoPlayer.isRunning()) {
            boolean isZenteTo = this instanceof ZenteToViewModel;
            // Audio is muted only when the subclass is ZenteToViewModel.
            videoPlayer.setMuted(isZenteTo);
            videoPlayer.setScaleType(playerListener);
            videoPlayer.setPlaybackCallback(playerCallback);

            videoPlayer.attachSurface(holder);
            videoPlayer.setSpeed(options.trimStart);
            videoPlayer.setVideoRanges(0, scaledEffects);
            videoPlayer.applyEffects(options.effectsState);
            // The callback added here is removed again in detachPlayer.
            options.effectsCallbacks.add(playbackCallback);
            // Overlays come from a copy of musicEffects and reach the player through
            // updatePlayerEffects, now that player has been set.
            updatePlayerEffects(ListUtils.copyToList(options.musicEffects));
        } else {
            Log.w("TimelineBaseViewModel", "Player error: Player is not prepared",
                    null);
        }
    }
    
    public final void selectTimelineIndex(int index) {
        // Pauses through postValue, then hands an IndexEmitter for the index to k_2.Z with the
        // default dispatcher and viewModelScope.
        setPlayState(false, false);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        k_2.Z(ViewModelKt.getViewModelScope(this), dispatcher, 0,
                new IndexEmitter(null, this, index), 2);
    }
    
    public final void seekTo(int timestamp) {
        if (player != null) {
            ((VideoPlayer) player).seekTo(timestamp, false);
        }

    }
    
    public abstract void setSelected(TimelineEffect effect);
    
    /**
     * If layoutFor reports total > 0, its top value and the list go to splitEffects, and that
     * result is stored instead. Otherwise the list is stored as it is. setValue means this must
     * run on the main thread.
     */
    public final void setEffects(List newEffects, boolean isForceClean) {
        ExcessLines excessLines = layoutFor(newEffects, isForceClean);
        List effectsToSet;
        if (excessLines.total > 0) {
            effectsToSet = splitEffects(excessLines.top, newEffects);
        } else {
            effectsToSet = newEffects;
        }
        
        effectsLiveData.setValue(effectsToSet);
        updateEmptyState();
        refreshIndex();
    }
    
    /**
     * Returns true when there is no current video. Otherwise it emits the video once through
     * emptyTimelineEvent and returns false.
     */
    public final boolean checkEmptyTimeline() {
        EditorMode currentVideo = getCurrentVideo();
        if (currentVideo != null) {
            OneTimeEvent wrapper = new OneTimeEvent(currentVideo);
            emptyTimelineEvent.setValue(wrapper);
        }
        
        if (currentVideo == null) {
            return true;
        } else {
            return false;
        }
    }
    
    public final TimelineEffect getSelectedEffect() {
        TimelineEffect selectedEffect = (TimelineEffect) selectedEffectLiveData.getValue();
        return selectedEffect;
    }
    
    public final Size getPreviewSize() {
        Resolution videoSize = videoSizeSource.performance.effectSize;
        EditSession editSession = (EditSession) effectsRepository;
        AspectSettings aspectSettings = editSession.getAspectSettings();
        AspectRatio aspectRatio;
        // Falls back to the portrait provider when either the session's aspect settings or their
        // ratio is null.
        if (aspectSettings == null || (aspectRatio = aspectSettings.getAspectRatio()) == null) {
            aspectRatio = ((PortraitAspectRatioProvider) aspectRatioProvider).getAspectRatio();
        }
        
        ResolutionSizeCalculator calculator = (ResolutionSizeCalculator) sizeCalculator;
        // The calculator combines the performance effect size with the chosen ratio.
        Size size = calculator.resolveSize(videoSize, aspectRatio);
        return size;
    }
    
    public void updatePlayerEffects(List effects) {
        if (player != null) {
            ((VideoPlayer) player).setOverlays(effects);
        }

    }
    
    /**
     * Returns the gap from startMs to the earliest start among the effects on timelineIndex that
     * start at or after startMs, skipping the selected effect and capped at defaultTime. Example:
     * starts of 1500 and 3000, startMs 1000 and defaultTime 2000 give min(500, 2000) = 500. With
     * no such effect the result is 2000.
     */
    public final long timeToNextEffect(int timelineIndex, long startMs, long defaultTime) {
        List effectsList = getEffects();
        ArrayList timelineItems = new ArrayList();
        Iterator iterator = effectsList.iterator();
        
        while (iterator.hasNext()) {
            Object elem = iterator.next();
            TimelineEffect effect = (TimelineEffect) elem;
            // Skipping the selected effect means it never limits its own gap.
            TimelineEffect selectedEffect = getSelectedEffect();
            boolean isSelected = EffectUtils.areEqual(effect.getUuid(),
                    selectedEffect != null ? selectedEffect.getUuid() : null);
            if (isSelected) {
                continue;
            }
            
            if (effect.getTimelineIndex() == timelineIndex
                    && effect.getStartOnTimelineMs() >= startMs) {
                timelineItems.add(elem);
            }
        }
        
        Iterator min = timelineItems.iterator();
        
        Object next;
        // Linear minimum search; only a strictly smaller start replaces the current pick, so on
        // ties the first one found is kept.
        if (!min.hasNext()) {
            next = null;
        } else {
            next = min.next();
            if (min.hasNext()) {
                long minStart = ((TimelineEffect) next).getStartOnTimelineMs();
                
                do {
                    Object candidate = min.next();
                    long candidateStart = ((TimelineEffect) candidate).getStartOnTimelineMs();
                    if (minStart > candidateStart) {
                        next = candidate;
                        minStart = candidateStart;
                    }
                } while (min.hasNext());
            }
        }
        
        if (next != null) {
            long minTime = ((TimelineEffect) next).getStartOnTimelineMs();
            return Math.min(minTime - startMs, defaultTime);
        }
        return defaultTime;
    }
    
    /**
     * Among the rows with no overlap at positionToPut for duration, picks the row whose next later
     * effect starts furthest away; a row with no later effect counts as Long.MAX_VALUE. Returns
     * null when no row is free. Example: if rows 0 and 2 are free and their next starts are 8000
     * and none, row 2 is chosen.
     */
    public Integer findFreeTimelineIndex(List currentEffects, long positionToPut, long duration) {
        SortedSet freeIndexes = this.getOverlappingTimelineIndices(currentEffects,
                positionToPut, duration);
        ArrayList indexesWithNextStart = new ArrayList(CollectionUtils.collectionSizeOrDefault(freeIndexes, 10));
        
        Iterator iterator = freeIndexes.iterator();
        while (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            ArrayList effects = new ArrayList();
            
            Iterator effectsIterator = currentEffects.iterator();
            while (effectsIterator.hasNext()) {
                Object item = effectsIterator.next();
                TimelineEffect effect = (TimelineEffect) item;
                int timelineIndex = effect.getTimelineIndex();
                if (index != null && timelineIndex == index.intValue()
                        && effect.getStartOnTimelineMs() > positionToPut) {
                    effects.add(item);
                }
            }
            
            Iterator min = effects.iterator();
            Object first = null;
            if (min.hasNext()) {
                first = min.next();
                if (min.hasNext()) {
                    long minStart = ((TimelineEffect) first).getStartOnTimelineMs();
                    
                    do {
                        Object candidate = min.next();
                        long candidateStart = ((TimelineEffect) candidate).getStartOnTimelineMs();
                        if (minStart > candidateStart) {
                            first = candidate;
                            minStart = candidateStart;
                        }
                    } while (min.hasNext());
                }
            }
            
            TimelineEffect effect = (TimelineEffect) first;
            Long minTime = effect != null ? effect.getStartOnTimelineMs() :
                    Long.MAX_VALUE;
            indexesWithNextStart.add(new Pair(index, minTime));
        }
        
        Iterator pairs = indexesWithNextStart.iterator();
        
        Object next;
        if (!pairs.hasNext()) {
            next = null;
        } else {
            next = pairs.next();
            if (pairs.hasNext()) {
                long max = ((Number) ((Pair) next).getSecond()).longValue();
                
                do {
                    Object candidate = pairs.next();
                    long candidateValue = ((Number) ((Pair) candidate).getSecond()).longValue();
                    // Only a strictly larger value replaces the pick, and the free rows come in
                    // ascending order, so ties go to the lowest index.
                    if (max < candidateValue) {
                        next = candidate;
                        max = candidateValue;
                    }
                } while (pairs.hasNext());
            }
        }
        
        Pair pair = (Pair) next;
        Integer result = pair != null ? (Integer) pair.getFirst() : null;
        return result;
    }
    
    // returns the timeline indices that have no effect overlapping the given range
    public final SortedSet getOverlappingTimelineIndices(List currentEffects, long positionToPut, long duration) {
        List overlappedEffects = new ArrayList();
        Iterator iterator = currentEffects.iterator();
        
        while (iterator.hasNext()) {
            Object element = iterator.next();
            TimelineEffect effect = (TimelineEffect) element;
            // An effect overlaps when positionToPut lies in [start - duration, start +
            // effectDuration], with both ends inclusive. Example: an effect at 1000 lasting 500,
            // with duration 300, blocks positions 700 through 1500.
            long beforeCurrentEffect = effect.getStartOnTimelineMs() - duration;
            if (positionToPut <= effect.getStartOnTimelineMs() + effect.getEffectDurationMs()
                    && beforeCurrentEffect <= positionToPut) {
                overlappedEffects.add(element);
            }
        }
        
        ArrayList usedDestination = new ArrayList(CollectionUtils.collectionSizeOrDefault(
                overlappedEffects,
                10));
        Iterator overlappedIterator = overlappedEffects.iterator();
        
        while (overlappedIterator.hasNext()) {
            TimelineEffect it = (TimelineEffect) overlappedIterator.next();
            usedDestination.add(Integer.valueOf(it.getTimelineIndex()));
        }
        
        Set usedDest = ListUtils.toSet(usedDestination);
        int timelineCount = this.getTimelineCount();
        
        Set allIndexes = ListUtils.toSet(EffectUtils.intRangeUntil(0, timelineCount));
        Set freeIndexes = ListUtils.minus(allIndexes, usedDest);
        
        // The TreeSet puts the free rows in ascending order, which findFreeTimelineIndex relies on
        // to break ties.
        TreeSet list = new TreeSet();
        ListUtils.addAllTo(freeIndexes, list);
        return list;
    }
    
    /**
     * Pauses first. A null effect, or the effect that is already selected, clears the selection,
     * so tapping the selected effect again deselects it.
     */
    public final void onEffectSelected(TimelineEffect effect) {
        setPlayState(false, false);
        
        if (effect != null && !EffectUtils.areEqual(getSelectedEffect(), effect)) {
            setSelected(effect);
        } else {
            clearSelection();
        }
        
    }
    
    public final void togglePlayState() {
        Boolean isPlaying = (Boolean) playingLiveData.getValue();
        // Does nothing while the play state is null.
        if (isPlaying != null) {
            boolean playing = !isPlaying.booleanValue();
            setPlayState(playing, false);
        }
        
    }
    
    /**
     * Writes the LiveData directly and does not call the subclass's setSelected.
     */
    public final void setSelectedEffect(TimelineEffect effect) {
        setPlayState(false, false);
        selectedEffectLiveData.setValue(effect);
    }
    
    @Override
    public final void onThumbReady(ResultVideoThumbsMeta result) {
        // setValue here means this callback must arrive on the main thread.
        lastFrameSec = (result.totalDurationMicroSec / 1000L);
        thumbnailsLiveData.setValue(result);
        updateEmptyState();
    }
    
    @Override
    public final void onComplete(Map thumbnails) {
        // The result of tryEmit is ignored.
        requestFlow.tryEmit(thumbnails);
    }
    
    @Override
    public final void onError(Throwable error) {
    }
    
    /**
     * Stops the thumbnail job and removes the forever index observer. The player is released only
     * by detachPlayer.
     */
    @Override
    public void onCleared() {
        if (thumbsJob != null) {
            thumbsJob.stop();
        }
        
        indexLiveData.removeObserver(indexObserver);
    }
    
    /**
     * Reverses attachPlayer: it removes the callback, returns the player to the pool, clears the
     * selection, stops thumbnails and empties the effects with setValue, so it must run on the
     * main thread.
     */
    public void detachPlayer() {
        ((EditorEffectsRepository) playbackSource).effectsCallbacks.remove(playbackCallback);
        if (player != null) {
            playerFactory.release(player);
        }
        
        // Clearing player turns the guarded play, seek and overlay calls into no-ops.
        player = null;
        clearSelection();

        if (thumbsJob != null) {
            thumbsJob.stop();
        }
        effectsLiveData.setValue(EmptyList.INSTANCE);
    }
    
    /**
     * Builds one request per VideoRecordRange from its media id, source uri, play range and
     * rotation. numImagesPerScreen times scale is passed as the config's third value, for example
     * 8 × 1.5 = 12.0.
     */
    public final void requestThumbnails(ThumbParams thumbParams, List videos) {
        int imageWidth = thumbParams.imageWidth;
        int imageHeight = thumbParams.imageHeight;
        double numImagesPerScreen = thumbParams.numImagesPerScreen;
        double scale = thumbParams.scale;
        ThumbsConfig config = new ThumbsConfig(imageWidth, imageHeight, (numImagesPerScreen * scale), 10000L);
        ArrayList requests = new ArrayList(CollectionUtils.collectionSizeOrDefault(videos, 10));
        
        for (Object item : videos) {
            VideoRecordRange it = (VideoRecordRange) item;
            
            ParcelUuid mediaId = it.mediaId;
            LongRange range = new LongRange(it.playFromMs, it.playToMs);
            Rotation rotation = it.rotation;
            Uri sourceUri = it.sourceUri;
            ThumbVideoRequestParams request = new ThumbVideoRequestParams(mediaId, sourceUri, range, rotation);
            requests.add(request);
        }
        
        ThumbRequestParams params = new ThumbRequestParams(config, requests);
        
        // The job is looked up in the pool by getThumbnailsKey() and kept in thumbsJob so that
        // onCleared and detachPlayer can stop it.
        this.thumbsJob = thumbnailExecutor.getOrCreate(this.getThumbnailsKey(),
                this.thumbsListener, new KeyedProvider(1, this));
        
        this.thumbsJob.requestParams(params);
        ThumbHandler handler = thumbsJob;
        if (handler != null) {
            ThumbHandler.collectAll(handler);
        }
    }
    
    /**
     * Called by setEffects only when layoutFor reports excess lines, and its result becomes the
     * stored list.
     */
    public abstract ArrayList splitEffects(int section, List effects);
    
    /**
     * Null means the timeline is empty, for both updateEmptyState and checkEmptyTimeline.
     */
    public abstract EditorMode getCurrentVideo();
    
    /**
     * When this returns true, removeEffect sends the effect's uuid to the session before removing
     * it.
     */
    public abstract boolean isRemovable(TimelineEffect effect);
    
    public abstract String getThumbnailsKey();
    
    /**
     * The number of rows that getOverlappingTimelineIndices uses to build its candidate indices.
     */
    public abstract int getTimelineCount();
    
}
