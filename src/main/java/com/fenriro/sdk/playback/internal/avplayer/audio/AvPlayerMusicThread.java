/*
 * Runs a dedicated thread that plays the timeline's audio clips. It takes commands from the
 * messages queue one at a time and keeps a decoder session and a sample scheduler per clip. The
 * decoded chunks go into an AudioMixer tied to the session's output sink. Clip positions live in
 * paramsByUuid, which rebuildTracks fills from the tracks and the speed timestamps and seekTo
 * updates per clip. Decoding runs in up to two AudioWorker tasks on a two-thread pool:
 * rebuildWorkers splits the sources among them, seekTo submits them, and stopWorkers halts them
 * and waits for their futures. Each reconfiguring command stops the workers, drops queued frames,
 * clears the mixer and waits for an output flush before any rebuild and seek, while Reset tears
 * everything down and ends the thread.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import android.content.Context;
import android.os.ParcelUuid;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.ListUtils;

import com.fenriro.sdk.ve.media.AudioDecoder;
import com.fenriro.sdk.ve.media.AudioFilters;
import com.fenriro.sdk.ve.media.AudioSampleScheduler;
import com.fenriro.sdk.ve.media.SampleSink;

import app.editor4.EffectUtils;

import app.export.AudioDecoderSession;
import app.export.AudioFrameParams;

import media.AudioSourceParser;
import kotlin.reflect.KClass;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import sequences.MapFactory;

import app.media.Rational;

import app.audio.mixer.AudioMixer;
import app.audio.mixer.MediaBufferPool;
import app.audio.mixer.SampleChunk;

import app.playback2.PlaybackController;

import app.threads.LooperThreadFactory;

import app.timeline2.DurationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * paramsByUuid and threadCounter use concurrent types because this instance is handed to workers
 * that run on the pool threads.
 */
public final class AvPlayerMusicThread extends Thread {

    /**
     * Drained only on this thread, by run() and cancelMessages; other threads add commands to it.
     */
    public final LinkedBlockingQueue<PlayerCommand> messages;
    public final MediaBufferPool bufferPool;
    public final AudioDecoder.Format format;
    public final int frameSize;
    public final Rational bufferSize;
    /**
     * Per-clip positions keyed by clip uuid; rebuildTracks rebuilds it and seekTo replaces each
     * entry with one carrying the clip's new play start.
     */
    public final ConcurrentHashMap<ParcelUuid, SingleAudioParams> paramsByUuid;
    public final Context context;
    public final AtomicInteger threadCounter;
    public final SyncBinding session;
    public final ExecutorService executor;
    /**
     * Last position passed to seekTo; a numerator of -1 marks it unknown, and computeStartPosition
     * then falls back to zero.
     */
    public Rational lastPosition;
    public List<AudioSource> tracks;
    public AudioMixer sink;
    public List<AudioDecoderSession> sources;
    /**
     * Speed-effect list passed to every DurationUtils call that converts timeline positions; only
     * SetSpeedEffects replaces it.
     */
    public List timestamps;
    /**
     * Sample scheduler per clip uuid, merged from tempo filters for speed-affected tracks and fade
     * filters for the rest; a source may have no entry, so lookups can return null.
     */
    public Map<ParcelUuid, AudioSampleScheduler> players;
    public List<AudioWorker> workers;
    /**
     * Futures of the tasks submitted by the last seekTo; stopWorkers waits on exactly these.
     */
    public List<Future<?>> futures;

    public AvPlayerMusicThread(Context context, SyncBinding session) {
        super("AVPlayerMusicThread");
        this.context = context;
        this.session = session;

        // A capacity of Integer.MAX_VALUE makes the queue effectively unbounded, so put() does not
        // block producers in practice.
        messages = new LinkedBlockingQueue<>(Integer.MAX_VALUE);
        bufferPool = new MediaBufferPool(15);
        format = AudioDecoder.Format.DEFAULT;
        // Bytes per sample for the default format; with 2 bytes, 44100 Hz and 2 channels,
        // bufferSize below is 176400 over 2, so 88200 bytes.
        frameSize = AudioSourceParser.bytesPerSample(format.getFormat());
        // half a second of audio, in bytes
        bufferSize = new Rational((long) format.getSampleRate() * format.getChannelCount() * frameSize, 2);
        tracks = Collections.emptyList();
        paramsByUuid = new ConcurrentHashMap<>();
        threadCounter = new AtomicInteger(0);
        sources = Collections.emptyList();
        // Two pool threads match the at most two workers that rebuildWorkers creates, so every
        // worker submitted by seekTo can run at once.
        executor = Executors.newFixedThreadPool(2, new LooperThreadFactory());
        workers = Collections.emptyList();
        futures = Collections.emptyList();
        // Starts at zero, the same value computeStartPosition returns when nothing else is known.
        lastPosition = new Rational(0L, 3);
        timestamps = Collections.emptyList();
        players = Collections.emptyMap();
    }

    /**
     * Removes queued commands whose class is among messageTypes and puts the others back in their
     * order. Dropped frames release their buffer, and dropped SeekTo commands count down their
     * latch so the thread that posted them is not left waiting. Other matching types are dropped
     * with no cleanup.
     */
    public final void cancelMessages(KClass... messageTypes) throws InterruptedException {
        // filter messages
        ArrayList<PlayerCommand> list = new ArrayList<>();
        messages.drainTo(list);
        for (var message : list) {
            var match = ArrayUtils.contains(Reflection.getOrCreateKotlinClass(message.getClass()), messageTypes);
            if (match && message instanceof FrameReceivedEvent) {
                ((FrameReceivedEvent) message).frame.data.release();
            } else if (match && message instanceof SeekTo) {
                ((SeekTo) message).latch.countDown();
            } else if (!match) {
                messages.put(message);
            }
        }
    }

    /**
     * Deals sources round-robin to at most two workers: worker a takes indices a, a + workerCount,
     * a + 2 * workerCount and so on, each paired with its scheduler from players. With 5 sources,
     * workerCount is 2, itemsInWorker 2 and the remainder 1, so worker 0 gets sources 0, 2, 4 and
     * worker 1 gets 1, 3. It only builds the workers; seekTo submits them, and run() calls
     * stopWorkers before this.
     */
    public final void rebuildWorkers() {
        List<AudioWorker> newWorkers;
        int workerCount = Math.min(2, sources.size());
        if (workerCount > 0) {
            int itemsInWorker = sources.size() / workerCount;
            int itemsForLastWorker = sources.size() % workerCount;

            newWorkers = new ArrayList<>(workerCount);

            for (int a = 0; a < workerCount; a++) {
                // Only the first remainder workers take one extra item; since workerCount is at
                // most 2, the remainder is 0 or 1.
                int itemsInThisWorker = itemsInWorker + (itemsForLastWorker >= a + 1 ? 1 : 0);
                // prepare tasks
                List<Pair<AudioDecoderSession, AudioSampleScheduler>> workerSources = new ArrayList<>(itemsInThisWorker);
                for (int i = 0; i < itemsInThisWorker; i++) {
                    AudioDecoderSession source = sources.get(a + i * workerCount);
                    // If players has no entry for this uuid, the pair holds null.
                    AudioSampleScheduler player = players.get(source.uuid);
                    workerSources.add(new Pair<>(source, player));
                }

                // initialize worker
                newWorkers.add(new AudioWorker(this, threadCounter.incrementAndGet(), workerSources));
            }
        } else {
            newWorkers = Collections.emptyList();
        }
        workers = newWorkers;
    }

    /**
     * Halts the current workers and blocks until each submitted task has finished. It then clears
     * their stopped flags so seekTo can submit the same workers again. A failure inside a task
     * comes out here as the ExecutionException from future.get().
     */
    public final void stopWorkers() throws InterruptedException, ExecutionException {
        for (var worker : workers) {
            worker.stopped = true;
            ReentrantLock lock = worker.lock;
            lock.lock();
            try {
                // Wakes any thread waiting on hasWork so it can observe stopped; the signal has to
                // be sent while holding worker.lock, as Condition requires.
                worker.hasWork.signalAll();
            } finally {
                lock.unlock();
            }
        }
        // process all futures
        for (var future : futures) {
            // Only tasks from the last seekTo have futures; workers built by rebuildWorkers but
            // never submitted are not waited on.
            future.get();
        }
        // reset workers
        Collection<Unit> results = new ArrayList<>(CollectionUtils.sizeOrDefault(workers, 10));
        for (var worker : workers) {
            // The flags go back to false only after every future has completed, so no running task
            // sees the flag flip back.
            worker.stopped = false;
            results.add(Unit.INSTANCE);
        }
    }

    /**
     * Asks the output sink to flush and blocks this thread until the sink counts the latch down.
     */
    public final void waitForFlush() throws InterruptedException {
        var latch = new CountDownLatch(1);
        session.controller.sink.requestFlush(latch);
        latch.await();
    }

    /**
     * Moves every pending chunk of a scheduler into the command queue as a FrameReceivedEvent
     * tagged with the clip uuid, so run() hands it to the mixer in queue order with other
     * commands.
     */
    public final void enqueueSegments(AudioSampleScheduler sch, ParcelUuid uuid) throws InterruptedException {
        if (sch.pendingChunks.size() > 0) {
            for (var chunk : sch.drainChunks()) {
                var frame = new AudioFrameParams(uuid, (SampleChunk) chunk);
                messages.put(new FrameReceivedEvent(frame));
            }
        }
    }

    /**
     * Returns where playback should resume: the output sink's playback time mapped through
     * timestamps, else lastPosition, else zero. A numerator of -1 on either value means it is not
     * known.
     */
    public final Rational computeStartPosition() {
        var currentPos = session.controller.sink.getPlaybackTime();
        if (currentPos != null && currentPos.numerator != -1L) {
            var timeBase = DurationUtils.DEFAULT_RANGE;
            // The playback time is converted to DEFAULT_RANGE units and truncated to a long before
            // sumDurationWithin maps it.
            var pos = DurationUtils.sumDurationWithin(timestamps, (long) currentPos.inUnitsOf(timeBase).doubleValue(), 0L);
            return new Rational(pos, timeBase.numerator);
        }
        var pos = lastPosition.numerator != -1L ? lastPosition : null;
        return pos != null ? pos : new Rational(0L, 3);
    }

    /**
     * Moves every clip to position and restarts decoding. position is mapped through timestamps
     * and given to the mixer. Each source is then seeked within its file and its scheduler reset,
     * and every worker is resubmitted, so the workers must already be stopped, as run() ensures.
     */
    public final void seekTo(Rational position) {
        lastPosition = position;

        var timeBase = DurationUtils.DEFAULT_RANGE;
        var seekOnTimeline = DurationUtils.sumAvailableDuration(timestamps, (long) position.inUnitsOf(timeBase).doubleValue(), 0L);
        var positionNanos = new Rational(seekOnTimeline, timeBase.numerator);

        if (sink != null) {
            sink.position = positionNanos;
        }

        for (var source : sources) {
            var param = (SingleAudioParams) MapFactory.getValue(paramsByUuid, source.uuid);
            var sourceStartSec = param.sourceStartSec;
            var timelineStartSec = param.timelineStartSec;
            var timelineEndSec = param.timelineEndSec;
            // Defaults to the clip's source start, which applies when position lies before the
            // clip, so the clip is ready when playback reaches it.
            Rational seekTo = sourceStartSec;

            // For a clip not affected by speed, with timelineStartSec 10 and sourceStartSec 2, a
            // mapped position of 13 gives 13 - 10 + 2 = 5 in the source; past timelineEndSec the
            // clip has finished and gets no seek.
            if (positionNanos.compareWith(timelineStartSec) >= 0) {
                if (positionNanos.compareWith(timelineEndSec) > 0) {
                    seekTo = null;
                } else if (param.isSpeedAffected) {
                    // offset from the start on the unaffected timeline
                    var offset = position.minus(param.timelineNormalStartSec);
                    seekTo = offset.plus(sourceStartSec);
                } else {
                    // offset from the start on the timeline
                    var offset = positionNanos.minus(timelineStartSec);
                    seekTo = offset.plus(sourceStartSec);
                }
            }
            if (seekTo != null) {
                // Mask 253 is binary 11111101: every bit but 2 is set, so copyWith keeps all
                // fields except playStartSec, which becomes seekTo; the null sourceStartSec
                // argument is ignored because bit 1 is set.
                paramsByUuid.put(source.uuid, SingleAudioParams.copyWith(param, null, seekTo, 253));
                source.seekTo(seekTo);
            } else {
                // A finished clip is not seeked; instead its session gets state 1 and each of its
                // decoders is prepared.
                source.lastState = 1;
                for (Object dec : source.decoders) {
                    ((SampleSink) dec).prepare();
                }
            }

            var player = players.get(source.uuid);
            if (player == null) {
                continue;
            }
            // The scheduler gets the offset of positionNanos inside the clip when it falls within
            // the clip's timeline range, otherwise null.
            player.nextTimestamp = positionNanos.compareWith(timelineStartSec) >= 0 && positionNanos.compareWith(timelineEndSec) <= 0
                    ? positionNanos.minus(timelineStartSec)
                    : null;
            player.lastWasEmpty = false;
            player.started = false;
            // Drops the scheduler's data buffered before the seek.
            player.releaseAll();
        }
        // Every worker is submitted again, and the new futures replace the old ones, which
        // stopWorkers has already waited on.
        ArrayList<Future<?>> newFutures = new ArrayList<>(CollectionUtils.sizeOrDefault(workers, 10));
        for (var worker : workers) {
            newFutures.add(executor.submit(worker));
        }
        futures = newFutures;
        if (sink != null) {
            // Starts mixing from the new position.
            sink.mix();
        }
    }

    /**
     * Rebuilds paramsByUuid, the mixer and the schedulers from tracks and timestamps.
     * Speed-affected tracks have both ends mapped through timestamps, while other tracks have only
     * their start mapped and keep their raw duration. Millisecond values become Rational(ms,
     * 1000): a track starting at 4000 ms in its file with 2500 ms duration gets sourceStartSec
     * from 4000 and sourceEndSec from 6500.
     */
    public final void rebuildTracks() {
        paramsByUuid.clear();
        // group sources
        ArrayList<AudioSource> speeded = new ArrayList<>();
        ArrayList<AudioSource> normal = new ArrayList<>();
        for (AudioSource track : tracks) {
            if (track.isSpeedAffected) {
                speeded.add(track);
                continue;
            }
            normal.add(track);
        }
        // init speeded audio, ordered by timeline start
        List<AudioSource> sortedSpeeded = ListUtils.sortedWith(speeded, Comparator.comparingLong((AudioSource s) -> s.startOnTimelineMs));
        ArrayList<Pair<ParcelUuid, SingleAudioParams>> paramsSpeed = new ArrayList<>(CollectionUtils.sizeOrDefault(sortedSpeeded, 10));
        for (AudioSource source : sortedSpeeded) {
            var effectedStart = DurationUtils.sumDuration(timestamps, source.startOnTimelineMs);
            // Timeline length is the mapped end minus the mapped start, so speed effects inside
            // the clip change it.
            var positionLength = DurationUtils.sumDuration(timestamps, source.startOnTimelineMs + source.effectDurationMs) - DurationUtils.sumDuration(timestamps, source.startOnTimelineMs);
            var sourceStart = new Rational(source.startOnSourceMs, 1000L);
            var sourceEnd = new Rational(source.startOnSourceMs + source.effectDurationMs, 1000L);
            var timelineStart = new Rational(effectedStart, 1000L);
            var normalStart = new Rational(source.startOnTimelineMs, 1000L);
            var timelineEnd = new Rational(effectedStart + positionLength, 1000L);
            // Play start begins at the source start; seekTo later replaces it.
            var playStart = sourceStart;

            var params = new SingleAudioParams(sourceStart, playStart, sourceEnd, normalStart, timelineStart, timelineEnd, source.volume, true);
            paramsSpeed.add(new Pair<>(source.uuid, params));
        }

        // init normal audio
        ArrayList<Pair<ParcelUuid, SingleAudioParams>> paramsNormal = new ArrayList<>(CollectionUtils.sizeOrDefault(normal, 10));
        for (AudioSource source : normal) {
            var position = DurationUtils.sumDuration(timestamps, source.startOnTimelineMs);
            var sourceStart = new Rational(source.startOnSourceMs, 1000L);
            var sourceEnd = new Rational(source.startOnSourceMs + source.effectDurationMs, 1000L);
            var timelineStart = new Rational(position, 1000L);
            var normalStart = new Rational(position, 1000L);
            // Unlike for speed-affected tracks, the end is the mapped start plus the raw duration.
            var timelineEnd = new Rational(position + source.effectDurationMs, 1000L);
            var playStart = sourceStart;

            var params = new SingleAudioParams(sourceStart, playStart, sourceEnd, normalStart, timelineStart, timelineEnd, source.volume, false);
            paramsNormal.add(new Pair<>(source.uuid, params));
        }

        MapFactory.putAllPairs(ListUtils.plus(paramsSpeed, paramsNormal), paramsByUuid);

        var params = new ArrayList<app.audio.mixer.AudioSource>(paramsByUuid.size());
        for (var entry : paramsByUuid.entrySet()) {
            var uuid = entry.getKey();
            var value = entry.getValue();
            var pos = value.timelineStartSec;
            // The mixer places each clip by its timeline start and length, so a start of 10 and an
            // end of 12.5 give a duration of 2.5.
            var duration = value.timelineEndSec.minus(pos);
            params.add(new app.audio.mixer.AudioSource(uuid, pos, duration, value.volume));
        }

        // The previous mixer is replaced, not reused; run() clears it before calling this.
        sink = new AudioMixer(params, bufferPool, new AudioCommandAdapter(0, session));
        // Tempo filters for speed-affected tracks also take timestamps; fade filters are built for
        // the rest.
        players = MapFactory.plus(AudioFilters.buildTempoFilters(speeded, timestamps), AudioFilters.buildFadeFilters(normal));
    }

    /**
     * Handles commands one at a time until a Reset arrives. A blocking wait inside a command holds
     * up every later command: worker futures, the output flush or the playback controller
     * condition. Any Throwable, checked or not, leaves through sneakyThrow and ends the thread.
     */
    @Override
    public final void run() {
        try {
            for (;;) {
                // Blocks until a command arrives.
                var cmd = messages.take();
                if (cmd instanceof FrameReceivedEvent) {
                    // process an audio frame
                    var frame = ((FrameReceivedEvent) cmd).frame;
                    if (sink != null) {
                        sink.enqueue(frame.uuid, frame.data);
                    }
                } else if (cmd instanceof EmptyEvent) {
                    // process stub
                    if (sink != null && sink.drained) {
                        sink.mix();
                    }
                } else if (cmd instanceof SeekTo) {
                    // Order matters here: the workers stop, old frames are dropped with their
                    // buffers released, the output flushes, and only then is the caller's latch
                    // released.
                    stopWorkers();
                    cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class));
                    waitForFlush();
                    if (sink != null) {
                        sink.clear();
                    }
                    ((SeekTo) cmd).latch.countDown();
                    PlaybackController playbackController = session.sync;
                    // looping is cleared, then this thread waits on stateChanged until another
                    // thread sets looping or a non-negative lastPosition.
                    playbackController.looping = false;
                    if (playbackController.lastPosition < 0L) {
                        ReentrantLock lock = playbackController.lock;
                        lock.lock();
                        try {
                            while (!playbackController.looping && playbackController.lastPosition < 0L) {
                                playbackController.stateChanged.await();
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    Rational target;
                    // When looping was set, target gets numerator -1 and the check below skips the
                    // seek, leaving the workers stopped until a later command seeks.
                    if (playbackController.looping) {
                        target = new Rational(-1L, 2);
                    } else {
                        var lastSec = playbackController.lastPosition;
                        // lastPosition is turned into a Rational the same way rebuildTracks turns
                        // millisecond values.
                        target = new Rational(lastSec, 1000L);
                    }
                    if (target.numerator >= 0L) {
                        seekTo(target);
                    }
                } else if (cmd instanceof PrepareAudios) {
                    var audios = ((PrepareAudios) cmd).audios;
                    tracks = ListUtils.toEditableList(AudioSource.EMPTY, audios);

                    // The position is read before the mixer is cleared and the output flushed, and
                    // seekTo at the end uses it.
                    var currentPos = computeStartPosition();
                    // stop all tasks and cancel specific messages
                    stopWorkers();
                    cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class), Reflection.getOrCreateKotlinClass(EmptyEvent.class));
                    // clear the mixer
                    if (sink != null) {
                        sink.clear();
                    }
                    // wait for the audio
                    waitForFlush();
                    // release data
                    for (var entry : players.entrySet()) {
                        entry.getValue().releaseAll();
                    }
                    // fill the data map
                    rebuildTracks();

                    // Map capacity comes from the Kotlin sizing helper, with a floor of 16.
                    int capacity = MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(tracks, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap<ParcelUuid, AudioSource> srcUuids = new LinkedHashMap<>(capacity);
                    for (AudioSource track : tracks) {
                        srcUuids.put(track.uuid, track);
                    }
                    ArrayList<AudioDecoderSession> excludes = new ArrayList<>();
                    ArrayList<AudioDecoderSession> includes = new ArrayList<>();
                    for (AudioDecoderSession source : sources) {
                        AudioSource track = srcUuids.get(source.uuid);
                        // A session is kept only if a new track with its uuid exists and has the
                        // same play uri; a removed track gives null, which never equals a non-null
                        // uri.
                        if (!Objects.equals(source.sourceUri, track != null ? track.playUri : null)) {
                            excludes.add(source);
                            continue;
                        }
                        includes.add(source);
                    }

                    // Dropped sessions have their decoders stopped, then cancelled.
                    for (var source : excludes) {
                        source.stopDecoders();
                        source.cancelDecoders();
                    }

                    // reuse the matching sessions and create the missing ones
                    List<AudioSource> sortedAudios = ListUtils.sortedWith(audios, Comparator.comparingLong((AudioSource s) -> s.effectDurationMs));
                    ArrayList<AudioDecoderSession> newSources = new ArrayList<>(CollectionUtils.sizeOrDefault(sortedAudios, 10));
                    for (AudioSource audio : sortedAudios) {
                        // This local session shadows the SyncBinding field of the same name inside
                        // the loop.
                        AudioDecoderSession session = null;
                        for (AudioDecoderSession source : includes) {
                            if (Objects.equals(source.uuid, audio.uuid)) {
                                session = source;
                                break;
                            }
                        }
                        if (session == null) {
                            // New sessions report back through an AudioCommandAdapter built with 1
                            // and this thread, whereas the mixer's adapter uses 0 and the
                            // SyncBinding.
                            session = new AudioDecoderSession(context, audio.uuid, audio.playUri, format, new AudioCommandAdapter(1, this));
                        }
                        newSources.add(session);
                    }
                    sources = newSources;
                    // prepare tasks
                    rebuildWorkers();
                    // keep current position
                    seekTo(currentPos);
                } else if (cmd instanceof SetSpeedEffects) {
                    // Unlike PrepareAudios, the flush comes before queued frames and empty events
                    // are cancelled, and sources stay as they are; only timestamps, the params,
                    // the mixer, the schedulers and the workers are rebuilt.
                    var effects = ((SetSpeedEffects) cmd).effects;
                    // keep current position
                    var currPos = computeStartPosition();
                    // stop all tasks and cancel specific messages
                    stopWorkers();
                    // clear the mixer
                    if (sink != null) {
                        sink.clear();
                    }
                    // wait for the audio
                    waitForFlush();
                    // cancel specific messages
                    cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class), Reflection.getOrCreateKotlinClass(EmptyEvent.class));
                    // release data
                    for (var entry : players.entrySet()) {
                        entry.getValue().releaseAll();
                    }
                    // apply new speed
                    timestamps = ListUtils.toList(effects);
                    // fill the data map
                    rebuildTracks();
                    // prepare tasks
                    rebuildWorkers();
                    // keep current position
                    seekTo(currPos);
                } else if (cmd instanceof Reset) {
                    // stop all active decoders
                    for (var entry : sources) {
                        // Decoders are stopped first and cancelled only after the output thread
                        // has ended and the schedulers have released their data.
                        entry.stopDecoders();
                    }
                    // stop all tasks
                    stopWorkers();
                    cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class));
                    // shutdown executor
                    executor.shutdown();
                    // clear mixer
                    if (sink != null) {
                        sink.clear();
                    }

                    // stop the audio output thread
                    var audioThread = session.controller.sink;
                    var audio = audioThread.output;
                    // The output thread is told to stop playing and to flush without a latch; then
                    // StopMessage is queued and this thread joins it, so audio.release() runs only
                    // after that thread has ended.
                    audio.setPlaying(false);
                    audioThread.requestFlush(null);
                    audioThread.messages.put(StopMessage.INSTANCE);
                    audioThread.join();

                    audio.release();

                    // close all segments in buffer
                    for (var entry : players.entrySet()) {
                        entry.getValue().releaseAll();
                    }

                    // cancel all active decoders
                    for (var entry : sources) {
                        entry.cancelDecoders();
                    }
                    // Returning ends run() and this thread; commands still queued are never
                    // handled.
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions unchanged from run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable passes through without a ClassCastException
        // and without being wrapped.
        throw (T) thrown;
    }
}
