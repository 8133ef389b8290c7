/*
 * Plays a list of video ranges together with separate music tracks. It drives a video playback
 * controller and an audio controller, and both share one PlaybackController for position and speed
 * effects. setFrameListener must run first, because it creates both players and stores them in
 * not-null delegates. splitSegments turns the ranges into microsecond segments and timeline
 * offsets in TimelineState, rebuilds the audio of each range, reconciles the video decoders and
 * then seeks. Audio changes reach the music thread as queued messages, after pending messages of
 * the kinds they replace are cancelled.
 */
package app.playback;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Size;

import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.export.VideoDecoderWorker;
import app.export.VideoFrameReader;
import app.gesture.CallbackDispatcher;
import app.player.pipeline.VideoPlaybackController;
import app.player.pipeline.WorkerScheduler;
import app.playback2.PlaybackController;
import app.videoplayer.DecodeRequest;
import app.videoplayer.DelegateFunction;
import app.videoplayer.PlayerControls;
import app.videoplayer.StateListener;
import app.videoplayer.PlayerListener;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import collections.MutableLists;

import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.playback.internal.avplayer.audio.AudioController;
import com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputProvider;
import com.fenriro.sdk.playback.internal.avplayer.audio.AudioSource;
import com.fenriro.sdk.playback.internal.avplayer.audio.AvPlayerMusicThread;
import com.fenriro.sdk.playback.internal.avplayer.audio.EmptyEvent;
import com.fenriro.sdk.playback.internal.avplayer.audio.FrameReceivedEvent;
import com.fenriro.sdk.playback.internal.avplayer.audio.PrepareAudios;
import com.fenriro.sdk.playback.internal.avplayer.audio.Reset;
import com.fenriro.sdk.playback.internal.avplayer.audio.SeekTo;
import com.fenriro.sdk.playback.internal.avplayer.audio.SetSpeedEffects;
import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import kotlin.Result.Failure;
import kotlin.Pair;

import app.effects4.SpeedTimedEffect;
import effects.status.PlayerState;


import kotlin.jvm.functions.Function0;

import sequences.MapFactory;

import music.track.MusicTrack;


import kotlin.reflect.KProperty;

import results.ResultUtils;

import kotlin.collections.MapsKt;
import runtime.PropertyReference;
import kotlin.jvm.internal.Reflection;

import kotlin.ranges.LongRange;

import kotlin.text.Charsets;

import helpers.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class MultiTrackPlayer implements PlayerControls {
    /**
     * Property descriptors handed to the two delegates: index 0 is the video player and index 1
     * the music player, and both getters and setFrameListener depend on that order.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference(MultiTrackPlayer.class, "videoPlayer",
            "getVideoPlayer()Lcom/fenriro/sdk/playback/internal/avplayer/video/AVPlayerVideo;")),
            Reflection.property1(new PropertyReference(MultiTrackPlayer.class, "musicPlayer",
            "getMusicPlayer()Lcom/fenriro/sdk/playback/internal/avplayer/audio/AVPlayerMusic;"))};
    /**
     * Set by setLooping and cleared by pause; setSegment and splitSegments reapply it to both
     * players after they reposition.
     */
    public boolean playing;
    public StateListener stateListener;
    public PlayerListener videoListener;
    public final Context context;
    public final AudioDecoderFactory decoderFactory;
    public final AudioOutputProvider musicProvider;
    public final TimelineState timeline;
    public final PlaybackController playbackController;
    public final ReadWriteProperty videoPlayerDelegate;
    public final ReadWriteProperty musicPlayerDelegate;
    public PlayerState state;
    /**
     * Copies of the current video ranges made by splitSegments; range i matches segment i in the
     * timeline.
     */
    public List ranges;
    /**
     * Audio taken from the ranges' own sound; it is sent to the music thread after musicSources in
     * one combined list.
     */
    public List videoAudioSources;
    public List musicSources;
    /**
     * Volume used for the video audio sources; setSpeed stores it and rebuilds those sources.
     */
    public float volume;
    /**
     * When false, music and video both get an empty effect list and the video speed stays at 1.
     */
    public boolean speedEffectsEnabled;
    public List speedEffects;
    /**
     * Render size, 720 by 1280 until setOutputSize changes it; the video player is built with this
     * value.
     */
    public Size size;
    public final AudioPlayerHolder playerCallbacks;
    public final CallbackDispatcher frameListener;

    /**
     * Starts idle, with empty ranges and sources, full volume, speed effects on and no players
     * yet.
     */
    public MultiTrackPlayer(Context context, AudioOutputProvider musicPlayerHolder) {
        // The shared singleton decoder factory is always used, whatever the context is.
        VideoDecoderFactory decoderFactory = VideoDecoderFactory.INSTANCE;
        this.context = context;
        this.decoderFactory = decoderFactory;
        this.musicProvider = musicPlayerHolder;
        // This holder goes to the PlaybackController; the video player gets a separate holder
        // created further down.
        AudioPlayerHolder callbacks = new AudioPlayerHolder(this);
        this.timeline = new TimelineState(context);
        this.playbackController = new PlaybackController(callbacks, this.timeline);
        this.videoPlayerDelegate = Delegates.INSTANCE.notNull();
        this.musicPlayerDelegate = Delegates.INSTANCE.notNull();
        this.state = PlayerState.IDLE;
        EmptyList empty = EmptyList.INSTANCE;
        this.ranges = empty;
        this.videoAudioSources = empty;
        this.musicSources = empty;
        this.volume = 1.0F;
        this.speedEffectsEnabled = true;
        this.speedEffects = empty;
        this.size = new Size(720, 1280);
        this.playerCallbacks = new AudioPlayerHolder(this);
        this.frameListener = new CallbackDispatcher(1, this);
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Starts playback as well as setting the flag. If playback is already running it returns
     * without changing looping; otherwise it marks playing, sets the video looping and starts
     * music before video.
     */
    @Override
    public void setLooping(boolean looping) {
        if (this.playing) {
            return;
        }
        this.playing = true;
        getVideoPlayer().looping = looping;
        getMusicPlayer().setPlaying(this.playing);
        getVideoPlayer().setActive(this.playing);
    }

    /**
     * Switches speed effects on or off. The music thread gets the new effect list, the shared
     * controller gets the same list (or an empty one when off), and the video speed is worked out
     * again from the current position.
     */
    @Override
    public void setMuted(boolean enabled) {
        this.speedEffectsEnabled = enabled;
        applyMusicSpeedEffects();
        List effects;
        if (this.speedEffectsEnabled) {
            effects = this.speedEffects;
        } else {
            effects = EmptyList.INSTANCE;
        }
        PlaybackController controller = this.playbackController;
        controller.speedEffects = effects;
        updateVideoSpeed();
    }

    /**
     * Creates the audio and video players and stores them in the delegates; getVideoPlayer and
     * getMusicPlayer fail until this has run.
     */
    @Override
    public void setFrameListener(CallbackDispatcher listener) {
        this.videoListener = listener;
        AudioOutputProvider provider = this.musicProvider;
        Context context = this.context;
        PlaybackController controller = this.playbackController;
        AudioController musicPlayer = new AudioController(context,
                controller, provider);
        KProperty[] properties = delegatedProperties;
        KProperty musicProperty = properties[1];
        this.musicPlayerDelegate.setValue(this, musicProperty, musicPlayer);
        VideoPlaybackController videoPlayer = new VideoPlaybackController(this.context, this.frameListener, this.size,
                this.decoderFactory, this.playbackController);
        // Video looping starts on; setLooping can change it when playback starts.
        videoPlayer.looping = true;
        videoPlayer.player = this.playerCallbacks;
        // Brings the new video player's activity into line with the current playing flag.
        videoPlayer.setActive(this.playing);
        KProperty videoProperty = properties[0];
        this.videoPlayerDelegate.setValue(this, videoProperty, videoPlayer);
    }

    /**
     * Turns each music track into an AudioSource whose last flag is false, while sources built
     * from video ranges pass true. The result replaces musicSources and is sent to the music
     * thread only if the combined list changed.
     */
    @Override
    public void setEffects(List effects) {
        ArrayList sources = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(effects, 10));
        for (MusicTrack track : (List<MusicTrack>) effects) {
            ParcelUuid uuid = track.getUuid();
            Uri playUri = track.getPlayUri();
            long startOnSourceMs = track.getStartOnSourceMs();
            long normalSpeedEffectDurationMs = track.getNormalSpeedEffectDurationMs();
            long startOnTimelineMs = track.getStartOnTimelineMs();
            float volume = track.getVolume();
            FadeEffect fadeEffect = track.getFadeEffect();
            sources.add(new AudioSource(uuid, playUri, startOnSourceMs,
                    normalSpeedEffectDurationMs, startOnTimelineMs, volume, fadeEffect, false));
        }
        this.musicSources = sources;
        updateAudioSources();
    }

    /**
     * Seeks to range 0 at offset 0; with no ranges, setSegment returns at once.
     */
    @Override
    public void startRendering() {
        setSegment(new Dimensions(0, 0), false);
    }

    /**
     * Reports the controller's current range index as width and its offset as height.
     */
    @Override
    public Dimensions getCurrentSegment() {
        PlaybackController controller = this.playbackController;
        return new Dimensions(controller.currentIndex, controller.currentOffsetMs);
    }

    /**
     * Stores a mutable copy of the speed effects and pushes them out the same way setMuted does.
     */
    @Override
    public void setTimeline(ArrayList speedEffects) {
        this.speedEffects = ListUtils.toMutableList(speedEffects);
        applyMusicSpeedEffects();
        List effects;
        if (this.speedEffectsEnabled) {
            effects = this.speedEffects;
        } else {
            effects = EmptyList.INSTANCE;
        }
        PlaybackController controller = this.playbackController;
        controller.speedEffects = effects;
        updateVideoSpeed();
    }

    @Override
    public void seekTo(int offset) {
    }

    @Override
    public void setSegment(Dimensions position, boolean force) {
        // With no ranges this does nothing. Otherwise position.width, the range index, must lie within ranges, or
        // get throws IndexOutOfBoundsException.
        if (this.ranges.isEmpty()) {
            return;
        }
        // Both players are stopped around the reposition and restarted only if playback was
        // running, so a paused player stays paused.
        if (this.playing) {
            getVideoPlayer().setActive(false);
            getMusicPlayer().setPlaying(false);
        }
        // Shared positions are reset and pending audio is flushed before the video seek.
        this.playbackController.resetPositions();
        getMusicPlayer().flush();
        VideoPlaybackController videoPlayer = getVideoPlayer();
        long offset = position.height;
        List ranges = this.ranges;
        int index = position.width;
        // The offset is relative to the range, so playFromMs is added: index 1, offset 500 and
        // playFromMs 2000 seek to 2500 in range 1.
        videoPlayer.seekTo(offset + ((VideoRecordRange) ranges.get(index)).playFromMs, index);
        if (this.playing) {
            getMusicPlayer().setPlaying(true);
            getVideoPlayer().setActive(true);
        }
    }

    /**
     * Tears playback down. It pauses, cancels pending frame, prepare, seek and empty events,
     * queues a Reset, empties the video media list and detaches every decoder. The callback is
     * stored as renderLoop and runs at once only when no decoders are in flight. While renderLoop
     * is non-null, splitSegments loads no new ranges.
     */
    @Override
    public void setCallback(DelegateFunction callback) {
        try {
            pause();
            AvPlayerMusicThread musicThread = getMusicPlayer().dispatcher;
            musicThread.cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class), Reflection.getOrCreateKotlinClass(PrepareAudios.class), Reflection.getOrCreateKotlinClass(SeekTo.class),
                    Reflection.getOrCreateKotlinClass(EmptyEvent.class));
            musicThread.messages.put(Reset.INSTANCE);
            VideoPlaybackController videoPlayer = getVideoPlayer();
            videoPlayer.mediaItems = EmptyList.INSTANCE;
            videoPlayer.renderLoop = callback;
            ArrayList workers = videoPlayer.decoders;
            List released = ListUtils.toMutableList(workers);
            workers.clear();
            videoPlayer.retainSubmitted(released);
            if (videoPlayer.inFlightDecoders.isEmpty()) {
                WorkerScheduler scheduler = videoPlayer.decodedCache;
                scheduler.priorities.clear();
                scheduler.executor.shutdown();
                Function0 releaseCallback = videoPlayer.renderLoop;
                if (releaseCallback != null) {
                    releaseCallback.invoke();
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked ones included, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores a new volume for the video audio and rebuilds those sources from the current ranges;
     * an equal value returns early and sends nothing.
     */
    @Override
    public void setSpeed(float volume) {
        if (this.volume == volume) {
            return;
        }
        this.volume = volume;
        this.videoAudioSources = buildVideoAudioSources(this.ranges);
        updateAudioSources();
    }

    /**
     * Loads new video ranges. If the copies equal the player's current items, or a teardown
     * callback is pending, it returns the existing bounds. Otherwise it computes segments and
     * offsets, rebuilds audio, reconciles decoders, seeks, and returns the new bounds in
     * milliseconds.
     */
    @Override
    public List splitSegments(List videos, Dimensions position) {
        ArrayList copies = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(videos, 10));
        Iterator iterator = videos.iterator();
        while (iterator.hasNext()) {
            copies.add(VideoRecordRange.copy((VideoRecordRange) iterator.next(), null, null, 0L, 0L, null, 0.0F, 32767));
        }
        VideoPlaybackController currentPlayer = getVideoPlayer();
        if (Objects.equals(currentPlayer.mediaItems, copies) || currentPlayer.renderLoop != null) {
            return getSegmentRanges();
        }
        this.ranges = copies;
        TimelineState timeline = this.timeline;
        int capacity = MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(copies, 10));
        // Keyed by source URI, so ranges that share a file share one reader; only the keys are
        // used later.
        LinkedHashMap rangesByUri = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object range : copies) {
            rangesByUri.put(((VideoRecordRange) range).sourceUri, range);
        }
        LinkedHashMap readers = new LinkedHashMap<>(MapsKt.mapCapacity(rangesByUri.size()));
        for (Map.Entry entry : (Set<Map.Entry>) rangesByUri.entrySet()) {
            Object key = entry.getKey();
            Uri uri = (Uri) entry.getKey();
            // These readers are closed once every segment has been computed.
            readers.put(key, new VideoFrameReader(timeline.context, uri, true));
        }
        ArrayList segments = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(copies, 10));
        Iterator rangeIterator = copies.iterator();
        while (rangeIterator.hasNext()) {
            VideoRecordRange range = (VideoRecordRange) rangeIterator.next();
            Object result;
            try {
                VideoFrameReader reader = (VideoFrameReader) MapFactory.getValue(readers, range.sourceUri);
                // The start snaps to the key frame at the range start, and the end to the frame
                // one millisecond past playToMs: playFromMs 1000 and playToMs 3000 query 1000000
                // and 3001000 µs.
                long startUs = reader.getKeyFrameAt(range.playFromMs * 1000L);
                long endUs = reader.getFrameAt((range.playToMs + 1L) * 1000L);
                result = new TimeRange(startUs, endUs);
            } catch (Throwable e) {
                result = ResultUtils.createFailure(e);
            }
            // A failed read becomes a Failure value and is treated as no result.
            TimeRange segment = (TimeRange) (result instanceof Failure ? null : result);
            // Falls back to the unadjusted bounds when the source can't be read
            if (segment == null) {
                segment = new TimeRange(range.playFromMs * 1000L, range.playToMs * 1000L);
            }
            segments.add(segment);
        }
        timeline.segments = segments;
        Iterator readerIterator = readers.values().iterator();
        while (readerIterator.hasNext()) {
            ((VideoFrameReader) readerIterator.next()).close();
        }
        // Offsets are the timeline start of each segment: 0, then running totals of every segment
        // but the last. For durations 2000, 3000 and 4000 ms this gives [0, 2000, 5000]. A single
        // segment or none gives [0].
        Iterable countedSegments = ListUtils.dropLast(timeline.segments);
        ArrayList durationsMs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(countedSegments, 10));
        for (TimeRange segment : (Iterable<TimeRange>) countedSegments) {
            // Each microsecond duration is cut to whole milliseconds before the totals are summed.
            durationsMs.add(Long.valueOf(segment.durationUs / 1000L));
        }
        Iterator durationIterator = durationsMs.iterator();
        boolean hasNext = durationIterator.hasNext();
        EmptyList empty = EmptyList.INSTANCE;
        Iterable runningTotals;
        if (!hasNext) {
            runningTotals = empty;
        } else {
            Object total = durationIterator.next();
            ArrayList totals = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(durationsMs, 10));
            runningTotals = totals;
            totals.add(total);
            while (durationIterator.hasNext()) {
                long duration = ((Number) durationIterator.next()).longValue();
                total = ((Number) total).longValue() + duration;
                totals.add(total);
            }
        }
        long zero = 0L;
        timeline.offsets = ListUtils.plus(MathUtils.listOf(0L), runningTotals);
        // The segments are already set here, which matters because buildVideoAudioSources reads
        // timeline.segments by range index.
        this.playbackController.resetPositions();
        this.videoAudioSources = buildVideoAudioSources(copies);
        updateAudioSources();
        getMusicPlayer().flush();
        Dimensions startPosition;
        // The requested position becomes a source time: the index is kept and the range's
        // playFromMs is added to the offset. An index outside the ranges adds 0, so (1, 200) with
        // playFromMs 1000 gives (1, 1200).
        if (position != null) {
            VideoRecordRange range = (VideoRecordRange) ListUtils.getOrNull(position.width, copies);
            long rangeStartMs = range != null ? range.playFromMs : 0L;
            int offset = position.height + (int) rangeStartMs;
            int index = position.width;
            startPosition = new Dimensions(index, offset);
        } else {
            startPosition = null;
        }
        VideoPlaybackController player = getVideoPlayer();
        if (!Objects.equals(player.mediaItems, copies) && player.renderLoop == null) {
            player.mediaItems = copies;
            ArrayList workers = player.decoders;
            // The decoder in use now is remembered, so that after reconciliation the code can tell
            // whether playback must restart from the first range.
            VideoDecoderWorker currentWorker = (VideoDecoderWorker) ListUtils.getOrNull(player.getCurrentDecoderIndex(), workers);
            ArrayList allWorkers = player.decoders;
            LinkedHashMap workersById = new LinkedHashMap<>();
            // Existing decoders are grouped by the media id of their range, keeping their order.
            for (Object worker : allWorkers) {
                ParcelUuid mediaId = ((VideoDecoderWorker) worker).getVideoRange().mediaId;
                Object group = workersById.get(mediaId);
                if (group == null) {
                    group = new ArrayList<>();
                    workersById.put(mediaId, group);
                }
                ((List) group).add(worker);
            }
            LinkedHashMap groups = MapFactory.toLinkedMap(workersById);
            ArrayList pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(copies, 10));
            for (VideoRecordRange range : (ArrayList<VideoRecordRange>) copies) {
                // Each new range takes every existing decoder with the same media id, or none.
                List rangeWorkers = (List) groups.get(range.mediaId);
                if (rangeWorkers == null) {
                    rangeWorkers = empty;
                }
                pairs.add(new Pair(range, rangeWorkers));
            }
            // With several ranges, a range keeps a decoder only if it had exactly one
            if (pairs.size() > 1) {
                ArrayList trimmed = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(pairs, 10));
                for (Pair pair : (ArrayList<Pair>) pairs) {
                    VideoRecordRange range = (VideoRecordRange) pair.getFirst();
                    List kept = MathUtils.listOfNotNull(ListUtils.singleOrNull((List) pair.getSecond()));
                    trimmed.add(new Pair(range, kept));
                }
                pairs = trimmed;
            }
            List updatedWorkers = new ArrayList<>();
            for (Pair pair : (ArrayList<Pair>) pairs) {
                VideoRecordRange range = (VideoRecordRange) pair.getFirst();
                List rangeWorkers = (List) pair.getSecond();
                if (rangeWorkers.isEmpty()) {
                    // A range with no reusable decoder gets a newly created one.
                    rangeWorkers = MathUtils.listOf(player.createDecoder(range, false));
                } else {
                    for (VideoDecoderWorker worker : (List<VideoDecoderWorker>) rangeWorkers) {
                        // A reused decoder is pointed at the new range, and if it already has
                        // decode parameters it takes that range's rotation and crop.
                        worker.setVideoRange(range);
                        DecodeParams params = worker.getDecodeParams();
                        if (params != null) {
                            params.setRotation(worker.getVideoRange().rotation.getAngle());
                            params.setCropParams(worker.getVideoRange().drawParams);
                        }
                    }
                }
                MutableLists.addAll(rangeWorkers, updatedWorkers);
            }
            // A single decoder gets a second one for the same range
            VideoDecoderWorker singleWorker = (VideoDecoderWorker) ListUtils.singleOrNull(updatedWorkers);
            Set keptWorkers = ListUtils.toSet(singleWorker != null
                    ? MathUtils.listOfArray(new VideoDecoderWorker[]{singleWorker, player.createDecoder(singleWorker.getVideoRange(), false)})
                    : updatedWorkers);
            // Decoders outside the kept set are dropped from the list and passed to
            // retainSubmitted.
            List removedWorkers = ListUtils.minus(player.decoders, keptWorkers);
            player.decoders.clear();
            player.decoders.addAll(keptWorkers);
            player.retainSubmitted(removedWorkers);
            boolean workerChanged;
            // If there was no current decoder, or a different decoder now sits at the current
            // index, playback restarts at the first range.
            if (currentWorker != null) {
                ArrayList current = player.decoders;
                workerChanged = !Objects.equals(ListUtils.getOrNull(player.getCurrentDecoderIndex(), current), currentWorker);
            } else {
                workerChanged = true;
            }
            Pair seekTarget;
            resolve: {
                // A valid requested position takes priority, so (2, 300) with three ranges seeks
                // range 2 to 300. Otherwise a changed decoder seeks to the first range's
                // playFromMs (0 if there are none), and an unchanged one resumes at its track
                // index and last timestamp.
                if (startPosition != null) {
                    int rangeCount = player.mediaItems.size();
                    int index = startPosition.width;
                    if (index >= 0 && index < rangeCount) {
                        Integer targetIndex = index;
                        Long targetOffset = (long) startPosition.height;
                        seekTarget = new Pair(targetIndex, targetOffset);
                        break resolve;
                    }
                }
                if (workerChanged) {
                    Integer targetIndex = 0;
                    VideoRecordRange first = (VideoRecordRange) ListUtils.firstOrNull(player.mediaItems);
                    Long targetOffset = first != null ? first.playFromMs : zero;
                    seekTarget = new Pair(targetIndex, targetOffset);
                } else {
                    Integer targetIndex = player.currentTrackIndex;
                    Long targetOffset = player.lastTimestamp;
                    seekTarget = new Pair(targetIndex, targetOffset);
                }
            }
            int index = ((Number) seekTarget.getFirst()).intValue();
            player.seekTo(((Number) seekTarget.getSecond()).longValue(), index);
            // The decoder list is empty only when there are no ranges.
            if (!player.decoders.isEmpty()) {
                player.prefetchDecoders();
            }
        }
        // Runs whether or not the ranges changed, so both players match the playing flag again.
        getVideoPlayer().setActive(this.playing);
        getMusicPlayer().setPlaying(this.playing);
        return getSegmentRanges();
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setOverlay(MusicTrack musicTrack) {
    }

    /**
     * An equal size returns early. Otherwise the video player gets the new draw size, and a
     * pending render whose display size differs has its matrices recomputed at once.
     */
    @Override
    public void setOutputSize(Size size) {
        if (Objects.equals(this.size, size)) {
            return;
        }
        this.size = size;
        VideoPlaybackController videoPlayer = getVideoPlayer();
        videoPlayer.drawSize = size;
        DecodeRequest request = videoPlayer.pendingRender;
        if (request != null) {
            DecodeParams params = request.params;
            if (params != null && !size.equals(params.displaySize)) {
                params.displaySize = size;
                params.updateMatrices();
            }
        }
    }

    /**
     * Video stops before music, the reverse of the start order in setLooping.
     */
    @Override
    public void pause() {
        if (!this.playing) {
            return;
        }
        this.playing = false;
        getVideoPlayer().setActive(this.playing);
        getMusicPlayer().setPlaying(this.playing);
    }

    /**
     * Clips a segment to what the file holds. The start is raised to the key frame the reader
     * reports for Long.MIN_VALUE, and the duration is capped by the frame it reports for
     * Long.MAX_VALUE. The timeline start moves by the same amount as the source start: startUs 0,
     * a key frame at 40000 µs and timelineStartMs 5000 give startOnSourceMs 40 and
     * startOnTimelineMs 5040.
     */
    public final AudioSource createAudioSource(float volume, long startUs, long endUs,
            long timelineStartMs, Uri uri, ParcelUuid uuid) {
        Object result;
        try {
            VideoFrameReader reader = new VideoFrameReader(this.context, uri, false);
            long sourceStartUs;
            long durationUs;
            try {
                sourceStartUs = Math.max(startUs, reader.getKeyFrameAt(Long.MIN_VALUE));
                durationUs = Math.min(endUs - sourceStartUs, reader.getFrameAt(Long.MAX_VALUE));
            } finally {
                // The reader is closed even when a lookup throws.
                reader.close();
            }
            long startOnSourceMs = sourceStartUs / 1000L;
            long durationMs = durationUs / 1000L;
            long startOnTimelineMs = timelineStartMs + (sourceStartUs - startUs) / 1000L;
            FadeEffect empty = FadeEffect.Companion.getEMPTY();
            result = new AudioSource(uuid, uri, startOnSourceMs, durationMs,
                    startOnTimelineMs, volume, empty, true);
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }
        // Any failure, such as an unreadable file, gives null, which buildVideoAudioSources drops.
        return (AudioSource) (result instanceof Failure ? null : result);
    }

    /**
     * Throws IllegalStateException until setFrameListener has stored the music player.
     */
    public final AudioController getMusicPlayer() {
        KProperty property = delegatedProperties[1];
        return (AudioController) this.musicPlayerDelegate.getValue(this, property);
    }

    /**
     * Converts each segment to a millisecond range by truncating both bounds, so 1000500 to
     * 3001000 µs becomes 1000..3001.
     */
    public final ArrayList getSegmentRanges() {
        Iterable segments = this.timeline.segments;
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(segments, 10));
        for (TimeRange segment : (Iterable<TimeRange>) segments) {
            list.add(new LongRange(segment.startUs / 1000L, segment.endUs / 1000L));
        }
        return list;
    }

    /**
     * Walks ranges and segments together by index, so timeline.segments must hold a segment for
     * every range or get throws. Each range gives its own audio, plus a second source at its own
     * volume when additionalAudioSourceUri is not Uri.EMPTY. Sources that fail to load are
     * dropped.
     */
    public final ArrayList buildVideoAudioSources(List list) {
        ArrayList sources = new ArrayList<>();
        Iterator iterator = list.iterator();
        long timelineMs = 0L;
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            AudioSource additionalSource = null;
            if (index < 0) {
                MathUtils.throwIndexOverflow();
                throw null;
            }
            VideoRecordRange range = (VideoRecordRange) item;
            TimeRange segment = (TimeRange) this.timeline.segments.get(index);
            long startUs = segment.startUs;
            long endUs = segment.endUs;
            Uri sourceUri = range.sourceUri;
            ParcelUuid mediaId = range.mediaId;
            AudioSource source = createAudioSource(this.volume, startUs, endUs,
                    timelineMs, sourceUri, mediaId);
            Uri emptyUri = Uri.EMPTY;
            Uri additionalUri = range.additionalAudioSourceUri;
            if (!Objects.equals(additionalUri, emptyUri)) {
                // The extra source's id is a name-based UUID built from the URI and media id, so
                // rebuilding gives the same id for the same pair.
                byte[] bytes = (additionalUri + "_" + range.mediaId).getBytes(Charsets.UTF_8);
                UUID uuid = UUID.nameUUIDFromBytes(bytes);
                Uri additionalSourceUri = range.additionalAudioSourceUri;
                ParcelUuid additionalUuid = new ParcelUuid(uuid);
                additionalSource = createAudioSource(range.additionalAudioSourceVolume, startUs, endUs, timelineMs,
                        additionalSourceUri, additionalUuid);
            }
            // Advanced after both sources are created, so both start at the segment's timeline
            // position; segments of 2000 and 3000 ms start at 0 and 2000.
            timelineMs += (endUs - startUs) / 1000L;
            MutableLists.addAll(kotlin.collections.ArraysKt.filterNotNull(new AudioSource[]{source, additionalSource}),
                    sources);
            index = nextIndex;
        }
        return sources;
    }

    /**
     * Called by the video player when playback wraps to the first range: the audio is flushed, and
     * the music thread then seeks to the first position the video reports.
     */
    public final void rewind() {
        getMusicPlayer().flush();
    }

    /**
     * Throws IllegalStateException until setFrameListener has stored the video player.
     */
    public final VideoPlaybackController getVideoPlayer() {
        KProperty property = delegatedProperties[0];
        return (VideoPlaybackController) this.videoPlayerDelegate.getValue(this, property);
    }

    /**
     * Music tracks come first, then video audio. The music thread is told only when the combined
     * list differs from its queue. Before PrepareAudios is queued, pending frame, prepare and
     * empty events are cancelled, but pending seeks stay.
     */
    public final void updateAudioSources() {
        try {
            AudioController musicPlayer = getMusicPlayer();
            List videoSources = this.videoAudioSources;
            ArrayList sources = ListUtils.plus(this.musicSources, videoSources);
            if (!Objects.equals(musicPlayer.queue, sources)) {
                musicPlayer.queue = sources;
                AvPlayerMusicThread musicThread = musicPlayer.dispatcher;
                musicThread.cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class), Reflection.getOrCreateKotlinClass(PrepareAudios.class),
                        Reflection.getOrCreateKotlinClass(EmptyEvent.class));
                musicThread.messages.put(new PrepareAudios(sources));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only pending frame events are cancelled before the new effects are queued; other messages
     * keep their place.
     */
    public final void applyMusicSpeedEffects() {
        try {
            AudioController musicPlayer = getMusicPlayer();
            List effects;
            if (this.speedEffectsEnabled) {
                effects = this.speedEffects;
            } else {
                effects = EmptyList.INSTANCE;
            }
            AvPlayerMusicThread musicThread = musicPlayer.dispatcher;
            musicThread.cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class));
            musicThread.messages.put(new SetSpeedEffects(effects));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With effects on, the last effect whose window covers the current range index and offset sets
     * the speed, and if none covers it the speed is 1. With effects off the speed is set back to
     * 1.
     */
    public final void updateVideoSpeed() {
        boolean enabled = this.speedEffectsEnabled;
        float speed = 1.0F;
        if (!enabled) {
            getVideoPlayer().playbackSpeed = 1.0F;
            return;
        }
        Dimensions position = getCurrentSegment();
        for (SpeedTimedEffect effect : (List<SpeedTimedEffect>) this.speedEffects) {
            if (effect.coversWindow(new Dimensions(position.width, position.height))) {
                speed = effect.getSpeed2();
            }
        }
        getVideoPlayer().playbackSpeed = speed;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
