/*
 * Converts between lengths on the timeline and lengths of playback when speed effects stretch or
 * squeeze parts of it. Each effect covers startTotal to endTotal and plays at getSpeed2(), so a
 * span of length d inside it takes d / speed to play, while time outside every effect maps one to
 * one. Effects whose endWindow or endTime is Integer.MAX_VALUE are ignored. sumDurationWithin
 * measures each gap from the previous effect's end, so its result relies on the iteration order of
 * the effects.
 */
package app.timeline2;

import app.effects4.SpeedTimedEffect;

import app.media.Rational;

import app.editor4.EffectUtils;

public abstract class DurationUtils {
    public static final Rational DEFAULT_RANGE = new Rational(1000L, 1L);

    /**
     * Walks forward from timestampTotal until durationDesired of playback is used up and returns
     * how much timeline that covers. Gaps before an effect cost their own length, and an effect's
     * span costs effectDur / speed. Example: one effect from 100 to 300 at speed 2, timestampTotal
     * 0, durationDesired 200. The gap adds 100, leaving 100 remaining. The effect's 200 plays in
     * 100, so start becomes 300 and remaining becomes 0, and the method returns 300.
     */
    public static final long sumDurationWithin(Iterable<? extends SpeedTimedEffect> $this$sumDurationWithin, long durationDesired, long timestampTotal) {
        EffectUtils.checkParameterNotNull($this$sumDurationWithin, "<this>");
        SpeedTimedEffect previousFx = null;
        long start = 0;
        long durationRemaining = durationDesired;
        for (SpeedTimedEffect timedEffect : $this$sumDurationWithin) {
            // effects with an open end are skipped
            if (timedEffect.endWindow == Integer.MAX_VALUE || timedEffect.endTime == Integer.MAX_VALUE || timestampTotal > timedEffect.endTotal) {
                continue;
            }
            long startPositionInsideGlobal = Math.max(timedEffect.startTotal, timestampTotal);
            // For the first counted effect the gap starts at timestampTotal. Later gaps start at
            // the previous effect's end, but never before timestampTotal.
            long durationToAddTmp = previousFx == null ? startPositionInsideGlobal - timestampTotal : startPositionInsideGlobal - Math.max(previousFx.endTotal, timestampTotal);
            previousFx = timedEffect;
            // The gap is capped at what remains, so remaining never goes negative.
            long durationToAdd = EffectUtils.clampLong(durationToAddTmp, 0, durationRemaining);
            long start2 = start + durationToAdd;
            durationRemaining -= durationToAdd;
            long effectDur = timedEffect.endTotal - startPositionInsideGlobal;
            // If the effect plays longer than what remains, only speed × remaining of its span is
            // taken, and the walk ends.
            if (((float) effectDur) / timedEffect.getSpeed2() > ((float) durationRemaining)) {
                start = start2 + ((long) (timedEffect.getSpeed2() * ((float) durationRemaining)));
                durationRemaining = 0;
            } else {
                start = start2 + effectDur;
                durationRemaining -= (long) (((float) effectDur) / timedEffect.getSpeed2());
            }
            if (durationRemaining == 0) {
                break;
            }
        }
        // Playback left over after the last effect maps one to one onto the timeline.
        return start + durationRemaining;
    }

    /**
     * Returns the playback length of the timeline window from simulatedTime to simulatedTime +
     * durationDesired. Each effect's overlap with the window is divided by its speed, and the rest
     * of the window counts unchanged. Example: one effect from 0 to 100 at speed 2, simulatedTime
     * 0, durationDesired 300. The overlap of 100 adds 50 and leaves 200 remaining, so the result
     * is 250.
     */
    public static final long sumAvailableDuration(Iterable<? extends SpeedTimedEffect> $this$sumAvailableDuration, long durationDesired, long simulatedTime) {
        EffectUtils.checkParameterNotNull($this$sumAvailableDuration, "<this>");
        long durationRemaining = durationDesired;
        long start = 0;
        for (SpeedTimedEffect timedEffect : $this$sumAvailableDuration) {
            // effects with an open end are skipped
            if (timedEffect.endWindow == Integer.MAX_VALUE || timedEffect.endTime == Integer.MAX_VALUE) {
                continue;
            }
            long windowEnd = simulatedTime + durationDesired;
            long startPosition = Math.max(simulatedTime, timedEffect.startTotal);
            long durationToAddTmp = Math.min(windowEnd, timedEffect.endTotal) - startPosition;
            // Effects wholly outside the window give zero or negative overlap and are skipped.
            if (durationToAddTmp > 0) {
                start += (long) (((float) durationToAddTmp) / timedEffect.getSpeed2());
                durationRemaining -= durationToAddTmp;
                if (durationRemaining == 0) {
                    break;
                }
            }
        }
        return start + durationRemaining;
    }

    /**
     * Same as sumAvailableDuration with the window starting at 0.
     */
    public static long sumDuration(Iterable<? extends SpeedTimedEffect> $this$sumDuration, long durationDesired) {
        return sumAvailableDuration($this$sumDuration, durationDesired, 0);
    }
}
