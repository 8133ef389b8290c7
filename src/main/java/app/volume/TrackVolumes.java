package app.volume;

import com.fenriro.sdk.core.effects.FadeEffect;
import music.track.MusicTrack;

/** The volume a music track plays at a timeline position: its volume, ramped by its fade-in and fade-out. */
public final class TrackVolumes {
    private TrackVolumes() {
    }

    /**
     * For a track on [start, start + duration): linear from 0 over the first fadeInDurationMs, linear to 0 over the
     * last fadeOutDurationMs, the track's volume in between. For example volume 0.8, fade-in 1000 ms, 250 ms after the
     * start: 0.2.
     */
    public static float volumeAt(MusicTrack track, long positionMs) {
        long start = track.getStartOnTimelineMs();
        long end = start + track.getEffectDurationMs();
        FadeEffect fade = track.getFadeEffect();
        float factor = 1f;
        long fadeIn = fade.getFadeInDurationMs();
        if (fadeIn > 0 && positionMs - start < fadeIn) {
            factor = Math.max(0L, positionMs - start) / (float) fadeIn;
        }
        long fadeOut = fade.getFadeOutDurationMs();
        if (fadeOut > 0 && end - positionMs < fadeOut) {
            factor = Math.min(factor, Math.max(0L, end - positionMs) / (float) fadeOut);
        }
        return track.getVolume() * factor;
    }
}
