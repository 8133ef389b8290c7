package com.fenriro.sdk.ve.media;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import com.fenriro.sdk.core.effects.FadeEffect;

import app.effects4.SpeedTimedEffect;
import app.media.Rational;

import music.track.MusicTrack;

/**
 * Builds the FFmpeg filter segments that the audio players (AvPlayerMusicThread) and the export
 * (ExportAudioThreadFactory) run a track through, as one AudioSampleScheduler per track uuid.
 * Segment times are in seconds from the track's own start, as its chunks are stamped.
 */
public final class AudioFilters {
    private AudioFilters() {
    }

    /**
     * For each speed effect that overlaps a track on the timeline, an "atempo" segment over the
     * overlap plays that part at the effect's speed. Tracks no effect overlaps get no scheduler.
     */
    public static LinkedHashMap<ParcelUuid, AudioSampleScheduler> buildTempoFilters(List<? extends MusicTrack> tracks, List<SpeedTimedEffect> speedEffects) {
        LinkedHashMap<ParcelUuid, AudioSampleScheduler> result = new LinkedHashMap<>();
        for (MusicTrack track : tracks) {
            long trackStartMs = track.getStartOnTimelineMs();
            long trackEndMs = trackStartMs + track.getEffectDurationMs();
            List<FormatterInfo> segments = new ArrayList<>();
            for (SpeedTimedEffect effect : speedEffects) {
                long startMs = Math.max((long) effect.startTotal, trackStartMs);
                long endMs = Math.min((long) effect.endTotal, trackEndMs);
                if (startMs < endMs) {
                    segments.add(new FormatterInfo(track.getUuid(), new Rational(startMs - trackStartMs, 1000L),
                            new Rational(endMs - trackStartMs, 1000L), tempoFilter(effect.getSpeed2())));
                }
            }
            if (!segments.isEmpty()) {
                result.put(track.getUuid(), new AudioSampleScheduler(segments));
            }
        }
        return result;
    }

    /**
     * A track with a fade in or out gets one "afade" segment over its whole length; tracks without
     * fades get no scheduler.
     */
    public static LinkedHashMap<ParcelUuid, AudioSampleScheduler> buildFadeFilters(List<? extends MusicTrack> tracks) {
        LinkedHashMap<ParcelUuid, AudioSampleScheduler> result = new LinkedHashMap<>();
        for (MusicTrack track : tracks) {
            FadeEffect fade = track.getFadeEffect();
            long durationMs = track.getEffectDurationMs();
            StringBuilder graph = new StringBuilder();
            if (fade.getFadeInDurationMs() > 0) {
                graph.append(String.format(Locale.US, "afade=t=in:st=0:d=%.3f", fade.getFadeInDurationMs() / 1000.0));
            }
            if (fade.getFadeOutDurationMs() > 0) {
                if (graph.length() > 0) {
                    graph.append(',');
                }
                long outStartMs = Math.max(0L, durationMs - fade.getFadeOutDurationMs());
                graph.append(String.format(Locale.US, "afade=t=out:st=%.3f:d=%.3f", outStartMs / 1000.0, fade.getFadeOutDurationMs() / 1000.0));
            }
            if (graph.length() > 0) {
                List<FormatterInfo> segments = new ArrayList<>();
                segments.add(new FormatterInfo(track.getUuid(), new Rational(0L, 1L), new Rational(durationMs, 1000L), graph.toString()));
                result.put(track.getUuid(), new AudioSampleScheduler(segments));
            }
        }
        return result;
    }

    /**
     * FFmpeg's atempo takes factors from 0.5 to 100, so slower speeds chain several: 0.25 is
     * "atempo=0.5,atempo=0.5".
     */
    static String tempoFilter(float speed) {
        StringBuilder graph = new StringBuilder();
        double rest = speed;
        while (rest < 0.5) {
            graph.append("atempo=0.5,");
            rest /= 0.5;
        }
        graph.append(String.format(Locale.US, "atempo=%.4f", rest));
        return graph.toString();
    }
}
