/*
 * Builds the audio mix state from a list of MusicTrack objects. This state is a timeline of
 * AudioSource entries, per-track source ranges, and one AudioDecoderSession per track, each seeked
 * to its source start. Those sessions are then split into worker groups. The track uuid is the key
 * that links the maps, the caller-supplied formatters map, and the AudioFrameParams that
 * enqueueChunks puts on the outputQueue.
 */
package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.fragment.app.j_2;
import media.AudioSourceParser;
import app.audio.mixer.AudioSource;
import app.audio.mixer.SampleChunk;
import collections.CollectionUtils;
import collections.ListUtils;
import java.util.Comparator;
import app.export.AudioDecoderSession;
import app.export.AudioFrameParams;
import app.editor6.DelegatingFunction;
import kotlin.jvm.functions.Function1;
import lambdas.MusicEffectFlows;
import sequences.MapFactory;
import music.track.MusicTrack;
import app.media.Rational;
import kotlin.Pair;
import app.editor4.EffectUtils;

public final class AudioMixer {
    public volatile boolean enabled;
    public final Function1 listener;
    public final Map formatters;
    public final app.audio.mixer.AudioMixer timeline;
    public final LinkedBlockingQueue outputQueue;
    public final AudioDecoder.Format format;
    public final LinkedHashMap decodersByUuid;
    public final int frameSize;
    public final Rational bufferDuration;
    public final LinkedHashMap trackByUuid;
    public final ArrayList workerGroups;

    public AudioMixer(Context context, List audios, Function1 listener, Map audioFormatters) {
        this.listener = listener;
        this.formatters = audioFormatters;

        // Timeline positions are built from milliseconds as Rationals over 1000, so a track
        // starting at 2500 ms becomes 2500/1000 s.
        ArrayList sources = new ArrayList<>(CollectionUtils.sizeOrDefault(audios, 10));
        for (MusicTrack track : (List<MusicTrack>) audios) {
            ParcelUuid uuid = track.getUuid();
            Rational startOnTimeline = new Rational(track.getStartOnTimelineMs(), 1000L);
            Rational effectDuration = new Rational(track.getEffectDurationMs(), 1000L);
            sources.add(new AudioSource(uuid, startOnTimeline, effectDuration, track.getVolume()));
        }
        this.timeline = new app.audio.mixer.AudioMixer(sources, new DelegatingFunction(2, this));
        // With capacity Integer.MAX_VALUE, put in enqueueChunks in practice never waits for a
        // consumer to take items.
        this.outputQueue = new LinkedBlockingQueue<>(Integer.MAX_VALUE);
        // Encoding 2, 2 channels and 48000 Hz, in the argument order AudioDecodeCallback uses for
        // Format. Every session created below is given this one format.
        this.format = new AudioDecoder.Format(2, 2, 48000);

        ArrayList params = new ArrayList<>(CollectionUtils.sizeOrDefault(audios, 10));
        for (MusicTrack track : (List<MusicTrack>) audios) {
            Rational start = new Rational(track.getStartOnSourceMs(), 1000L);
            // The source range spans the normal-speed duration: start 1500 ms with duration 4000
            // ms gives 1.5 s to 5.5 s. The third value repeats the start.
            long endMs = track.getNormalSpeedEffectDurationMs() + track.getStartOnSourceMs();
            Rational end = new Rational(endMs, 1000L);
            params.add(new Pair(track.getUuid(), new SingleAudioParams(start, end, start)));
        }
        this.decodersByUuid = MapFactory.toLinkedHashMap(MapFactory.fromPairs(params));
        this.frameSize = AudioSourceParser.bytesPerSample(format.getFormat());
        long bytesPerSecond = (long) format.getSampleRate() * format.getChannelCount() * frameSize;
        // Holds bytes per second over 2. If frameSize is 2, that is 48000 × 2 × 2 = 192000, giving
        // the rational 192000/2.
        this.bufferDuration = new Rational(bytesPerSecond, 2);

        int defaultCapacity = 16;
        // Sessions are created shortest effect duration first. This order fixes both the
        // trackByUuid iteration order and which group each session joins.
        Iterable sortedAudios = ListUtils.sortedWith(audios, Comparator.comparingLong((MusicTrack t) -> t.getEffectDurationMs()));
        ArrayList decoders = new ArrayList<>(CollectionUtils.sizeOrDefault(sortedAudios, 10));
        for (MusicTrack track : (Iterable<MusicTrack>) sortedAudios) {
            AudioDecoderSession decoder = new AudioDecoderSession(context, track.getUuid(), track.getPlayUri(), format, new DelegatingFunction(3, this));
            decoder.seekTo(new Rational(track.getStartOnSourceMs(), 1000L));
            decoders.add(decoder);
        }
        int capacity = MusicEffectFlows.mapCapacity(CollectionUtils.sizeOrDefault(decoders, 10));
        // Initial capacity never drops below 16. A duplicate uuid replaces the earlier session but
        // keeps the first insertion position.
        LinkedHashMap decodersMap = new LinkedHashMap<>(capacity >= 16 ? capacity : defaultCapacity);
        for (Object decoder : decoders) {
            decodersMap.put(((AudioDecoderSession) decoder).uuid, decoder);
        }
        this.trackByUuid = decodersMap;

        // spread the decoders round-robin over the worker groups
        int groupCount = Runtime.getRuntime().availableProcessors() - 2;
        // There are at least two groups and at most one per session; with no sessions, a single
        // empty group is built.
        if (groupCount < 2) {
            groupCount = 2;
        }
        int size = decoders.size();
        if (groupCount > size) {
            groupCount = Math.max(size, 1);
        }
        // The first remainder groups take one extra session. For example, 7 sessions and 4 groups
        // give base 1 and remainder 3, so the sizes are 2, 2, 2, 1.
        int baseGroupSize = decoders.size() / groupCount;
        int remainder = decoders.size() % groupCount;
        ArrayList groups = new ArrayList<>(groupCount);
        for (int i = 0; i < groupCount; i++) {
            int groupSize = EffectUtils.booleanToInt(remainder >= i + 1) + baseGroupSize;
            ArrayList group = new ArrayList<>(groupSize);
            for (int j = 0; j < groupSize; j++) {
                // Group i takes sessions i, i+groupCount and so on. With 7 sessions and 4 groups,
                // group 0 gets sessions 0 and 4, and group 3 gets only session 3.
                group.add((AudioDecoderSession) decoders.get(j * groupCount + i));
            }
            groups.add(group);
        }
        this.workerGroups = groups;
    }

    /**
     * Puts each chunk the scheduler returns onto outputQueue in order, wrapped with the track
     * uuid. An InterruptedException from put propagates unchecked.
     */
    public final void enqueueChunks(AudioSampleScheduler scheduler, ParcelUuid uuid) {
        try {
            for (SampleChunk chunk : (List<SampleChunk>) scheduler.drainChunks()) {
                outputQueue.put(new AudioFrameParams(uuid, chunk));
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
